/*
 * Wraps the app's one private preferences file, "translator_pref", opened on the application
 * context. getInstance makes a new wrapper each call, but all wrappers read and write the same
 * stored values.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: string, long and boolean values by key, with defaults.
 */
public class SharedPref {
    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("translator_pref", Context.MODE_PRIVATE);
    }

    public static SharedPref getInstance(Context context) {
        return new SharedPref(context);
    }

    public void savePref(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getStringPref(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public long getLongPref(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public boolean getBooleanPref(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
