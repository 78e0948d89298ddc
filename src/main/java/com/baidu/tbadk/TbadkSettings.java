/*
 * Gives one eagerly built instance that reads and writes boolean settings by key through
 * SharedPrefHelper; it keeps no state itself, so each call goes straight to the preferences.
 */
package com.baidu.tbadk;

import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;

/**
 * The app's named settings, kept in its shared preferences.
 */
public class TbadkSettings {
    private static final TbadkSettings INSTANCE = new TbadkSettings();

    public static TbadkSettings getInst() {
        return INSTANCE;
    }

    public boolean loadBoolean(String key, boolean defaultValue) {
        return SharedPrefHelper.getInstance().getBoolean(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        SharedPrefHelper.getInstance().putBoolean(key, value);
    }
}
