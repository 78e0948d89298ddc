package com.baidu.tbadk.core.data;

import android.util.SparseArray;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.R;
import com.baidu.tieba.card.data.BaseCardData;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import tbclient.ThreadInfo;

/**
 * A thread as the forum lists show it: ids, title, abstract, author, counts, good flag, pictures
 * and the activities it links to. Its type picks the row that draws it (a normal thread row).
 */
public class ThreadData extends BaseCardData {
    /** Set once the forum extras' registrar has run. */
    public static final AtomicBoolean frsExtraLoaded = new AtomicBoolean(false);
    public static final BdUniqueId TYPE_NORMAL_THREAD = BdUniqueId.gen();
    public static final BdUniqueId TYPE_ENTELECHY_THREAD = BdUniqueId.gen();
    public static final BdUniqueId TYPE_FRS_THREAD = BdUniqueId.gen();
    public static final BdUniqueId TYPE_LEGO_THREAD = BdUniqueId.gen();

    private String mId;
    private String mTid;
    private long mFid;
    private String mTitle;
    private CharSequence mShownTitle;
    private String mAbstract;
    private MetaData mAuthor;
    private int mReplyNum;
    private PraiseData mPraise;
    private int mIsGood;
    private int mThreadType;
    private int mJumpType;
    private int mLiveState;
    private String mClickUrl;
    private String mLinkUrl;
    private boolean mIsDestroyed;
    private GroupData mGroupData;
    private PictureInfo mPictureInfo;
    private SparseArray<MediaData> mSparseData;
    private ArrayList<MediaData> mMedias = new ArrayList<>();
    private final ArrayList<ActivityData> mActivities = new ArrayList<>();

    public void parserProtobuf(ThreadInfo info) {
        if (info == null) {
            return;
        }
        this.mId = String.valueOf(info.id);
        this.mTid = String.valueOf(info.tid);
        this.mFid = info.fid;
        this.mTitle = info.title;
        this.mAbstract = info.abstract_text;
        this.mReplyNum = info.reply_num;
        this.mIsGood = info.is_good;
        this.mThreadType = info.thread_type;
        this.mAuthor = new MetaData();
        if (info.author != null) {
            this.mAuthor.parserProtobuf(info.author);
        } else {
            this.mAuthor.setUserName(info.author_name);
        }
        this.mPraise = new PraiseData();
        this.mPraise.setNum(info.praise_num);
        this.mMedias = new ArrayList<>();
        for (String url : info.pic_urls) {
            this.mMedias.add(new MediaData(3, url));
        }
        if (info.video_info != null) {
            this.mMedias.add(new MediaData(5, info.video_info.thumbnail_url));
        }
        updateGoodState();
    }

    @Override
    public BdUniqueId getType() {
        return TYPE_NORMAL_THREAD;
    }

    public String getId() {
        return this.mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getTid() {
        return this.mTid;
    }

    public long getFid() {
        return this.mFid;
    }

    public String getTitle() {
        return this.mTitle;
    }

    /** The title as lists show it: a good thread's title carries the good mark. */
    public CharSequence getShownTitle() {
        return this.mShownTitle;
    }

    public String getAbstract() {
        return this.mAbstract;
    }

    public MetaData getAuthor() {
        return this.mAuthor;
    }

    public int getReplyNum() {
        return this.mReplyNum;
    }

    public PraiseData getPraise() {
        return this.mPraise;
    }

    public void setPraise(PraiseData praise) {
        this.mPraise = praise;
    }

    public void setIsGood(int isGood) {
        this.mIsGood = isGood;
    }

    /** Redraws the shown title after the good flag changed. */
    public void updateGoodState() {
        this.mShownTitle = this.mIsGood == 1 && this.mTitle != null
                ? TbadkCoreApplication.getInst().getString(R.string.frs_good_title, this.mTitle) : this.mTitle;
    }

    /** 33: a photo-live thread. */
    public int getThreadType() {
        return this.mThreadType;
    }

    /** 2: the tid is a URL to route to rather than a thread to open. */
    public int getJumpType() {
        return this.mJumpType;
    }

    /** 1 or 2: a live thread. */
    public int getLiveState() {
        return this.mLiveState;
    }

    /** A URL to request once when the thread is opened (an ad's click count), or null. */
    public String getClickUrl() {
        return this.mClickUrl;
    }

    public String getLinkUrl() {
        return this.mLinkUrl;
    }

    public boolean isDestroyed() {
        return this.mIsDestroyed;
    }

    public GroupData getGroupData() {
        return this.mGroupData;
    }

    public PictureInfo getPictureInfo() {
        return this.mPictureInfo;
    }

    public ArrayList<MediaData> getMedias() {
        return this.mMedias;
    }

    public void setMedias(ArrayList<MediaData> medias) {
        this.mMedias = medias;
    }

    /** The pictures by position that a card draws beside its media list, or null. */
    public SparseArray<MediaData> getSparseData() {
        return this.mSparseData;
    }

    public void setSparseData(SparseArray<MediaData> sparseData) {
        this.mSparseData = sparseData;
    }

    public ArrayList<ActivityData> getActivities() {
        return this.mActivities;
    }

    /** The activities the thread links to, the first one first. */
    public ArrayList<ActivityData> getActivityLinkList() {
        return this.mActivities;
    }
}
