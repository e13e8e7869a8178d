/*
 * Sends the typed user name and password through ApiClient.getClient(), which adds no
 * Authorization header, to the api-token-auth form endpoint. On a successful reply it writes the
 * token, user name and staff flag to SharedPref and then finishes. ApiClient.getRetrofit() reads
 * the token from SharedPref on each request, so later signed-in calls use this token without any
 * rebuild.
 */
package com.pelvirex.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvirex.R;
import com.pelvirex.data.model.LoginResponse;
import com.pelvirex.network.ApiClient;
import com.pelvirex.network.ApiInterface;
import com.pelvirex.util.Constant;
import com.pelvirex.util.SharedPref;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs a user in with a user name and password. The token the server gives is stored with the
 * user name and the staff flag, and the screen closes, so the screen that sent the user here can
 * be used again.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText edtUserName, edtPassword;
    private TextView tvLoginMessage;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edtUserName = findViewById(R.id.edt_user_name);
        edtPassword = findViewById(R.id.edt_password);
        tvLoginMessage = findViewById(R.id.tv_login_message);
        progress = findViewById(R.id.progress);
        Button btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The spinner is shown here and hidden again in both onResponse and onFailure.
        progress.setVisibility(View.VISIBLE);
        // The header-free client is used because no token exists until this call succeeds.
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.login(edtUserName.getText().toString(), edtPassword.getText().toString()).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                progress.setVisibility(View.GONE);
                // A successful reply with a null body also takes the else branch; there
                // errorBody() is null and the catch below handles it.
                if (response.isSuccessful() && response.body() != null) {
                    SharedPref.write(Constant.USER_TOKEN, response.body().getToken());
                    SharedPref.write(Constant.USER_NAME, response.body().getUsername());
                    // SharedPref keeps only strings, so the staff flag is stored as "true" or
                    // "false".
                    SharedPref.write(Constant.IS_STORE_STUF, String.valueOf(response.body().isStoreStaff()));
                    // Closing returns the user to the screen that opened sign-in; no result is
                    // passed back.
                    finish();
                } else {
                    try {
                        // A refused pair comes back with the reason in "detail".
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        tvLoginMessage.setText(jObjError.getString("detail"));
                    } catch (Exception e) {
                        // Reached when the error body is missing, is not JSON or has no "detail"
                        // key; the exception's own message is shown instead.
                        tvLoginMessage.setText(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                progress.setVisibility(View.GONE);
                // onFailure means no HTTP reply came back at all, so a connection message is shown
                // rather than a server reason.
                tvLoginMessage.setText(R.string.offline_msg);
            }
        });
    }
}
