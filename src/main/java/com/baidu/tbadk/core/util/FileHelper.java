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

    public static boolean deleteFile(java.io.File file) {
        return file != null && file.exists() && file.delete();
    }

    /** Saves the bitmap as a JPEG at quality into <external storage>/<temp dir>/<dir>/<name>; returns its path. */
    public static String saveBitmap(String dir, String name, android.graphics.Bitmap bitmap, int quality) {
        java.io.File folder = new java.io.File(android.os.Environment.getExternalStorageDirectory() + "/" + com.baidu.tbadk.core.TbConfig.getTempDirName() + "/" + dir);
        folder.mkdirs();
        java.io.File file = new java.io.File(folder, name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, out);
            return file.getPath();
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
