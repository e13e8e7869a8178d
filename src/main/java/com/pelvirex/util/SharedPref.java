package com.pelvirex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept across launches (the user's token, name and staff flag). init must be
 * called once, from the Application, before read or write.
 */
public final class SharedPref {

    private static final String NAME = "pelvirex";

    private static SharedPreferences preferences;

    private SharedPref() {
    }

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The value stored under key, or null when there is none.
     */
    public static String read(String key) {
        return preferences.getString(key, null);
    }

    public static void write(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
