package com.baidu.tbadk.core.data;

/**
 * The user whose person page is shown: the id and the sex (0 unknown, 1 male, 2 female).
 */
public class UserData {
    private String userId;
    private int sex;

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
