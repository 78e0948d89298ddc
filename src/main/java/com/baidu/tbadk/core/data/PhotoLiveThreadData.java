package com.baidu.tbadk.core.data;

/**
 * A photo-live thread of a forum list; it opens in the photo-live page.
 */
public class PhotoLiveThreadData extends ThreadData {
}
