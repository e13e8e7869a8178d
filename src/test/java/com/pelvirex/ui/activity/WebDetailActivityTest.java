/*
 * Opens the web screen with a link under "WEB_LINK" and checks that it loads the link with
 * JavaScript on and hides both progress views once its WebViewClient reports the page finished. It
 * also checks that the client handles web and phone links itself and that the back button finishes
 * the screen.
 */
package com.pelvirex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebDetailActivityTest extends AppTestCase {

    @Test
    public void loadsTheLinkAndHidesTheProgressWhenThePageFinishes() {
        String link = "https://gadget.example/phones";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDetailActivity.class).putExtra("WEB_LINK", link);
        WebDetailActivity activity = Robolectric.buildActivity(WebDetailActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        View progress = activity.findViewById(R.id.lty_progressbar);

        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Progress stays visible until the page-finished callback runs.
        assertEquals(View.VISIBLE, progress.getVisibility());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The test calls onPageFinished by hand on the client the activity installed, as the
        // WebView would when loading ends.
        client.onPageFinished(webView, link);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

        // A tapped web link opens in the same view.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://gadget.example/cables"));
        assertEquals("https://gadget.example/cables", shadowOf(webView).getLastLoadedUrl());
        // A phone link is neither loaded here nor left to the view.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:5550100"));
        assertEquals("https://gadget.example/cables", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.img_btn_back).performClick();
        // isFinishing shows that the back button called finish.
        assertTrue(activity.isFinishing());
    }
}
