package com.baidu.tbadk.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Fetches files into the place the config of their type names, one at a time in the order asked.
 * The listener hears the progress and the end on the main thread.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<Integer, DownloadConfig> mConfigs = new HashMap<>();
    private final Map<String, Future<?>> mRunning = new HashMap<>();
    private final Map<String, DownloadListener> mQueued = new HashMap<>();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        /** done of total bytes have arrived; total is -1 when the server does not say. */
        void onProgress(String key, long done, long total);

        /** The file, or null when the download failed or was cancelled. */
        void onFinished(String key, File file);
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void registerConfig(int type, DownloadConfig config) {
        this.mConfigs.put(type, config);
    }

    /** The file a download of this type and key is written to. */
    public File getFile(int type, String key) {
        DownloadConfig config = this.mConfigs.get(type);
        return new File(config.directory, config.name + "_" + key + "." + config.extension);
    }

    /** Queues the download of url into the file of this type and key. */
    public synchronized void download(final int type, final String key, final String url, final DownloadListener listener) {
        final File file = getFile(type, key);
        final long maxSize = this.mConfigs.get(type).maxSize;
        this.mQueued.put(key, listener);
        this.mRunning.put(key, this.mExecutor.submit(() -> {
            synchronized (DownloadManager.this) {
                this.mQueued.remove(key, listener);
            }
            File result = null;
            try {
                fetch(url, file, maxSize, key, listener);
                result = file;
            } catch (IOException | InterruptedException e) {
                file.delete();
            }
            final File finished = result;
            synchronized (DownloadManager.this) {
                this.mRunning.remove(key);
            }
            this.mMain.post(() -> listener.onFinished(key, finished));
        }));
    }

    /** Stops the download of this key, queued or running; its listener hears a null file. */
    public synchronized void cancel(String key) {
        Future<?> future = this.mRunning.get(key);
        if (future != null) {
            future.cancel(true);
        }
        // A download that has not started never runs, so its listener hears the end here.
        final DownloadListener queued = this.mQueued.remove(key);
        if (queued != null) {
            this.mRunning.remove(key);
            this.mMain.post(() -> queued.onFinished(key, null));
        }
    }

    private void fetch(String url, File file, long maxSize, String key, DownloadListener listener) throws IOException, InterruptedException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        final long total = connection.getContentLengthLong();
        file.getParentFile().mkdirs();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
                out.write(buffer, 0, n);
                done += n;
                if (done > maxSize) {
                    throw new IOException("larger than " + maxSize);
                }
                final long now = done;
                this.mMain.post(() -> listener.onProgress(key, now, total));
            }
        }
    }
}
