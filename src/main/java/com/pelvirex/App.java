package com.pelvirex;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelvirex.util.SharedPref;

import timber.log.Timber;

/**
 * Starts what the screens need before any layout is inflated: Fresco for SimpleDraweeView,
 * SharedPref (read without a Context, e.g. for the sign-in token) and Timber for logging.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        SharedPref.init(this);
        Fresco.initialize(this);
    }
}
