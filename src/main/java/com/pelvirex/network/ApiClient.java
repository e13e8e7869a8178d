package com.pelvirex.network;

import android.support.annotation.NonNull;

import com.pelvirex.misc.Constants;
import com.pelvirex.util.Constant;
import com.pelvirex.util.SharedPref;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit instances for ApiInterface, on the base URL of Constants. Both parse bodies with Gson
 * and return plain retrofit2.Call objects.
 */
public class ApiClient {

    private static Retrofit client;
    private static Retrofit retrofit;

    /**
     * For the public endpoints: no Authorization header.
     */
    public static synchronized Retrofit getClient() {
        if (client == null) {
            client = build(new OkHttpClient());
        }
        return client;
    }

    /**
     * For the endpoints of a signed-in user: every request carries "Authorization: JWT <token>",
     * the token being read from SharedPref when the request goes out, so a newer sign-in is used.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
                            Request request = chain.request().newBuilder()
                                    .header("Authorization", "JWT " + SharedPref.read(Constant.USER_TOKEN))
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
            retrofit = build(okHttpClient);
        }
        return retrofit;
    }

    private static Retrofit build(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(Constants.INSTANCE.getApiUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
