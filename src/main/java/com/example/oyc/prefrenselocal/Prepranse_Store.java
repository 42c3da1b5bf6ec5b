/*
 * Every save and read uses the same private SharedPreferences file, oyc_store, keyed by plain
 * strings.
 */
package com.example.oyc.prefrenselocal;

import android.content.Context;

/**
 * The app's saved keys (login, current product) in one SharedPreferences file.
 */
public class Prepranse_Store {

    private static final String PREF_NAME = "oyc_store";

    public static void save(String key, String value, Context context) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after a save sees the new value.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String read(String key, String defaultValue, Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
