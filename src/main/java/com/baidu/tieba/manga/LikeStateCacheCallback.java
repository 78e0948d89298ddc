package com.baidu.tieba.manga;

import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tieba.R;
import com.baidu.tieba.manga.data.MangaSettings;

/**
 * On leaving a chapter of a forum the user does not like: the first time for this cartoon, a tip
 * suggests following the forum, and that it was shown is kept.
 */
class LikeStateCacheCallback implements KeyValueCache.Callback<MangaSettings> {
    private final MangaBrowserActivity activity;
    private final KeyValueCache<MangaSettings> cache;

    LikeStateCacheCallback(MangaBrowserActivity activity, KeyValueCache<MangaSettings> cache) {
        this.activity = activity;
        this.cache = cache;
    }

    @Override
    public void onItemGet(String key, MangaSettings settings) {
        if (settings != null && settings.hasShowLikeTip) {
            return;
        }
        MangaSettings shown = settings == null ? new MangaSettings() : settings;
        shown.hasShowLikeTip = true;
        shown.currentReadChapterId = this.activity.mangaModel.getChapterId();
        this.cache.set(key, shown);
        this.activity.showToast(R.string.manga_like_tip);
    }
}
