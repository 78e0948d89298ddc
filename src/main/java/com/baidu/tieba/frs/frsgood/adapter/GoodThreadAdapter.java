/*
 * Fills recycled list rows with thread data for a forum's good-thread list. onCreateViewHolder
 * inflates a row, keeps the parent as the ListView and picks the compact or normal holder config.
 * onFillViewHolder runs the base fill and then bindThreadView, which sets the header and skin
 * banner, title, abstract, images, voice button, praise count and the activity, tag or game
 * section from one ThreadData. Clickable children carry their adapter position as a tag, so
 * onClick can find the item and its on-screen row before handing both to itemClickListener.
 */
package com.baidu.tieba.frs.frsgood.adapter;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.BdUtilHelper;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.TypeItem;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.browser.BrowserHelper;
import com.baidu.tbadk.core.SettingManager;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.data.ActInfo;
import com.baidu.tbadk.core.data.MediaData;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.data.VoiceData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.data.ServerUrls;
import com.baidu.tieba.R;
import com.baidu.tieba.frs.FrsBaseAdapter;
import com.baidu.tieba.frs.FrsThreadViewHolder;
import com.baidu.tieba.frs.util.ThreadHeaderHelper;
import com.baidu.tieba.tbadkCore.stats.AdStatParams;
import com.baidu.tieba.tbadkCore.util.ReadThreadHistory;
import com.baidu.tieba.view.SpannableTouchListener;

import java.util.ArrayList;

import tbclient.SkinInfo;

/**
 * List adapter for ThreadData rows; it is also the click listener for the more button, the
 * activity state text and the tShow icon box of every row it binds.
 */
@SuppressLint({"ResourceAsColor"})
public class GoodThreadAdapter extends FrsBaseAdapter<ThreadData, FrsThreadViewHolder> implements View.OnClickListener {
    // Passed to each row's image layout on the next bind, so a change shows only as rows are
    // rebound.
    private boolean showBig = false;

    public GoodThreadAdapter(TbPageContext<?> tbPageContext, BdUniqueId bdUniqueId, BdUniqueId bdUniqueId2) {
        super(tbPageContext, bdUniqueId, bdUniqueId2);
    }

    // Shows the skin banner when the thread has SkinInfo and moves the header down to
    // iconTopMargin; without SkinInfo it hides the banner and restores defaultTopMargin. Nothing
    // changes when data, the holder or the author is null.
    private void bindSkinInfo(int position, View convertView, ThreadData data, FrsThreadViewHolder viewHolder) {
        if (data != null && viewHolder != null) {
            data.parseExtraInfo();
            MetaData metaData = data.getAuthor();
            if (metaData != null) {
                metaData.getThemeCard();
                LinearLayout.LayoutParams nameLayoutParams = (LinearLayout.LayoutParams) viewHolder.headerLayout.getLayoutParams();
                viewHolder.topLine.setVisibility(View.GONE);
                SkinInfo skinInfo = data.getSkinInfo();
                if (skinInfo != null) {
                    viewHolder.skinView.setVisibility(View.VISIBLE);
                    // The margin is only written when it differs, so a recycled row that already
                    // has the right margin keeps the same value.
                    if (nameLayoutParams.topMargin != this.iconTopMargin) {
                        nameLayoutParams.topMargin = this.iconTopMargin;
                    }
                    // The banner gets stat params built from the thread's forum id, stat id and
                    // thread id, so its statistics point to this thread.
                    viewHolder.skinView.setData(this.mPageContext, skinInfo, AdStatParams.build("OT", "c0133", String.valueOf(data.getFid()), data.getStatId(), data.getTid(), null));
                } else {
                    viewHolder.skinView.setVisibility(View.GONE);
                    if (nameLayoutParams.topMargin != this.defaultTopMargin) {
                        nameLayoutParams.topMargin = this.defaultTopMargin;
                    }
                }
                // The params object is set back on the header so the new top margin is applied to
                // the layout.
                viewHolder.headerLayout.setLayoutParams(nameLayoutParams);
            }
        }
    }

    // Binds one thread into a recycled row and returns the same convertView, or null when data is
    // null. Every branch sets visibility both ways, because a reused row still shows whatever the
    // previous thread left in it.
    private View bindThreadView(final int position, View convertView, final ThreadData data, FrsThreadViewHolder viewHolder) {
        if (data == null) {
            return null;
        }
        bindSkinInfo(position, convertView, data, viewHolder);
        // The forum name is read when the click happens and is null when frsViewData is null; the
        // author id and display name come from the thread captured for this row.
        View.OnClickListener onSecondFloorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String forumName = GoodThreadAdapter.this.frsViewData == null ? null : GoodThreadAdapter.this.frsViewData.getForum().getName();
                MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(GoodThreadAdapter.this.mContext, data.getAuthor().getUserId(), data.getAuthor().getName_show(), forumName, "frs_head")));
            }
        };
        ThreadHeaderHelper.bindHeader(this.mPageContext, viewHolder.headerLayout, viewHolder.headPortrait, viewHolder.userName, viewHolder.authorLayout, viewHolder.authorExtraView, viewHolder.rankIcon, viewHolder.rankText, convertView, data, this.mSkinType, onSecondFloorClickListener, this.statExtra, this.mPageId);
        // Backgrounds and night mode are applied only when the holder was last bound under another
        // skin type; the skinType stored at the end of this method skips that work while the skin
        // stays the same.
        if (viewHolder.skinType != this.mSkinType) {
            SkinManager.setBackgroundResource(viewHolder.rootLayout, 2130839636);
            SkinManager.setBackgroundResource(viewHolder.moreButton, 2130839632);
            // Night mode is on exactly when mSkinType is 1, and onModeChanged applies that mode to
            // the whole row view.
            this.mPageContext.getLayoutMode().setNightMode(this.mSkinType == 1);
            this.mPageContext.getLayoutMode().onModeChanged(convertView);
        }
        viewHolder.actStateText.setOnClickListener(this);
        viewHolder.moreButton.setOnClickListener(this);
        // The position tag is what onClick reads to find the item, so it has to be refreshed on
        // every bind of a recycled row.
        viewHolder.actStateText.setTag(Integer.valueOf(position));
        viewHolder.moreButton.setTag(Integer.valueOf(position));
        // The address is hidden for activity threads and for empty or blank addresses; for example
        // "  " trims to an empty string and hides both the text and its divider.
        if (data.isActivityThread() || TextUtils.isEmpty(data.getAddress()) || TextUtils.isEmpty(data.getAddress().trim())) {
            viewHolder.addressText.setVisibility(View.GONE);
            viewHolder.addressDivider.setVisibility(View.GONE);
        } else {
            viewHolder.addressText.setVisibility(View.VISIBLE);
            viewHolder.addressDivider.setVisibility(View.VISIBLE);
            viewHolder.addressText.setText(data.getAddress());
        }
        // The timestamp is multiplied by 1000 before formatting, so a value of 1 becomes 1000
        // milliseconds.
        String dateString = StringHelper.formatTime(data.getTimestamp() * 1000L);
        viewHolder.timeText.setText(dateString);
        boolean isGodThread = isGodUser(data);
        // The portrait is hidden when the head-image setting is off or the author passes
        // isGodUser; otherwise it is loaded and opens the author's profile on click.
        if (!SettingManager.getInstance().isShowHeadImage() || isGodThread) {
            viewHolder.headPortrait.setVisibility(View.GONE);
        } else {
            viewHolder.headPortrait.setVisibility(View.VISIBLE);
            String portrait = data.getAuthor().getPortrait();
            viewHolder.headPortrait.setUserId(data.getAuthor().getUserId());
            // The old drawable is cleared before the load starts, so a recycled row does not show
            // the previous author's portrait while the new one loads.
            viewHolder.headPortrait.setImageDrawable(null);
            viewHolder.headPortrait.startLoad(portrait, 28, false);
            viewHolder.headPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the header listener, this one reads frsViewData.getForum() without a
                    // null check.
                    MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(GoodThreadAdapter.this.mContext, data.getAuthor().getUserId(), data.getAuthor().getName_show(), GoodThreadAdapter.this.frsViewData.getForum().getName(), "frs_head")));
                }
            });
        }
        ArrayList iconInfo = data.getAuthor().getIconInfo();
        if (iconInfo != null && iconInfo.size() > 0) {
            viewHolder.userIconBox.setVisibility(View.VISIBLE);
            // The user name color set here is overwritten by the tShow block below, which runs
            // later and sets the color again in both of its branches.
            SkinManager.setViewTextColor(viewHolder.userName, 2131428003, 1);
            viewHolder.userIconBox.setTag(Integer.valueOf(position));
            viewHolder.userIconBox.setOnClickListener(this);
            viewHolder.userIconBox.setIcons(iconInfo, 3, this.iconSpacing, this.iconSpacing, this.iconTopMargin, true);
            // A view keeps only the last click listener set on it, so clicks on the user icon box
            // reach iconClickListener and not this adapter's onClick.
            viewHolder.userIconBox.setOnClickListener(this.iconClickListener);
        } else {
            viewHolder.userIconBox.setVisibility(View.GONE);
            SkinManager.setViewTextColor(viewHolder.userName, R.color.frs_lottery_label_text, 1);
        }
        ArrayList iconsInfo = data.getAuthor().getTShowInfoNew();
        if (iconsInfo != null && iconsInfo.size() > 0) {
            viewHolder.tShowIconBox.setVisibility(View.VISIBLE);
            SkinManager.setViewTextColor(viewHolder.userName, 2131428003, 1);
            viewHolder.tShowIconBox.setTag(Integer.valueOf(position));
            viewHolder.tShowIconBox.setOnClickListener(this);
            viewHolder.tShowIconBox.setIcons(iconsInfo, 2, this.tagSpacingSmall, this.tagSpacingSmall, this.tagSpacing, true);
        } else {
            viewHolder.tShowIconBox.setVisibility(View.GONE);
            SkinManager.setViewTextColor(viewHolder.userName, R.color.frs_lottery_label_text, 1);
        }
        viewHolder.userName.setText(data.getAuthor().getName_show());
        ReadThreadHistory readThreadHistory = TbadkCoreApplication.getInst().getReadThreadHistory();
        // A noTitle value of 1 hides the title; any other value builds the title span and colors
        // it by read history.
        if (data.getNoTitle() == 1) {
            viewHolder.mTitle.setVisibility(View.GONE);
        } else {
            viewHolder.mTitle.setVisibility(View.VISIBLE);
            data.buildTitleSpan();
            SpannableStringBuilder spannableString = data.getTitleSpan();
            // The touch listener gets the same span that is displayed, so it handles touches on
            // that text.
            viewHolder.mTitle.setOnTouchListener(new SpannableTouchListener(spannableString));
            viewHolder.mTitle.setText(spannableString);
            if (readThreadHistory != null && readThreadHistory.isRead(data.getId())) {
                SkinManager.setViewTextColor(viewHolder.mTitle, R.color.frs_lottery_label_text, 1);
            } else {
                SkinManager.setViewTextColor(viewHolder.mTitle, R.color.cp_cont_b, 1);
            }
        }
        // The abstract is the trimmed-nonempty summary followed by the URL of every media whose
        // video URL ends with "swf", appended in media order.
        StringBuilder content = new StringBuilder();
        if (data.getAbstract() != null && data.getAbstract().trim().length() > 0) {
            content.append(data.getAbstract());
        }
        ArrayList<MediaData> videoInfos = data.getMedias();
        int mediaCount = ListUtils.getCount(videoInfos);
        if (videoInfos != null) {
            for (int i = 0; i < mediaCount; i++) {
                if (videoInfos.get(i).getVideoUrl() != null && videoInfos.get(i).getVideoUrl().endsWith("swf")) {
                    content.append(videoInfos.get(i).getVideoUrl());
                }
            }
        }
        if (content.length() > 0) {
            // Long abstracts are cut to 170 characters and the more button is shown
            if (content.length() > 170) {
                viewHolder.moreButton.setVisibility(View.VISIBLE);
                // For example, a 200-character abstract shows its first 170 characters plus "...",
                // while one of exactly 170 characters is shown whole with the more button hidden.
                String s = content.toString().substring(0, 170);
                viewHolder.abstractText.setText(s + "...");
            } else {
                viewHolder.moreButton.setVisibility(View.GONE);
                viewHolder.abstractText.setText(content.toString());
            }
            viewHolder.abstractText.setVisibility(View.VISIBLE);
            // Already-read threads get the same color for the abstract as for the title.
            if (readThreadHistory != null && readThreadHistory.isRead(data.getId())) {
                SkinManager.setViewTextColor(viewHolder.abstractText, R.color.frs_lottery_label_text, 1);
            } else {
                SkinManager.setViewTextColor(viewHolder.abstractText, R.color.cp_cont_b, 1);
            }
        } else {
            viewHolder.moreButton.setVisibility(View.GONE);
            viewHolder.abstractText.setVisibility(View.GONE);
        }
        // Images show only when the image setting is on and the thread has media; only media of
        // type 3 are collected, and their order is kept.
        if (SettingManager.getInstance().isShowImages() && videoInfos != null && mediaCount > 0) {
            int imageCount = 0;
            int k = 0;
            for (int j = 0; j < mediaCount; j++) {
                // This loop counts type-3 media and skips null entries; k ends equal to imageCount
                // and is passed to setImages as the count.
                if (videoInfos.get(j) != null && videoInfos.get(j).getType() == 3) {
                    imageCount++;
                    k++;
                }
            }
            if (imageCount > 0) {
                MediaData[] mysharePhotoPts = new MediaData[imageCount];
                int index = 0;
                // The copy loop stops once the array is full; for media types [3, 1, 3] it fills
                // the array with the first and third items.
                for (int j = 0; j < mediaCount && index < imageCount; j++) {
                    if (videoInfos.get(j).getType() == 3) {
                        mysharePhotoPts[index] = videoInfos.get(j);
                        index++;
                    }
                }
                viewHolder.imageLayout.setVisibility(View.VISIBLE);
                // Threads with redirect info make the image children not clickable.
                if (data.getRedirectInfo() != null) {
                    viewHolder.imageLayout.setChildrenClickable(false);
                } else {
                    viewHolder.imageLayout.setChildrenClickable(true);
                }
                // This reads frsViewData.getForum() with no null check.
                viewHolder.imageLayout.setThreadInfo(data, this.frsViewData.getForum().getName(), this.frsViewData.getForum().getId(), data.getTid());
                viewHolder.imageLayout.setShowBig(this.showBig);
                viewHolder.imageLayout.setDrawNum(true);
                viewHolder.imageLayout.setFromCDN(this.mIsFromCDN);
                viewHolder.imageLayout.setImages(this.mPageContext, mysharePhotoPts, k);
                viewHolder.imageLayout.setImageFrom("other");
            } else {
                viewHolder.imageLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.imageLayout.setVisibility(View.GONE);
        }
        ArrayList<VoiceData.VoiceModel> voiceInfos = data.getVoices();
        if (voiceInfos != null && voiceInfos.size() > 0) {
            viewHolder.voiceButton.setVisibility(View.VISIBLE);
            // Only the first voice is shown; the model is also put in the button's tag, and reset
            // runs before the stored play status is applied.
            VoiceData.VoiceModel voiceModel = voiceInfos.get(0);
            viewHolder.voiceButton.setVoiceModel(voiceModel);
            viewHolder.voiceButton.setTag(voiceModel);
            viewHolder.voiceButton.reset();
            if (voiceModel != null) {
                viewHolder.voiceButton.setPlayStatus(voiceModel.voice_status);
            }
        } else {
            viewHolder.voiceButton.setVisibility(View.GONE);
        }
        // The reply count is always hidden in this list.
        viewHolder.replyNum.setVisibility(View.GONE);
        int agreeNum = data.getPraiseCount();
        if (agreeNum > 0) {
            viewHolder.praiseNumText.setVisibility(View.VISIBLE);
            // The formatted count is used both as the visible text and, after a string resource
            // prefix, as the accessibility description.
            String priase = StringHelper.formatCount(agreeNum);
            viewHolder.praiseNumText.setText(priase);
            viewHolder.praiseNumText.setContentDescription(this.mPageContext.getResources().getString(2131693170) + priase);
        } else {
            viewHolder.praiseNumText.setVisibility(View.GONE);
        }
        // Activity threads limit the title to two lines; for activity types 1 and 2 the first
        // ActInfo decides whether the state text shows, and only status 1 shows it.
        if (data.isActivityThread()) {
            viewHolder.mTitle.setMaxLines(2);
            viewHolder.mTitle.setEllipsize(TextUtils.TruncateAt.END);
            if (data.getActivityType() == 1) {
                // This reads the first ActInfo without checking the list's size.
                ActInfo rActInfo = (ActInfo) data.getActInfoList().get(0);
                if (rActInfo.getStatus() == 1) {
                    viewHolder.actStateText.setText(this.mContext.getResources().getString(2131692106));
                    viewHolder.actStateText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.actStateText.setVisibility(View.GONE);
                }
            } else if (data.getActivityType() == 2) {
                ActInfo rActInfo2 = (ActInfo) data.getActInfoList().get(0);
                if (rActInfo2.getStatus() == 1) {
                    viewHolder.actStateText.setText(this.mContext.getResources().getString(2131692107));
                    viewHolder.actStateText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.actStateText.setVisibility(View.GONE);
                }
            } else {
                viewHolder.actStateText.setVisibility(View.GONE);
                // For other activity types the two-line limit set above is lifted again.
                viewHolder.mTitle.setMaxLines(Integer.MAX_VALUE);
                viewHolder.mTitle.setEllipsize(TextUtils.TruncateAt.END);
            }
        } else {
            viewHolder.actStateText.setVisibility(View.GONE);
            // A tag hides the abstract and more button even when the abstract section showed them
            // earlier in this bind.
            if (data.getTagInfo() != null) {
                viewHolder.moreButton.setVisibility(View.GONE);
                viewHolder.abstractText.setVisibility(View.GONE);
                String tag = data.getTagInfo().getImageUrl();
                if (!StringUtils.isNull(tag)) {
                    viewHolder.tagImage.setVisibility(View.VISIBLE);
                    viewHolder.tagImage.startLoad(tag, 10, true);
                } else {
                    viewHolder.tagImage.setVisibility(View.GONE);
                    // Loading an empty URL while the view is hidden replaces any image still
                    // loaded from the row's previous thread.
                    viewHolder.tagImage.startLoad("", 10, true);
                }
            } else {
                viewHolder.tagImage.setVisibility(View.GONE);
            }
            // A game thread hides the more button; the game layout shows only when there is an
            // icon URL, and its button title is cut by getFixedText with a limit of 20.
            if (data.getGameInfo() != null) {
                viewHolder.moreButton.setVisibility(View.GONE);
                String gameIconUrl = data.getGameInfo().getGameIcon();
                String gameDownload = data.getGameInfo().getButtonTitle();
                if (!StringUtils.isNull(gameDownload)) {
                    String buttonTitle = StringHelper.getFixedText(gameDownload, 20, true);
                    viewHolder.gameTitle.setText(buttonTitle);
                }
                if (!StringUtils.isNull(gameIconUrl)) {
                    viewHolder.gameLayout.setVisibility(View.VISIBLE);
                    viewHolder.gameIcon.startLoad(gameIconUrl, 10, true);
                } else {
                    viewHolder.gameLayout.setVisibility(View.GONE);
                    viewHolder.gameIcon.startLoad("", 10, true);
                }
            } else {
                viewHolder.gameLayout.setVisibility(View.GONE);
            }
        }
        // Storing the skin type bound here lets the check near the top of this method skip the
        // backgrounds on the next bind if the skin has not changed.
        viewHolder.skinType = this.mSkinType;
        return convertView;
    }

    // Only stores the flag; rows already on screen keep the old value until they are rebound.
    public void setShowBig(boolean showBig) {
        if (this.showBig != showBig) {
            this.showBig = showBig;
        }
    }

    // Handles clicks on views tagged with a position: the view id is passed as the first argument,
    // the tag finds the item, and only ThreadData items are forwarded. Views without an Integer
    // tag, or a null itemClickListener, are ignored.
    @Override
    public void onClick(View v) {
        if (this.itemClickListener != null && v != null) {
            int position = v.getId();
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int index = ((Integer) tag).intValue();
                TypeItem data = getItem(index);
                if (data instanceof ThreadData) {
                    ThreadData thread = (ThreadData) data;
                    // Subtracting the header count turns the first visible position into an
                    // adapter index; for example, first visible 5 with 1 header gives start 4, so
                    // item 6 is child 2 of the ListView.
                    int start = this.mListView.getFirstVisiblePosition() - this.mListView.getHeaderViewsCount();
                    View locationView = this.mListView.getChildAt(index - start);
                    this.itemClickListener.onItemClick(position, index, v, locationView, thread);
                }
            }
        }
    }

    public int getNormalLayoutId() {
        return 2131496292;
    }

    public int getCompactLayoutId() {
        return R.id.frs_share_picture_button;
    }

    @Override
    protected FrsThreadViewHolder onCreateViewHolder(ViewGroup parent) {
        // onClick relies on this ListView to find the row of a clicked view, so it must be set
        // before any click is handled.
        this.mListView = (ListView) parent;
        View view = LayoutInflater.from(this.mContext).inflate(2130903653, (ViewGroup) null);
        // Both holder types use the same inflated layout; only the config passed to the holder
        // differs.
        if (useCompactLayout()) {
            return new FrsThreadViewHolder(view, this.compactHolderConfig);
        }
        return new FrsThreadViewHolder(view, this.normalHolderConfig);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, ThreadData thread, FrsThreadViewHolder viewHolder) {
        super.onFillViewHolder(position, convertView, parent, thread, viewHolder);
        return bindThreadView(position, convertView, thread, viewHolder);
    }

    public int getEmptyLayoutId() {
        return 2131496279;
    }

    // True only when the thread, its author and the author's god-user data are all present and
    // that data's type is 2.
    private boolean isGodUser(ThreadData data) {
        return (data == null || data.getAuthor() == null || data.getAuthor().getGodUserData() == null || data.getAuthor().getGodUserData().getType() != 2) ? false : true;
    }

    // Opens a web page with the author's icons, built from the web view server address and the
    // author's user id, then logs a statistic with obj_type 3.
    private View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer position; this is the userIconBox tag set during bind.
            int position = ((Integer) v.getTag()).intValue();
            TypeItem data = GoodThreadAdapter.this.getItem(position);
            if (data instanceof ThreadData) {
                String userId = ((ThreadData) data).getAuthor().getUserId();
                String url = ServerUrls.SERVER_ADDRESS_WEB_VIEW + "mo/q/icon/panelIcon?user_id=" + userId;
                String title = TbadkCoreApplication.getInst().getString(2131694073);
                BrowserHelper.startWebActivity(GoodThreadAdapter.this.mPageContext.getPageActivity(), title, url, true, true, true);
                TiebaStatic.log(new StatisticItem("c10134").param("obj_type", 3));
            }
        }
    };
    // These dimensions read mPageContext when the adapter is constructed; field initializers run
    // after the superclass constructor returns, so they all exist before the first bind uses them.
    private final int itemMargin = BdUtilHelper.getDimens(this.mPageContext.getPageActivity(), 2131165329);
    private final int defaultTopMargin = BdUtilHelper.getDimens(this.mPageContext.getPageActivity(), 2131165275);
    private final int tagSpacing = BdUtilHelper.getDimens(this.mPageContext.getPageActivity(), 2131165409);
    private final int iconTopMargin = BdUtilHelper.getDimens(this.mPageContext.getPageActivity(), R.dimen.ds36);
    private final int iconSpacing = BdUtilHelper.getDimens(this.mPageContext.getPageActivity(), 2131165300);
    private final int tagSpacingSmall = BdUtilHelper.getDimens(this.mPageContext.getPageActivity(), 2131165321);
}
