package com.baidu.adp.lib.cache;

import android.os.Handler;

import com.baidu.adp.lib.safe.SafeHandler;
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
 * A store of Serializable values by key, one file a key in its directory; a value set with a
 * lifetime reads as none once it ran out. asyncGet reads on a worker and answers on the main
 * thread.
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

    /** The entry kept under the key, or null when there is none or it ran out. */
    @SuppressWarnings("unchecked")
    public synchronized Entry<T> get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            if (in.readLong() < System.currentTimeMillis()) {
                return null;
            }
            Entry<T> entry = new Entry<>();
            entry.value = (T) in.readObject();
            return entry;
        } catch (Exception e) {
            BdLog.detailException(e);
            return null;
        }
    }

    public synchronized void set(String key, T value) {
        set(key, value, Long.MAX_VALUE - System.currentTimeMillis());
    }

    /** Keeps the value for ttlMs milliseconds. */
    public synchronized void set(String key, T value, long ttlMs) {
        this.mDirectory.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            long now = System.currentTimeMillis();
            // a lifetime past the end of time keeps the value for good
            out.writeLong(ttlMs > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + ttlMs);
            out.writeObject(value);
        } catch (Exception e) {
            BdLog.detailException(e);
        }
    }

    public void asyncGet(final String key, final Callback<T> callback) {
        final Handler main = SafeHandler.getInstance();
        EXECUTOR.execute(() -> {
            final Entry<T> entry = get(key);
            final T value = entry == null ? null : entry.value;
            main.post(() -> callback.onItemGet(key, value));
        });
    }

    /** A value read from the cache. */
    public static class Entry<T> {
        public T value;
    }
}
