package com.baidu.tbadk.core.data;

import java.util.ArrayList;

/**
 * A thread's praise: count, whether the current user praised it, and the latest praising users.
 */
public class PraiseData {
    private long mNum;
    private int mIsLike;
    private final ArrayList<MetaData> mUser = new ArrayList<>();

    public long getNum() {
        return this.mNum;
    }

    public void setNum(long num) {
        this.mNum = num;
    }

    public int getIsLike() {
        return this.mIsLike;
    }

    public void setIsLike(int isLike) {
        this.mIsLike = isLike;
    }

    public ArrayList<MetaData> getUser() {
        return this.mUser;
    }
}
