package com.baidu.tbadk.core.util.image;

/**
 * A size in pixels.
 */
public class ZoomSize {
    public int width;
    public int height;
}
