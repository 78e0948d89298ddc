package com.baidu.tbadk.data;

/**
 * What a user is as a "god" (a recommended author): type, intro, recommend reason, and whether the
 * current user follows them (and whether that was read from the network).
 */
public class GodUserData {
    private int mType;
    private String mIntro;
    private String mRecommendReason;
    private boolean mIsLike;
    private boolean mIsFromNetWork = true;

    public int getType() {
        return this.mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getIntro() {
        return this.mIntro;
    }

    public void setIntro(String intro) {
        this.mIntro = intro;
    }

    public String getRecommendReason() {
        return this.mRecommendReason;
    }

    public void setRecommendReason(String reason) {
        this.mRecommendReason = reason;
    }

    public boolean getIsLike() {
        return this.mIsLike;
    }

    public void setIsLike(boolean isLike) {
        this.mIsLike = isLike;
    }

    public void setIsFromNetWork(boolean fromNetWork) {
        this.mIsFromNetWork = fromNetWork;
    }
}
