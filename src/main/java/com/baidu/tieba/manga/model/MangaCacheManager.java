package com.baidu.tieba.manga.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.adp.lib.util.BdLog;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.FileHelper;
import com.baidu.tbadk.download.DownloadManager;
import com.baidu.tieba.manga.data.CartoonInfo;
import com.baidu.tieba.manga.data.ChapterImage;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * What the phone keeps of the cartoons: the chapter last read of each, the covers seen, and the
 * downloaded chapters. A chapter's zip is fetched by the DownloadManager (type 14, into the cache
 * directory) and unpacked beside the cartoon's record (manga/CARTOON/), whose chapters list keeps
 * each chapter's state; every change of state is sent as custom message 2001122 with the chapter.
 */
public class MangaCacheManager {
    public static final int DOWNLOAD_TYPE = 14;
    public static final int CMD_DOWNLOAD_STATE = 2001122;
    private static final MangaCacheManager INSTANCE = new MangaCacheManager();
    private final List<Long> coverOrder = new ArrayList<>();

    /** Hears the end of a chapter's download. */
    public interface DownloadCallback {
        void onDownloadFinished(MangaChapterDetailData chapter, boolean success);
    }

    public static MangaCacheManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return TbadkCoreApplication.getInst().getSharedPreferences("manga", Context.MODE_PRIVATE);
    }

    /** The chapter last read of the cartoon, or -1. */
    public int getReadChapterId(long cartoonId) {
        return prefs().getInt("read_" + cartoonId, -1);
    }

    public void saveReadChapterId(long cartoonId, int chapterId) {
        prefs().edit().putInt("read_" + cartoonId, chapterId).apply();
    }

    /** Keeps the cover picture of the cartoon. */
    public synchronized void saveCoverInfo(int cartoonId, String coverUrl) {
        prefs().edit().putString("cover_" + cartoonId, coverUrl).apply();
        if (!this.coverOrder.contains((long) cartoonId)) {
            this.coverOrder.add((long) cartoonId);
        }
    }

    /** The place of the cartoon among the covers seen since start, or -1. */
    public synchronized int getCoverPosition(long cartoonId) {
        return this.coverOrder.indexOf(cartoonId);
    }

    private File cartoonDir(long cartoonId) {
        return new File(FileHelper.getCacheFilePath(), "manga/" + cartoonId);
    }

    /** The cartoons with chapters on the phone. */
    public synchronized List<CartoonInfo> getDownloadedCartoons() {
        List<CartoonInfo> list = new ArrayList<>();
        File[] dirs = new File(FileHelper.getCacheFilePath(), "manga").listFiles();
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                Object info = read(dir, "info");
                if (info instanceof CartoonInfo && !getChapters(((CartoonInfo) info).getCartoonId()).isEmpty()) {
                    list.add((CartoonInfo) info);
                }
            }
        }
        return list;
    }

    /** The stored chapters of the cartoon with their download states. */
    @SuppressWarnings("unchecked")
    public synchronized List<MangaChapterDetailData> getChapters(long cartoonId) {
        Object chapters = read(cartoonDir(cartoonId), "chapters");
        return chapters instanceof List ? (List<MangaChapterDetailData>) chapters : new ArrayList<MangaChapterDetailData>();
    }

    /** The downloaded chapter, its images on the phone, or null. */
    public synchronized MangaChapterDetailData getDownloadedChapter(long cartoonId, int chapterId) {
        MangaChapterDetailData chapter = findChapter(cartoonId, chapterId);
        return chapter != null && chapter.getDownStateType() == MangaChapterDetailData.DOWN_STATE_TYPE_SUCCESS ? chapter : null;
    }

    /**
     * Stores the chapter (its zip url and size must be known) and fetches its zip. A chapter already
     * downloaded is fetched again only when again is set.
     */
    public synchronized void downloadChapter(long cartoonId, MangaChapterDetailData chapter, boolean again, CartoonInfo cartoonInfo, DownloadCallback callback) {
        if (!again && getDownloadedChapter(cartoonId, chapter.getChapterId()) != null) {
            return;
        }
        if (cartoonInfo != null) {
            record(cartoonId).set("info", cartoonInfo);
        }
        fetch(cartoonId, chapter, callback);
    }

    /** Starts the download of a stored chapter again. */
    public synchronized void startDownload(long cartoonId, MangaChapterDetailData chapter) {
        fetch(cartoonId, chapter, null);
    }

    /** Stops the download of a chapter; it stays stored, paused. */
    public synchronized void stopDownload(long cartoonId, int chapterId) {
        MangaChapterDetailData chapter = findChapter(cartoonId, chapterId);
        if (chapter != null) {
            chapter.setDownStateType(MangaChapterDetailData.DOWN_STATE_TYPE_PAUSE);
            saveChapter(cartoonId, chapter);
        }
        DownloadManager.getInstance().cancel(key(cartoonId, chapterId));
    }

    /** Removes the chapters from the phone: their record, their zips and their images. */
    public synchronized void deleteChapters(long cartoonId, List<Integer> chapterIds) {
        List<MangaChapterDetailData> chapters = getChapters(cartoonId);
        for (Integer chapterId : chapterIds) {
            DownloadManager.getInstance().cancel(key(cartoonId, chapterId));
            DownloadManager.getInstance().getFile(DOWNLOAD_TYPE, key(cartoonId, chapterId)).delete();
            deleteDir(new File(cartoonDir(cartoonId), String.valueOf(chapterId)));
            for (int i = chapters.size() - 1; i >= 0; i--) {
                if (chapters.get(i).getChapterId() == chapterId) {
                    chapters.remove(i);
                }
            }
        }
        record(cartoonId).set("chapters", new ArrayList<>(chapters));
    }

    private static String key(long cartoonId, int chapterId) {
        return cartoonId + "_" + chapterId;
    }

    private MangaChapterDetailData findChapter(long cartoonId, int chapterId) {
        for (MangaChapterDetailData chapter : getChapters(cartoonId)) {
            if (chapter.getChapterId() == chapterId) {
                return chapter;
            }
        }
        return null;
    }

    private void saveChapter(long cartoonId, MangaChapterDetailData chapter) {
        List<MangaChapterDetailData> chapters = getChapters(cartoonId);
        int index = -1;
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getChapterId() == chapter.getChapterId()) {
                index = i;
            }
        }
        if (index >= 0) {
            chapters.set(index, chapter);
        } else {
            chapters.add(chapter);
        }
        record(cartoonId).set("chapters", new ArrayList<>(chapters));
    }

    private void fetch(final long cartoonId, final MangaChapterDetailData chapter, final DownloadCallback callback) {
        chapter.setDownStateType(MangaChapterDetailData.DOWN_STATE_TYPE_WAITTING);
        saveChapter(cartoonId, chapter);
        notifyState(chapter);
        DownloadManager.getInstance().download(DOWNLOAD_TYPE, key(cartoonId, chapter.getChapterId()), chapter.getZipUrl(), new DownloadManager.DownloadListener() {
            @Override
            public void onProgress(String key, long done, long total) {
                chapter.setDownStateType(MangaChapterDetailData.DOWN_STATE_TYPE_LOADING);
                chapter.setHasDownSize(done);
                notifyState(chapter);
            }

            @Override
            public void onFinished(String key, File file) {
                boolean success = file != null && unpack(file, new File(cartoonDir(cartoonId), String.valueOf(chapter.getChapterId())), chapter);
                synchronized (MangaCacheManager.this) {
                    MangaChapterDetailData stored = findChapter(cartoonId, chapter.getChapterId());
                    if (stored == null) {
                        return;
                    }
                    if (success) {
                        chapter.setDownStateType(MangaChapterDetailData.DOWN_STATE_TYPE_SUCCESS);
                        chapter.setHasDownSize(file.length());
                    } else {
                        chapter.setDownStateType(MangaChapterDetailData.DOWN_STATE_TYPE_PAUSE);
                    }
                    saveChapter(cartoonId, chapter);
                }
                notifyState(chapter);
                if (callback != null) {
                    callback.onDownloadFinished(chapter, success);
                }
            }
        });
    }

    private static void notifyState(MangaChapterDetailData chapter) {
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(CMD_DOWNLOAD_STATE, chapter));
    }

    /** Unpacks the zip's images into the directory and points the chapter's images at them, in the zip's order. */
    private static boolean unpack(File zip, File dir, MangaChapterDetailData chapter) {
        List<ChapterImage> images = new ArrayList<>();
        dir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(dir, new File(entry.getName()).getName());
                try (OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                ChapterImage image = new ChapterImage();
                image.setImageUrl(file.getAbsolutePath());
                images.add(image);
            }
        } catch (IOException e) {
            BdLog.detailException(e);
            return false;
        }
        chapter.setImages(images);
        return !images.isEmpty();
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }

    /** The cartoon's record: its "info" and its "chapters". */
    private KeyValueCache<Serializable> record(long cartoonId) {
        return new KeyValueCache<>(cartoonDir(cartoonId));
    }

    private static Object read(File dir, String key) {
        KeyValueCache.Entry<Serializable> entry = new KeyValueCache<Serializable>(dir).get(key);
        return entry == null ? null : entry.value;
    }
}
