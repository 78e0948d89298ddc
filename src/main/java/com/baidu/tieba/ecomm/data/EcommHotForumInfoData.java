/*
 * Holds a list of forums, each with a name, id, avatar, slogan, member count and thread count,
 * built from a JSON string through JsonObjectParser. parserJson passes the string and this class
 * to objectWithJsonStr and casts the result. Both classes are Serializable with fixed version ids,
 * and toString prints the list together with every Forum's fields.
 */
package com.baidu.tieba.ecomm.data;

import com.baidu.adp.lib.orm.json.model.base.JsonObjectParser;

import java.io.Serializable;
import java.util.ArrayList;

public class EcommHotForumInfoData extends JsonObjectParser implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class changes, as
     * long as fields stay compatible.
     */
    private static final long serialVersionUID = 6239604692561216871L;
    private ArrayList<Forum> forum_list;

    public ArrayList<Forum> getForum_list() {
        return this.forum_list;
    }

    public void setForum_list(ArrayList<Forum> forum_list) {
        this.forum_list = forum_list;
    }

    public static EcommHotForumInfoData parserJson(String json) {
        // The cast is applied to whatever objectWithJsonStr returns for this class.
        return (EcommHotForumInfoData) JsonObjectParser.objectWithJsonStr(json, EcommHotForumInfoData.class);
    }

    public String toString() {
        // Printing the list calls each Forum's toString.
        return "EcommHotForumInfoData{forum_list=" + this.forum_list + "}";
    }

    public static class Forum extends JsonObjectParser implements Serializable {
        private static final long serialVersionUID = 9180642468980325020L;
        /**
         * Fields start as empty strings and zero, so a Forum that is never filled returns those
         * values rather than null.
         */
        private String forum_name = "";
        private int forum_id = 0;
        private String avatar = "";
        private String slogan = "";
        private int member_num = 0;
        private int thread_num = 0;

        public String getForum_name() {
            return this.forum_name;
        }

        public void setForum_name(String forum_name) {
            this.forum_name = forum_name;
        }

        public int getForum_id() {
            return this.forum_id;
        }

        public void setForum_id(int forum_id) {
            this.forum_id = forum_id;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSlogan() {
            return this.slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public int getMember_num() {
            return this.member_num;
        }

        public void setMember_num(int member_num) {
            this.member_num = member_num;
        }

        public int getThread_num() {
            return this.thread_num;
        }

        public void setThread_num(int thread_num) {
            this.thread_num = thread_num;
        }

        public String toString() {
            return "Forum{forum_name='" + this.forum_name + "', forum_id=" + this.forum_id + ", avatar='" + this.avatar + "', slogan='" + this.slogan + "', member_num=" + this.member_num + ", thread_num=" + this.thread_num + "}";
        }
    }
}
