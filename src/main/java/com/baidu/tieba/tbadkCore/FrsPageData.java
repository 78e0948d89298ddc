package com.baidu.tieba.tbadkCore;

import com.baidu.adp.widget.ListView.ListItemData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tieba.frs.FrsTabData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A forum page as a list shows it: the forum, the page info, the ids of threads still to come, the
 * rows, the user's default bubble, whether pictures come from the CDN, and the forum's good tabs.
 */
public class FrsPageData {
    protected Forum mForum = new Forum();
    protected PageInfo mPageInfo = new PageInfo();
    protected UserData mUserData = new UserData();
    protected List<Long> mThreadIdList = new ArrayList<>();
    protected ArrayList<ListItemData> mThreadList = new ArrayList<>();
    protected int mCdnFlag;
    protected FrsTabData mGoodTabs = new FrsTabData();

    public Forum getForum() {
        return this.mForum;
    }

    public PageInfo getPageInfo() {
        return this.mPageInfo;
    }

    public UserData getUserData() {
        return this.mUserData;
    }

    public List<Long> getThreadIdList() {
        return this.mThreadIdList;
    }

    public ArrayList<ListItemData> getThreadList() {
        return this.mThreadList;
    }

    public void setThreadList(ArrayList<ListItemData> threadList) {
        this.mThreadList = threadList;
    }

    public int getCdnFlag() {
        return this.mCdnFlag;
    }

    /** The forum's good tabs. */
    public FrsTabData getGoodTabs() {
        return this.mGoodTabs;
    }

    /** Drops the rows whose thread is already shown above them, as pages may overlap. */
    public void prepareThreads() {
        Set<String> ids = new HashSet<>();
        for (Iterator<ListItemData> it = this.mThreadList.iterator(); it.hasNext(); ) {
            ListItemData item = it.next();
            if (item instanceof ThreadData && !ids.add(String.valueOf(((ThreadData) item).getId()))) {
                it.remove();
            }
        }
    }

    public ThreadData getThreadById(String id) {
        for (ListItemData item : this.mThreadList) {
            if (item instanceof ThreadData && id.equals(((ThreadData) item).getId())) {
                return (ThreadData) item;
            }
        }
        return null;
    }

    public void removeThread(ThreadData thread) {
        this.mThreadList.remove(thread);
    }

    public static class Forum {
        String mId;
        String mName;
        final BannerListData mBannerListData = new BannerListData();

        public String getId() {
            return this.mId;
        }

        public String getName() {
            return this.mName;
        }

        public BannerListData getBannerListData() {
            return this.mBannerListData;
        }
    }

    /** The banner threads last shown, as ids the next request sends back. */
    public static class BannerListData {
        String mLastIds;

        public String getLastIds() {
            return this.mLastIds;
        }
    }

    public static class PageInfo {
        int mHasMore;

        /** 1 when more pages follow. */
        public int getHasMore() {
            return this.mHasMore;
        }
    }

    public static class UserData {
        String mBimgUrl;
        int mBimgEndTime;

        public String getBimg_url() {
            return this.mBimgUrl;
        }

        public int getBimg_end_time() {
            return this.mBimgEndTime;
        }
    }
}
