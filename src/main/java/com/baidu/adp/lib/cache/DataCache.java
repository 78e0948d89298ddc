package com.baidu.adp.lib.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named store of texts by key that outlives the screens, kept in the app's shared preferences.
 * A read hands its value (null when none) to the callback.
 */
public class DataCache {
    /** Hears the value read for a key. */
    public interface Callback {
        void onItemGet(String key, String value);
    }

    private final SharedPreferences mStore;

    public DataCache(Context context, String name) {
        this.mStore = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        this.mStore.edit().putString(key, value).apply();
    }

    public void get(String key, Callback callback) {
        callback.onItemGet(key, this.mStore.getString(key, null));
    }
}
