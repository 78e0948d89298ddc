package com.baidu.tbadk.core.util;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * Sizes of images shown in posts: at most the largest size (half the screen width, square), and an
 * image fitted into it keeping its shape.
 */
public class LocalViewSize {
    private static final LocalViewSize INSTANCE = new LocalViewSize();

    public static LocalViewSize getInstance() {
        return INSTANCE;
    }

    public ImageSize getMaxImageSize() {
        ImageSize size = new ImageSize();
        size.width = TbadkCoreApplication.getInst().getResources().getDisplayMetrics().widthPixels / 2;
        size.height = size.width;
        return size;
    }

    /** The image of height x width scaled down, if needed, to fit max. */
    public ImageSize fitImageSize(ImageSize max, int height, int width) {
        ImageSize size = new ImageSize();
        size.width = width > 0 ? width : max.width;
        size.height = height > 0 ? height : max.height;
        float scale = Math.min(1f, Math.min((float) max.width / size.width, (float) max.height / size.height));
        size.width = Math.max(1, (int) (size.width * scale));
        size.height = Math.max(1, (int) (size.height * scale));
        return size;
    }

    public static class ImageSize {
        public int width;
        public int height;
    }
}
