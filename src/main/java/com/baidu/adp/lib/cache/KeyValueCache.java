package com.baidu.adp.lib.cache;

import android.os.Handler;
import android.os.Looper;

import com.baidu.adp.lib.util.BdLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A store of Serializable values by key, one file a key in its directory. asyncGet reads on a
 * worker and answers on the main thread.
 */
public class KeyValueCache<T extends Serializable> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final File mDirectory;

    public interface Callback<T> {
        void onItemGet(String key, T value);
    }

    public KeyValueCache(File directory) {
        this.mDirectory = directory;
    }

    private File file(String key) {
        try {
            return new File(this.mDirectory, URLEncoder.encode(key, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value kept under the key, or null. */
    @SuppressWarnings("unchecked")
    public synchronized T get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (T) in.readObject();
        } catch (Exception e) {
            BdLog.detailException(e);
            return null;
        }
    }

    public synchronized void set(String key, T value) {
        this.mDirectory.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            BdLog.detailException(e);
        }
    }

    public void asyncGet(final String key, final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            final T value = get(key);
            main.post(() -> callback.onItemGet(key, value));
        });
    }
}
