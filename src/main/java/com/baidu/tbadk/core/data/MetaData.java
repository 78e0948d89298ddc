/*
 * Holds a user copied out of a protobuf User by parserProtobuf, with setters to change fields
 * afterwards. The god details live in a GodUserData created with the object. So getGodUserData
 * never returns null and isBigV never throws, unless setGodUserData was given null.
 */
package com.baidu.tbadk.core.data;

import com.baidu.tbadk.data.GodUserData;

import tbclient.User;

/**
 * A user as threads and lists show one: id, name, shown name, portrait, fans and god data.
 */
public class MetaData {
    private String mUserId;
    private String mUserName;
    private String mNameShow;
    private String mPortrait;
    private int mFansNum;
    private GodUserData mGodUserData = new GodUserData();

    public void parserProtobuf(User user) {
        // A null user leaves every field as it was, including values set earlier through the
        // setters.
        if (user == null) {
            return;
        }
        // The id is stored as text; for example, id 12345 becomes "12345".
        this.mUserId = String.valueOf(user.id);
        this.mUserName = user.name;
        this.mNameShow = user.name_show;
        this.mPortrait = user.portrait;
        this.mFansNum = user.fans_num;
        this.mGodUserData.setType(user.god_type);
        this.mGodUserData.setIntro(user.intro);
        // The user counts as liked only when is_like equals 1. A value of 0, or any other value,
        // gives false.
        this.mGodUserData.setIsLike(user.is_like == 1);
        this.mGodUserData.setRecommendReason(user.recommend_reason);
    }

    public String getUserId() {
        return this.mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getUserName() {
        return this.mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    /** The shown name, else the user name. */
    public String getName_show() {
        // An empty shown name counts as missing as well. For example, nameShow "" with userName
        // "tom" returns "tom".
        return this.mNameShow != null && this.mNameShow.length() > 0 ? this.mNameShow : this.mUserName;
    }

    public void setName_show(String nameShow) {
        this.mNameShow = nameShow;
    }

    public String getPortrait() {
        return this.mPortrait;
    }

    public void setPortrait(String portrait) {
        this.mPortrait = portrait;
    }

    public int getFansNum() {
        return this.mFansNum;
    }

    public void setFansNum(int fansNum) {
        this.mFansNum = fansNum;
    }

    public GodUserData getGodUserData() {
        return this.mGodUserData;
    }

    public void setGodUserData(GodUserData godUserData) {
        this.mGodUserData = godUserData;
    }

    /** A god of any type (type above 0) counts as big V. */
    public boolean isBigV() {
        // The null check means that after setGodUserData(null) this returns false rather than
        // throwing.
        return this.mGodUserData != null && this.mGodUserData.getType() > 0;
    }
}
