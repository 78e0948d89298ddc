/*
 * An immutable record of one recommended user. Each field is set once in the constructor and is
 * only read afterwards, through the getters.
 */
package com.baidu.tbadk.core.data;

/**
 * One recommended user of a forum list's recommended-users row.
 */
public class RecommendUserData {
    private final String mUid;
    private final String mUserName;
    private final String mPortrait;
    private final String mIntro;
    /**
     * Kept as an int rather than a boolean, so any value the caller passed comes back unchanged
     * from getIsLike.
     */
    private final int mIsLike;

    public RecommendUserData(String uid, String userName, String portrait, String intro, int isLike) {
        this.mUid = uid;
        this.mUserName = userName;
        this.mPortrait = portrait;
        this.mIntro = intro;
        this.mIsLike = isLike;
    }

    public String getUid() {
        return this.mUid;
    }

    public String getUserName() {
        return this.mUserName;
    }

    public String getPortrait() {
        return this.mPortrait;
    }

    public String getIntro() {
        return this.mIntro;
    }

    /** 1: the current user follows them. */
    public int getIsLike() {
        return this.mIsLike;
    }
}
