package com.baidu.tbadk.core.data;

/**
 * An activity a thread links to (a lottery or a picture show): its time span in seconds, lottery
 * count, page URL and status (1: running).
 */
public class ActivityData {
    private long mStartTime;
    private long mEndTime;
    private int mLotteryCount;
    private String mUrl;
    private int mStatus;
    private int mLinkType;

    /** linkType 1: a lottery, 2: a picture show. */
    public ActivityData(int linkType, long startTime, long endTime, int lotteryCount, String url, int status) {
        this.mLinkType = linkType;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mLotteryCount = lotteryCount;
        this.mUrl = url;
        this.mStatus = status;
    }

    public long getStartTime() {
        return this.mStartTime;
    }

    public long getEndTime() {
        return this.mEndTime;
    }

    public int getLotteryCount() {
        return this.mLotteryCount;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public int getLinkType() {
        return this.mLinkType;
    }

    public int getStatus() {
        return this.mStatus;
    }
}
