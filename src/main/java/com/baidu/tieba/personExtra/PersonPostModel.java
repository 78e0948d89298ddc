package com.baidu.tieba.personExtra;

/**
 * A user's posts as the person pages list them.
 */
public class PersonPostModel {
    /** A picture or video of a post: its big picture's URL and its kind (3 and 5 have their own placeholders). */
    public static class Media {
        public String big_pic;
        public int type;
    }
}
