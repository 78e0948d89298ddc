package com.baidu.tieba.tbadkCore;

/**
 * The result of liking a forum: the forum's id and whether the user now likes it (1) or not (0).
 */
public class ForumLikeData {
    private String fid;
    private int like;

    public ForumLikeData(String fid, int like) {
        this.fid = fid;
        this.like = like;
    }

    public String getFid() {
        return this.fid;
    }

    public void setLike(int like) {
        this.like = like;
    }
}
