package com.baidu.tieba.tbadkCore.model;

/**
 * The forum manager's actions on posts.
 */
public class ForumManageModel {
    /** The result of an action on a post: whether it worked, and the post's id. */
    public static class ManageResult {
        public boolean success;
        public String mPostId;

        public ManageResult(boolean success, String postId) {
            this.success = success;
            this.mPostId = postId;
        }
    }
}
