package com.baidu.tieba.VideoList;

/**
 * The statistics of one visit of the video list: where the page was opened from.
 */
public class PageStatistic {
    private String mSource;

    public void setSource(String source) {
        this.mSource = source;
    }
}
