package com.baidu.tieba.tblauncherInterestGuide.data;

import java.util.ArrayList;

/**
 * The interest guide's data: its tags (bid 1 to 10 each has an icon on the guide; btype picks the
 * box: 1 cards, 2 text, 3 pictures), each with the forum cards its box offers. Filled from the
 * server's JSON by field name.
 */
public class InterestFrsData {
    private ArrayList<Tag> tag_list = new ArrayList<>();

    public ArrayList<Tag> getTag_list() {
        return this.tag_list;
    }

    public static class Tag {
        private int bid;
        private int btype;
        private String bicon;
        private String bname;
        private String bdesc;
        private ArrayList<Card> card_list = new ArrayList<>();

        public int getBid() {
            return this.bid;
        }

        public int getBtype() {
            return this.btype;
        }

        public String getBicon() {
            return this.bicon;
        }

        public String getBname() {
            return this.bname;
        }

        public String getBdesc() {
            return this.bdesc;
        }

        public ArrayList<Card> getCard_list() {
            return this.card_list;
        }
    }

    /** A forum of a tag: its id and name, a line about it, order 1 rising / 2 falling, and whether the user likes it (1). */
    public static class Card {
        private int fid;
        private String fname;
        private String cdesc;
        private int order;
        private int is_like;

        public int getFid() {
            return this.fid;
        }

        public String getFname() {
            return this.fname;
        }

        public String getCdesc() {
            return this.cdesc;
        }

        public int getOrder() {
            return this.order;
        }

        public int getIs_like() {
            return this.is_like;
        }

        public void setIs_like(int isLike) {
            this.is_like = isLike;
        }
    }
}
