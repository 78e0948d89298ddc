/*
 * Holds one forum's display data as public fields, which either constructor fills. The short
 * constructor serves a forum known only by its id, name, avatar and type.
 */
package com.baidu.tbadk.core.data;

import java.io.Serializable;

/**
 * A forum offered to write into, handed to the write screen in a list: its id, name and avatar,
 * and its counts.
 */
public class HotTopicBussinessData implements Serializable {
    public long mForumId;
    public String mForumName;
    public String mForumAvatar;
    public String mForumAbstract;
    public long mThreadNum;
    public long mPostNum;
    public long mMemberNum;
    public boolean mIsLiked;
    public String mSlogan;
    public int mType;

    public HotTopicBussinessData(long forumId, String forumName, String forumAvatar, String forumAbstract, long threadNum,
                                 long postNum, long memberNum, boolean isLiked, String slogan, int type) {
        this.mForumId = forumId;
        this.mForumName = forumName;
        this.mForumAvatar = forumAvatar;
        this.mForumAbstract = forumAbstract;
        this.mThreadNum = threadNum;
        this.mPostNum = postNum;
        this.mMemberNum = memberNum;
        this.mIsLiked = isLiked;
        this.mSlogan = slogan;
        this.mType = type;
    }

    /**
     * Delegates to the full constructor. Abstract and slogan stay null, the thread, post and
     * member counts are 0, and isLiked is false, so callers must treat null text as absent.
     */
    public HotTopicBussinessData(long forumId, String forumName, String forumAvatar, int type) {
        this(forumId, forumName, forumAvatar, null, 0L, 0L, 0L, false, null, type);
    }
}
