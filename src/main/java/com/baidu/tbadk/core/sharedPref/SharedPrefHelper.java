/*
 * Reads and writes keys in the app's private "settings" preferences through one shared instance.
 * Each call looks the preferences up again from the application.
 */
package com.baidu.tbadk.core.sharedPref;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.adp.base.BdBaseApplication;

/**
 * The app's own settings, kept in its shared preferences.
 */
public class SharedPrefHelper {
    private static final SharedPrefHelper INSTANCE = new SharedPrefHelper();

    public static SharedPrefHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BdBaseApplication.getInst().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, and a read right after already sees the new
        // value in memory.
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    /** Saving null removes the key. */
    public void putString(String key, String value) {
        if (value == null) {
            // After removal, getString returns the caller's default for this key.
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }
}
