package com.baidu.tbadk.core.util;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * The app's files.
 */
public class FileHelper {
    /** The directory the app caches files in. */
    public static String getCacheFilePath() {
        return TbadkCoreApplication.getInst().getCacheDir().getAbsolutePath();
    }
}
