/*
 * Fills the inherited FrsPageData fields from one server reply. receiveData replaces the thread
 * and id lists first, so a null reply leaves an empty page rather than the previous page's rows,
 * while the forum, page, user and CDN fields change only when the reply has data. Threads are
 * added in server order, then the special rows are inserted at clamped positions in this order:
 * recommended users, lego cards, hot topic. Each insert shifts the rows after it, so a later row's
 * position counts the rows inserted before it.
 */
package com.baidu.tieba.tbadkCore;

import com.baidu.adp.lib.util.BdLog;
import com.baidu.tbadk.core.data.RecommendUserData;
import com.baidu.tbadk.core.data.RecommendUserListData;
import com.baidu.tbadk.core.data.ThreadInfoData;
import com.baidu.tieba.card.data.HotTopicCardData;
import com.baidu.tieba.card.data.HotTopicItemData;
import com.baidu.tieba.frs.FrsTabData;
import com.baidu.tieba.frs.FrsTabInfo;
import com.baidu.tieba.lego.card.exception.CardParseException;

import java.util.ArrayList;

import tbclient.FrsPage.DataRes;
import tbclient.FrsPage.GoodClassify;
import tbclient.FrsPage.HotTopicItem;
import tbclient.FrsPage.LegoCard;
import tbclient.ThreadInfo;
import tbclient.User;

/**
 * The forum page a model received last: each reply replaces it, its threads as the server sent
 * them (ThreadInfoData rows, which the model turns into thread cards) and its recommended-users,
 * lego card and hot-topic card rows at their places (a lego card of no known type is left out).
 */
public class FrsDataModel extends FrsPageData {
    public void receiveData(FrsResponseData response) {
        DataRes data = response == null ? null : response.getData();
        // Both lists are new before the null check, so callers holding the old lists keep the old
        // rows.
        this.mThreadList = new ArrayList<>();
        this.mThreadIdList = new ArrayList<>();
        if (data == null) {
            return;
        }
        // Without a forum block the forum's id, name and banner ids stay as they were.
        if (data.forum != null) {
            this.mForum.mId = String.valueOf(data.forum.id);
            this.mForum.mName = data.forum.name;
            this.mForum.mBannerListData.mLastIds = data.forum.last_ids;
        }
        // A reply with no page block reads as has_more 0, so no further page is offered.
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
            // The position is clamped into 0..size: with 20 threads, -2 gives 0 (top), 50 gives 20
            // (end), and 3 puts the users before the thread that was at index 3.
            this.mThreadList.add(Math.min(Math.max(data.recommend_users.position, 0), this.mThreadList.size()), users);
        }
        for (LegoCard card : data.lego_cards) {
            try {
                // Each card is clamped against the current size, which already counts the users
                // row; a card that fails to parse is logged and skipped while the rest are still
                // added.
                this.mThreadList.add(Math.min(Math.max(card.position, 0), this.mThreadList.size()), new LegoItemData(card.card));
            } catch (CardParseException e) {
                BdLog.e(e.getMessage());
            }
        }
        if (data.hot_topic != null && !data.hot_topic.topics.isEmpty()) {
            HotTopicCardData hotTopic = new HotTopicCardData();
            hotTopic.title = data.hot_topic.title;
            hotTopic.topicList = new ArrayList<>();
            for (HotTopicItem topic : data.hot_topic.topics) {
                HotTopicItemData item = new HotTopicItemData();
                item.topicId = topic.topic_id;
                item.topicName = topic.topic_name;
                item.tag = topic.tag;
                hotTopic.topicList.add(item);
            }
            // The clamped index is kept on the card itself as well as used for the insert, so the
            // card and the list agree on where it sits.
            hotTopic.locate = Math.min(Math.max(data.hot_topic.position, 0), this.mThreadList.size());
            hotTopic.needBottomLine = true;
            this.mThreadList.add(hotTopic.locate, hotTopic);
        }
    }
}
