package com.baidu.tieba.manga;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.cache.CacheHelper;
import com.baidu.tieba.manga.data.MangaSettings;

/**
 * Writes the reader's settings of a cartoon (key: the cartoon id) off the main thread: whether the
 * like tip was shown, and the chapter read now.
 */
class BrowserSettingTask extends BdAsyncTask<Void, Void, Void> {
    private final MangaBrowserActivity activity;
    private final String key;
    private final boolean likeTipShown;

    BrowserSettingTask(MangaBrowserActivity activity, String key, boolean likeTipShown) {
        this.activity = activity;
        this.key = key;
        this.likeTipShown = likeTipShown;
    }

    @Override
    protected Void doInBackground(Void... params) {
        KeyValueCache<MangaSettings> cache = CacheHelper.getInstance().getCache("tb.manga.settings", TbadkCoreApplication.getCurrentAccount());
        MangaSettings settings = new MangaSettings();
        settings.hasShowLikeTip = this.likeTipShown;
        settings.currentReadChapterId = this.activity.mangaModel.getChapterId();
        cache.set(this.key, settings);
        return null;
    }
}
