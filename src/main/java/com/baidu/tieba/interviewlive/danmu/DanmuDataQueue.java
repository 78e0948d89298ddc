/*
 * Hands out comments in a loop. The current item is returned again until advanceIndex moves on,
 * and the index wraps to 0 once it passes the end.
 */
package com.baidu.tieba.interviewlive.danmu;

import com.baidu.tieba.interviewlive.InterviewLiveDanmu;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：弹幕数据队列，在供显示的时候以循环模式提供内容
 */
public class DanmuDataQueue {
    private final List<InterviewLiveDanmu> mDataList;
    private int currentIndex = 0;

    public DanmuDataQueue() {
        mDataList = new ArrayList<InterviewLiveDanmu>();
    }

    public void advanceIndex() {
        currentIndex ++;
    }

    public void setData(List<InterviewLiveDanmu> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
    }

    /**
     * Returns null for an empty list. With 3 items and index 3, it resets the index to 0 and
     * returns the first item.
     */
    public InterviewLiveDanmu getCurrentItem() {
        int itemCount = mDataList.size();
        if (currentIndex >= itemCount) {
            currentIndex = 0;
        }
        return itemCount > 0 ? mDataList.get(currentIndex) : null;
    }
}
