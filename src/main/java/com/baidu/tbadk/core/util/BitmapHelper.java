/*
 * Static helpers for photo files: read the EXIF rotation, decode at a reduced size to save memory,
 * and turn a bitmap by a given rotation.
 */
package com.baidu.tbadk.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads, scales and turns photos.
 */
public class BitmapHelper {
    /** The rotation (0, 90, 180, 270) that the photo's EXIF data asks for. */
    public static int readPictureDegree(String path) throws IOException {
        // Orientations other than the three plain rotations, including mirrored ones and a missing
        // tag, give 0.
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90: return 90;
            case ExifInterface.ORIENTATION_ROTATE_180: return 180;
            case ExifInterface.ORIENTATION_ROTATE_270: return 270;
            default: return 0;
        }
    }

    /** The file decoded at a power-of-two scale that still covers maxWidth x maxHeight. */
    public static Bitmap loadResizedBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first decode only fills outWidth and outHeight, without loading pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while one more halving keeps both sides at or above the target. A
        // 4000x3000 file for 1000x1000 gives 2, because at 4 the height would be 750.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap rotateBitmapBydegree(Bitmap bitmap, int degree) {
        // Multiples of 360, including 0 and -360, return the same bitmap object rather than a
        // copy.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Makes a new bitmap, with filtering of the turned pixels switched on by the last
        // argument.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
