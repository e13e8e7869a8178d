package com.pelvirex;

import com.facebook.soloader.SoLoader;

/**
 * The application Robolectric starts in tests (it takes "Test" + the manifest's class name).
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // Retrofit posts its callbacks to the main looper, as on a device, only on Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        // Fresco's native loader has no library directory under Robolectric.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
