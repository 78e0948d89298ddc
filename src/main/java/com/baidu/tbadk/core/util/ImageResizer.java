package com.baidu.tbadk.core.util;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.image.ZoomSize;

/**
 * Scales an image's size for the screen: with zoom, by the screen density (pixels of the image
 * are dips on screen), capped at the screen width.
 */
public class ImageResizer {
    private static final ImageResizer INSTANCE = new ImageResizer();

    public static ImageResizer getInstance() {
        return INSTANCE;
    }

    public ZoomSize getZoomedSize(int width, int height, boolean zoom) {
        float density = zoom ? TbadkCoreApplication.getInst().getResources().getDisplayMetrics().density : 1f;
        int maxWidth = TbadkCoreApplication.getInst().getResources().getDisplayMetrics().widthPixels;
        float scale = Math.min(density, width > 0 ? (float) maxWidth / width : density);
        ZoomSize size = new ZoomSize();
        size.width = (int) (width * scale);
        size.height = (int) (height * scale);
        return size;
    }
}
