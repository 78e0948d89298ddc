package com.baidu.tieba.tbadkCore.writeModel;

/**
 * The server's answer to a post: its error, the new post's id, the texts of the success toast
 * (pre_msg, color_msg) and, for error 227001, the account state to check.
 */
public class PostWriteCallBackData {
    private final int errorCode;
    private final String errorString;
    private final String postId;
    private final String preMsg;
    private final String colorMsg;
    private final String accessState;

    public PostWriteCallBackData(int errorCode, String errorString, String postId, String preMsg, String colorMsg, String accessState) {
        this.errorCode = errorCode;
        this.errorString = errorString;
        this.postId = postId;
        this.preMsg = preMsg;
        this.colorMsg = colorMsg;
        this.accessState = accessState;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorString() {
        return this.errorString;
    }

    public String getPostId() {
        return this.postId;
    }

    public String getPreMsg() {
        return this.preMsg;
    }

    public String getColorMsg() {
        return this.colorMsg;
    }

    public String getAccessState() {
        return this.accessState;
    }
}
