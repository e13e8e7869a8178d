/*
 * Shows a web page in a WebView, with JavaScript on, at the address passed in the "WEB_LINK"
 * intent extra. A custom client loads web links inside the same view and turns any other scheme
 * into a step back in its history. It also hides the progress views when a page finishes. The
 * image button and the home item both go back.
 */
package com.pelvirex.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pelvirex.R;

public class WebDetailActivity extends AppCompatActivity {

    private WebView mWebView;

    private LinearLayout ltyProgressbar;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_detail);

        ImageButton imgBackBtn = findViewById(R.id.img_btn_back);
        imgBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mWebView = findViewById(R.id.webView);
        ltyProgressbar = findViewById(R.id.lty_progressbar);
        progressBar = findViewById(R.id.progress_bar);
        // The bar is set full at once and stays visible until onPageFinished hides it.
        progressBar.setProgress(100);

        // Null when the intent has no "WEB_LINK" extra, since getStringExtra returns null for a
        // missing key.
        String webLink = getWebLink();

        mWebView.getSettings().setJavaScriptEnabled(true);

        WebViewClient client = new WebViewClient();
        // Set before loadUrl, so the first page's finish event reaches this client and hides the
        // progress views.
        mWebView.setWebViewClient(client);
        mWebView.loadUrl(webLink);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow in the action bar goes back, as the image button does.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns the link passed by the starting screen, or the empty string when there is no intent.
     */
    private String getWebLink() {
        Intent intent = getIntent();
        if (intent != null)
            return intent.getStringExtra("WEB_LINK");
        else
            return "";
    }

    /**
     * An inner class, so its callbacks can reach the activity's WebView and progress views.
     */
    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web URLs are loaded here explicitly. Returning true tells the WebView not to load a
            // URL itself, so none is loaded twice and no other scheme is loaded at all.
            // startsWith("http") already matches "https" URLs.
            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
                return true;
            }

            // Non-web schemes: stop and return to the previous page
            mWebView.stopLoading();
            // goBack returns to the previous page in this WebView's history; with no history,
            // nothing changes.
            mWebView.goBack();
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Both views are hidden each time a page finishes, including pages after the first.
            progressBar.setVisibility(View.GONE);
            ltyProgressbar.setVisibility(View.GONE);

            super.onPageFinished(view, url);
        }
    }
}
