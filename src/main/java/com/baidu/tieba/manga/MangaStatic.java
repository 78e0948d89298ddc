/*
 * Runs once, when the class is first initialized, to wire the manga feature into the app. It maps
 * six activity config classes to their activities and registers a forum tab. It adds shelf,
 * book-store and category listeners to the shared MessageManager and registers a download config
 * with the DownloadManager under MangaCacheManager.DOWNLOAD_TYPE. Nothing is registered until
 * something first touches the class.
 */
package com.baidu.tieba.manga;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.MangaBrowserActivityConfig;
import com.baidu.tbadk.core.atomData.MangaCategoryActivityConfig;
import com.baidu.tbadk.core.atomData.MangaCoverActivityConfig;
import com.baidu.tbadk.core.atomData.MangaDownloadControlActivityConfig;
import com.baidu.tbadk.core.atomData.MangaDownloadListActivityConfig;
import com.baidu.tbadk.core.atomData.MangaShelfActivityConfig;
import com.baidu.tbadk.download.DownloadConfig;
import com.baidu.tieba.frs.FrsTabManager;
import com.baidu.tieba.manga.category.MangaCategoryActivity;
import com.baidu.tieba.manga.cover.MangaCoverActivity;
import com.baidu.tieba.manga.model.MangaCacheManager;
import com.baidu.tieba.manga.shelf.MangaShelfActivity;

import java.io.File;

public class MangaStatic {
    static {
        // Each RegisterIntent call links a config class to the activity it starts, so launching
        // that config opens the matching screen.
        TbadkCoreApplication.getInst().RegisterIntent(MangaShelfActivityConfig.class, MangaShelfActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(MangaCategoryActivityConfig.class, MangaCategoryActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(MangaBrowserActivityConfig.class, MangaBrowserActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(MangaDownloadListActivityConfig.class, MangaDownloadListActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(MangaDownloadControlActivityConfig.class, MangaDownloadControlActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(MangaCoverActivityConfig.class, MangaCoverActivity.class);
        FrsTabManager.getInstance().registerTab(99);
        MessageManager.getInstance().registerListener(new MangaShelfListener(2003008));
        MessageManager.getInstance().registerListener(new MangaBookStoreListener(2003011));
        // manga chapters are downloaded as zip files into the cache directory
        DownloadConfig downloadConfig = new DownloadConfig();
        // Downloads registered under MangaCacheManager.DOWNLOAD_TYPE are written into the cache
        // directory as "manga" zip files.
        downloadConfig.directory = new File(com.baidu.tbadk.core.util.FileHelper.getCacheFilePath());
        downloadConfig.name = "manga";
        downloadConfig.extension = "zip";
        // The size limit is the largest int, 2147483647.
        downloadConfig.maxSize = Integer.MAX_VALUE;
        // The config is registered only after all of its fields are set.
        com.baidu.tbadk.download.DownloadManager.getInstance().registerConfig(MangaCacheManager.DOWNLOAD_TYPE, downloadConfig);
        MessageManager.getInstance().registerListener(new MangaCategoryListener(2000994));
    }
}
