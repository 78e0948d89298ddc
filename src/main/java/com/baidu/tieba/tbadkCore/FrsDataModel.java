package com.baidu.tieba.tbadkCore;

import com.baidu.tbadk.core.data.RecommendUserData;
import com.baidu.tbadk.core.data.RecommendUserListData;
import com.baidu.tbadk.core.data.ThreadInfoData;
import com.baidu.tieba.frs.FrsTabData;
import com.baidu.tieba.frs.FrsTabInfo;

import java.util.ArrayList;

import tbclient.FrsPage.DataRes;
import tbclient.FrsPage.GoodClassify;
import tbclient.ThreadInfo;
import tbclient.User;

/**
 * The forum page a model received last: each reply replaces it, its threads as the server sent
 * them (ThreadInfoData rows, which the model turns into thread cards) and its recommended-users
 * row at its place.
 */
public class FrsDataModel extends FrsPageData {
    public void receiveData(FrsResponseData response) {
        DataRes data = response == null ? null : response.getData();
        this.mThreadList = new ArrayList<>();
        this.mThreadIdList = new ArrayList<>();
        if (data == null) {
            return;
        }
        if (data.forum != null) {
            this.mForum.mId = String.valueOf(data.forum.id);
            this.mForum.mName = data.forum.name;
            this.mForum.mBannerListData.mLastIds = data.forum.last_ids;
        }
        this.mPageInfo.mHasMore = data.page == null ? 0 : data.page.has_more;
        this.mUserData.mBimgUrl = data.bimg_url;
        this.mUserData.mBimgEndTime = data.bimg_end_time;
        this.mCdnFlag = data.cdn_flag;
        this.mThreadIdList.addAll(data.thread_id_list);
        this.mGoodTabs = new FrsTabData();
        for (GoodClassify tab : data.good_classify) {
            this.mGoodTabs.add(new FrsTabInfo(tab.class_id, tab.class_name));
        }
        for (ThreadInfo thread : data.thread_list) {
            this.mThreadList.add(new ThreadInfoData(thread));
        }
        if (data.recommend_users != null && !data.recommend_users.user_list.isEmpty()) {
            RecommendUserListData users = new RecommendUserListData(data.recommend_users.title);
            for (User user : data.recommend_users.user_list) {
                users.getUserList().add(new RecommendUserData(String.valueOf(user.id), user.name_show, user.portrait, user.intro, user.is_like));
            }
            this.mThreadList.add(Math.min(Math.max(data.recommend_users.position, 0), this.mThreadList.size()), users);
        }
    }
}
