/*
 * Holds one danmu entry copied from its protobuf DanmuInfo: text, author and post id. The defaults
 * are non-null, so callers get an empty string, a blank author and 0 until parseFrom fills them
 * in.
 */
package com.baidu.tieba.interviewlive;

import com.baidu.tbadk.core.data.MetaData;

import tbclient.GetInterview.DanmuInfo;

public class InterviewLiveDanmu {
    private String content = "";
    private MetaData author = new MetaData();
    private long postId = 0;


    public String getContent() {
        return content;
    }

    public MetaData getAuthor() {
        return author;
    }

    public Long getPostId() {
        return postId;
    }

    public void parseFrom(DanmuInfo danmuInfo) {
        if (danmuInfo != null) {
            this.content = danmuInfo.content;

            author = new MetaData();
            author.parserProtobuf(danmuInfo.author);

            this.postId = danmuInfo.post_id;
        }
    }
}
