/*
 * A list row with a fixed title and a user list. The list reference is final but its contents are
 * not, so callers fill it through getUserList.
 */
package com.baidu.tbadk.core.data;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.ListItemData;

import java.util.ArrayList;

/**
 * The recommended-users row of a forum list: a title and the users.
 */
public class RecommendUserListData implements ListItemData {
    /**
     * One id is generated when the class loads and is shared by every instance, so all such rows
     * report the same type.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    private final String mTitle;
    private final ArrayList<RecommendUserData> mUserList = new ArrayList<>();

    public RecommendUserListData(String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public ArrayList<RecommendUserData> getUserList() {
        return this.mUserList;
    }

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }
}
