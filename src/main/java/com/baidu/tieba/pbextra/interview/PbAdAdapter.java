/*
 * Binds each PostData item of a post page into a recycled BaseEvaluationHolder row. The first
 * floor gets a thread header, praise strip, header location, activity banner, optional forum
 * recommendation card and special-thread content. Every other floor gets a floor number, user
 * info, inline location, an ad slot and a sub-post list. fillAdView drives each row: it re-skins
 * the holder when the skin type changed, attaches the page's shared listeners, prepares the post
 * and calls bindViewHolder, which hands off to helpers for icons, media and the recommendation
 * card. Page data, host id, listeners and the image width cap come in through setters and should
 * be set before rows are bound.
 */
package com.baidu.tieba.pbextra.interview;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.lib.convert.NumberUtil;
import com.baidu.adp.lib.resource.ResourceCallback;
import com.baidu.adp.lib.resource.ResourceLoader;
import com.baidu.adp.lib.util.BdUtilHelper;
import com.baidu.adp.lib.util.NetworkUtil;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.adp.widget.image.BdImage;
import com.baidu.tbadk.ala.AlaLiveInfo;
import com.baidu.tbadk.browser.BrowserHelper;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.ActivityBannerData;
import com.baidu.tbadk.core.data.AlaUserInfoData;
import com.baidu.tbadk.core.data.PraiseData;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.data.IconData;
import com.baidu.tbadk.data.LocationData;
import com.baidu.tbadk.data.PbIconData;
import com.baidu.tbadk.data.UserTbVipInfoData;
import com.baidu.tbadk.gif.GifInfo;
import com.baidu.tbadk.util.StringWidthUtils;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.card.CardIconSpan;
import com.baidu.tieba.compatible.CompatibleUtile;
import com.baidu.tieba.pb.data.ForumInfoData;
import com.baidu.tieba.pb.data.PbPageData;
import com.baidu.tieba.pb.listener.PbTouchListener;
import com.baidu.tieba.pb.pb.main.PbActivity;
import com.baidu.tieba.pb.pb.main.PbBaseAdapter;
import com.baidu.tieba.pb.pb.main.listener.PbClickListeners;
import com.baidu.tieba.pb.pb.sub.SubPbListAdapter;
import com.baidu.tieba.pb.view.PbAdMediaHelper;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tbadkCore.data.PostData;
import com.baidu.tieba.tbadkCore.stat.AdStatParams;

import java.util.ArrayList;

/**
 * A list type adapter for post rows. The View.OnClickListener it implements has an empty body, so
 * the clicks that do something go to listeners supplied by the page through the setters below.
 */
@SuppressLint({"ResourceAsColor"})
public class PbAdAdapter extends PbBaseAdapter<PostData, BaseEvaluationHolder> implements View.OnClickListener {
    // Filled in init from dimension resource 2131165300, the same dimension several margins in
    // bindViewHolder read directly.
    private int defaultPadding;
    // Upper bound for rich-text image width. It is handed to each holder when the holder is
    // created and used as the Math.min cap in updateLayoutStrategy, so while it is still 0 the
    // computed image width is 0.
    protected int maxImageWidth = 0;
    // Chooses the background-image margin branch in bindViewHolder and the default image resource
    // for rich text and the recommendation image. Holders take the value at creation time, so
    // changing it later affects only new holders and later binds.
    protected boolean isFromPb = true;
    // Page data read throughout binding for the thread, forum, forum info and user identity;
    // several paths dereference it without a null check, so it has to be set before rows are
    // bound.
    protected PbPageData pbData = null;
    // Screen width minus the extra content margin, computed once in init.
    private int contentWidth;
    // Set once closeViewGpu has been called on the list, so GPU rendering is switched off at most
    // once per adapter.
    private boolean gpuViewClosed;
    private final boolean needsGpuClose;
    private boolean isHeaderHidden;
    // Written only in the isFromPb branch of bindViewHolder and read later in the same bind by
    // updateLayoutStrategy; when isFromPb is false the value left by an earlier bind is what gets
    // passed.
    private boolean hasBackgroundImage;
    private boolean isLoadingAd;
    private boolean isBigV;
    // One handler shared by many child views (rich text, root, user info, more icon, media, icons,
    // recommendation card). While it is null those views get a null listener.
    private View.OnClickListener mCommonClickListener;
    // User id of the host; the host mark shows on posts whose author id equals it, and the value
    // "0" counts as no host.
    private String mHostId;
    // Created lazily for the first post that has sub posts and then shared by every row;
    // thread-level settings are applied only at creation, and each bind changes only its post id.
    private SubPbListAdapter subPbAdapter;
    private View.OnLongClickListener longClickListener;
    private TbRichTextView.OnImageClickListener imageClickListener;
    private TbRichTextView.TextCallback richTextCallback;
    private PbTouchListener touchListener;
    private View.OnClickListener subClickListener;
    // Overwritten on every bind with the current author's icon list, so it always holds the lists
    // of the most recently bound row.
    private ArrayList<IconData> iconInfo;
    private ArrayList<IconData> tShowInfo;

    // Row creation is delegated to createAdViewHolder so subclasses can override the holder.
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createAdViewHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeAdapter.ViewHolder holder) {
        return fillAdView(position, convertView, parent, (PostData) data, (BaseEvaluationHolder) holder);
    }

    // Most assignments here restate the field defaults. init runs last because it reads mContext,
    // which the superclass constructor sets up.
    protected PbAdAdapter(PbActivity pbFragment, BdUniqueId pageUniqueId) {
        super(pbFragment, pageUniqueId);
        this.pbData = null;
        this.mCommonClickListener = null;
        this.mHostId = null;
        this.subPbAdapter = null;
        this.longClickListener = null;
        this.imageClickListener = null;
        this.touchListener = null;
        this.subClickListener = null;
        this.richTextCallback = null;
        this.gpuViewClosed = false;
        // GPU rendering of the list is switched off on API 14 to 16 when rich text holds images
        this.needsGpuClose = Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT <= 16;
        this.isHeaderHidden = false;
        this.hasBackgroundImage = false;
        this.isLoadingAd = false;
        this.isBigV = false;
        init();
    }

    // Caches the default padding and the content width. For example, on a 1080 px screen with a 24
    // px extra margin, contentWidth is 1080 - 24 = 1056.
    private void init() {
        this.defaultPadding = getDimensionPixelSize(2131165300);
        this.contentWidth = BdUtilHelper.getScreenWidth(this.mContext) - getDimensionPixelSize(R.dimen.pb_content_extra_margin);
    }

    // Reapplies every skin color and resource only when the holder's stored skin type differs from
    // the application's current one. Recording the type afterwards makes later binds under the
    // same skin skip the work. A null holder is ignored.
    private void updateSkin(BaseEvaluationHolder holder) {
        if (holder != null) {
            if (holder.mSkinType != TbadkCoreApplication.getInst().getSkinType()) {

                SkinManager.setBackgroundColor(holder.itemRoot, R.color.cp_bg_line_e);
                SkinManager.setBackgroundColor(holder.topSpace, R.color.cp_bg_line_b);
                SkinManager.setViewTextColor(holder.userName, R.color.frs_card_title_text, 1);

                SkinManager.setViewTextColor(holder.levelIcon, R.color.interview_guide_text, 1);
                SkinManager.setViewTextColor(holder.bawuIcon, R.color.interview_guide_text, 1);

                SkinManager.setViewTextColor(holder.floorText, R.color.frs_lottery_label_text, 1);
                SkinManager.setViewTextColor(holder.timeText, R.color.frs_lottery_label_text, 1);
                SkinManager.setBackgroundResource(holder.moreIcon, 2130841078);
                SkinManager.setImageResource(holder.moreIcon, 2130841067);
                SkinManager.setBackgroundColor(holder.praiseView, R.color.interview_footer_bg);
                SkinManager.setBackgroundColor(holder.praiseDivider, R.color.interview_footer_bg);
                SkinManager.setImageResource(holder.praiseDivider, R.color.cp_bg_line_b);
                SkinManager.setBackgroundResource(holder.activityBannerText, 2130838426);
                SkinManager.setViewTextColor(holder.activityBannerText, R.color.interview_guide_text, 1);
                holder.richTextView.setTextColor(SkinManager.getColor(2131427541));

                SkinManager.setViewTextColor(holder.locationText, R.color.frs_lottery_label_text, 1);
                SkinManager.setViewTextColor(holder.headerLocationText, R.color.frs_lottery_label_text, 1);
                SkinManager.setViewTextColor(holder.headerTimeText, R.color.frs_lottery_label_text, 1);
                SkinManager.setViewTextColor(holder.headerInfoText, R.color.frs_lottery_label_text, 1);
                SkinManager.setBackgroundResource(holder.headerIcon, 2130837853);
                SkinManager.setBackgroundColor(holder.subPostList, R.color.interview_footer_bg);
                // The recommendation colors are reapplied here as well, but only when that layout
                // has already been inflated.
                updateRecommendSkin(holder);
            }
            holder.mSkinType = TbadkCoreApplication.getInst().getSkinType();
        }
    }

    // Inflated with attachToRoot false because the list view attaches the row itself; skin is
    // applied right away so a fresh row never shows default colors.
    protected BaseEvaluationHolder createAdViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.pb_ad_base_item, parent, false);
        BaseEvaluationHolder holder = new BaseEvaluationHolder(this.mPbActivity.getPageContext(), view, this.isFromPb, this.maxImageWidth);
        updateSkin(holder);
        return holder;
    }

    protected View fillAdView(int position, View convertView, ViewGroup parent, PostData data, BaseEvaluationHolder holder) {
        // The base class fills its part first; then skin and listeners are refreshed, because a
        // recycled holder may have been created under another skin.
        super.onFillViewHolder(position, convertView, parent, data, holder);
        updateSkin(holder);
        bindClickListeners(holder);
        // The post is fetched again by position rather than taken from the data argument; a null
        // item leaves the row unbound but still returned.
        PostData item = (PostData) getItem(position);
        if (item != null) {
            // The post's content is prepared before bindViewHolder reads it.
            item.prepareContent();
            bindViewHolder(holder, item, convertView, position);
        }
        // Checked after binding because hasImage reflects the rich text just set. The flag is
        // raised only when the list view is found, so a missing list leaves the check to run again
        // on the next row.
        if (!this.gpuViewClosed && this.needsGpuClose && holder != null && holder.richTextView.hasImage()) {
            BdListView listView = ((PbActivity) this.mPbActivity.getPageContext().getOrignalPage()).getListView();
            if (listView != null) {
                this.gpuViewClosed = true;
                CompatibleUtile.getInstance().closeViewGpu(listView);
            }
        }
        return convertView;
    }

    // Returns true for the first reply row on the page, which gets extra top spacing. If item 0 is
    // floor 1, that row is position 1; if the page starts mid-thread, for example item 0 is floor
    // 5, it is position 0. A non-PostData item 0 gives false.
    private boolean shouldShowTopMargin(int position) {
        if (!(getItem(0) instanceof PostData)) {
            return false;
        }
        PostData item = (PostData) getItem(0);
        return (item.getFloor() == 1 && position == 1) || (item.getFloor() != 1 && position == 0);
    }

    // Fills one row from a post. Every view state set on one branch is reset on the other because
    // holders are recycled. The first floor (floor == 1) takes the thread-header branch; other
    // floors take the reply branch. After that, host mark, the more-menu tag with permission
    // flags, sub posts, author name and icons, head image, rich text, pb icon and media are bound
    // for both kinds. A null holder or post does nothing.
    private void bindViewHolder(BaseEvaluationHolder holder, PostData data, View view, int position) {
        if (holder != null && data != null) {

            // Reset to defaults first so nothing from the row's previous post survives recycling.
            holder.floorHeader.setVisibility(View.VISIBLE);

            holder.headImage.setTag(null);
            holder.headImage.setUserId(null);
            holder.userName.setText((CharSequence) null);
            holder.bawuIcon.setVisibility(View.GONE);
            holder.subPostList.setVisibility(View.VISIBLE);
            holder.hostMark.setVisibility(View.GONE);

            // One SparseArray is created per holder and shared as the tag of the user info layout,
            // the rich text view and the root (under key 2131493357), so click handlers on any of
            // them find the same current post under key 2131493340.
            SparseArray<Object> tag = (SparseArray<Object>) holder.userInfoLayout.getTag();
            if (tag == null) {
                tag = new SparseArray<Object>();
                holder.userInfoLayout.setTag(tag);
                holder.richTextView.setTag(tag);
                holder.itemRoot.setTag(2131493357, tag);
            }
            tag.put(2131493340, data);
            tag.put(2131493360, Boolean.valueOf(false));

            // Existing params are reused; if there are none, wrap_content params (-2) are created.
            // All margins and padding are zeroed next so values from an earlier post do not carry
            // over.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.richTextView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(-2, -2);
            }
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            holder.richTextView.setPadding(0, 0, 0, 0);

            // Outside the pb page, only reply floors get the right margin and no background image
            // is applied.
            if (!this.isFromPb) {
                if (data.getFloor() != 1) {
                    layoutParams.rightMargin = BdUtilHelper.getDimens(this.mContext, R.dimen.interview_list_footer_height);
                }
            } else {
                // Without a background image URL, the tag entry, the view's background image URL
                // and its drawable are all cleared, so a recycled row that used to show one loses
                // it.
                if (TextUtils.isEmpty(data.getBimg_url())) {
                    this.hasBackgroundImage = false;
                    tag.put(2131493385, (Object) null);
                    holder.richTextView.setBackgroundImageUrl(null);
                    holder.richTextView.setBackgroundDrawable(null);
                    if (data.getFloor() != 1) {
                        layoutParams.rightMargin = BdUtilHelper.getDimens(this.mContext, R.dimen.interview_list_footer_height);
                    }
                } else {
                    // With a background image, the text is inset: the first floor also gets a left
                    // margin, and the bottom margin switches to the larger footer-height dimension
                    // when the post carries media. The URL is kept in the shared tag for click
                    // handlers.
                    this.hasBackgroundImage = true;
                    if (data.getFloor() == 1) {
                        layoutParams.leftMargin = getDimensionPixelSize(2131165300);
                    } else {
                        layoutParams.leftMargin = 0;
                    }
                    layoutParams.rightMargin = getDimensionPixelSize(2131165300);

                    if (data.getMediaData() == null) {
                        layoutParams.bottomMargin = getDimensionPixelSize(2131165275);
                    } else {
                        layoutParams.bottomMargin = getDimensionPixelSize(R.dimen.interview_list_footer_height);
                    }
                    layoutParams.topMargin = getDimensionPixelSize(2131165275);
                    tag.put(2131493385, (Object) data.getBimg_url());
                    holder.richTextView.setBackgroundImageUrl(data.getBimg_url());
                }
            }

            holder.richTextView.setLayoutParams(layoutParams);

            // Reply floors are clickable through the common listener, but the rich text itself
            // only when there is no background image. On the first floor the root and user info
            // listeners are cleared.
            if (data.getFloor() != 1) {
                if (TextUtils.isEmpty(data.getBimg_url())) {

                    holder.richTextView.setOnClickListener(this.mCommonClickListener);
                    holder.richTextView.setTextViewOnClickListener(this.mCommonClickListener);
                } else {
                    holder.richTextView.setOnClickListener(null);
                    holder.richTextView.setTextViewOnClickListener(null);
                }
                holder.itemRoot.setOnClickListener(this.mCommonClickListener);
                holder.userInfoLayout.setOnClickListener(this.mCommonClickListener);
            } else {
                holder.itemRoot.setOnClickListener(null);
                holder.userInfoLayout.setOnClickListener(null);
            }

            holder.timeText.setText(data.getPostTimeText());

            // First floor: floor-only views are hidden and the thread header view takes their
            // place.
            if (data.getFloor() == 1) {
                updateLayoutStrategy(holder.richTextView, view, true, this.hasBackgroundImage);
                holder.topSpace.setVisibility(View.GONE);
                holder.floorInfoLayout.setVisibility(View.GONE);
                holder.floorHeader.setVisibility(View.GONE);
                holder.userInfoLayout.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.GONE);
                holder.subPostBorder.setVisibility(View.GONE);
                holder.threadHeaderView.setVisibility(View.VISIBLE);
                // age receives the author's numeric user id, lzUserId the user name and
                // lzChatUserName the display name; they stay 0 or null without an author.
                long age = 0L;
                String lzUserId = null;
                String lzChatUserName = null;
                if (data.getAuthor() != null) {
                    age = data.getAuthor().getUserIdLong();
                    lzUserId = data.getAuthor().getUserName();
                    lzChatUserName = data.getAuthor().getName_show();
                }
                if (this.pbData != null && this.pbData.getThread() != null) {
                    // Thread and post ids are parsed with a default of 0, so a non-numeric id
                    // becomes 0 instead of throwing.
                    holder.threadHeaderView.setData(data.getThreadHeaderData(), lzUserId, lzChatUserName, age, NumberUtil.toLong(this.pbData.getThread().getId(), 0L), NumberUtil.toLong(data.getId(), 0L));
                }
                holder.threadHeaderView.onChangeSkinType();
                // The praise strip shows only when the thread's praise has at least one user;
                // otherwise strip and divider are hidden.
                if (this.showPraiseInfo) {
                    PraiseData praiseData = null;
                    if (this.pbData != null && this.pbData.getThread() != null) {
                        praiseData = this.pbData.getThread().getPraise();
                    }
                    if (praiseData == null || praiseData.getUser() == null || praiseData.getUser().size() <= 0) {
                        holder.praiseView.setVisibility(View.GONE);
                        holder.praiseDivider.setVisibility(View.GONE);
                    } else {
                        holder.praiseView.setVisibility(View.VISIBLE);
                        holder.praiseDivider.setVisibility(View.VISIBLE);
                        holder.praiseView.setIsFromPb(true);
                        holder.praiseView.setData(praiseData, this.pbData.getThread().getId(), praiseData.getPostId(), true);
                        holder.praiseView.changeSkinType(this.mSkinType);
                    }

                    // On the first floor, time and location move to the header info line and the
                    // inline location text is hidden.
                    holder.headerInfoLayout.setVisibility(View.VISIBLE);
                    holder.headerTimeText.setText(data.getPostTimeText());
                    LocationData locationData = data.getLocation();
                    holder.locationText.setVisibility(View.GONE);
                    // The location shows only if its name is non-empty after trimming; a blank
                    // name hides it.
                    if (locationData == null || TextUtils.isEmpty(locationData.getName()) || TextUtils.isEmpty(locationData.getName().trim())) {
                        holder.headerLocationText.setVisibility(View.GONE);
                    } else {
                        final String locName = locationData.getName();
                        final String lat = locationData.getLat();
                        final String lng = locationData.getLng();
                        holder.headerLocationText.setVisibility(View.VISIBLE);
                        // The location label is small, so its touch area is enlarged above and
                        // below before the click listener is attached.
                        BdUtilHelper.expandTouchArea(this.mContext, holder.headerLocationText, 0, 10, 0, 10);
                        holder.headerLocationText.setText(locationData.getName());
                        holder.headerLocationText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click acts only when the LBS web view switch is on and both
                                // coordinates are present. Offline it shows a toast and stops;
                                // online it opens a map marker page with "lat,lng" as location and
                                // the URL-encoded place name as both title and content.
                                if (TbadkCoreApplication.getInst().isLbsWebViewSwitchOn() && !StringUtils.isNull(lat) && !StringUtils.isNull(lng)) {
                                    if (!NetworkUtil.isNetAvailable()) {
                                        PbAdAdapter.this.mPbActivity.showToast(R.string.new_user_like_fail);
                                        return;
                                    }
                                    String strMap = String.format("http://api.map.baidu.com/marker?location=%1$s&title=%2$s&content=%3$s&output=html&src=%4$s", new Object[]{lat + "," + lng, Uri.encode(locName), Uri.encode(locName), PbAdAdapter.this.mContext.getString(2131690108)});
                                    BrowserHelper.openUrl(PbAdAdapter.this.mContext, strMap);
                                }
                            }
                        });
                    }
                    // The forum recommendation card is built only when forum info has a non-blank
                    // image URL.
                    if (this.pbData.getForumInfo() != null && !StringUtils.isNull(this.pbData.getForumInfo().getImageUrl(), true)) {
                        bindRecommendView(holder);
                    }
                } else {
                    // With praise info off, the praise strip is hidden, and the thread header's
                    // extra area is hidden when the author has god info.
                    holder.praiseView.setVisibility(View.GONE);
                    holder.praiseDivider.setVisibility(View.GONE);
                    if (data.getAuthor() == null || data.getAuthor().getGodInfo() == null) {
                        holder.praiseView.setVisibility(View.GONE);
                        holder.praiseDivider.setVisibility(View.GONE);
                        holder.headerLocationText.setVisibility(View.GONE);
                        holder.locationText.setVisibility(View.GONE);
                    } else {
                        holder.threadHeaderView.setExtraVisible(false);
                    }
                    // The recommendation card may exist from an earlier bind; it is hidden and its
                    // image load stopped.
                    if (this.pbData.getForumInfo() != null && !StringUtils.isNull(this.pbData.getForumInfo().getImageUrl(), true) && holder.recommendLayout != null) {
                        holder.recommendLayout.setVisibility(View.GONE);
                        holder.recommendImage.stopLoad();
                    }
                }
                // When the model marks first-floor content as hidden, the rich text is hidden here
                // and the pb icon is skipped further down.
                if (this.mPbActivity.getPbModel().isFirstFloorContentHidden()) {
                    holder.richTextView.setVisibility(View.GONE);
                }
                // The banner shows only when the thread has one with a non-empty activity name.
                // Both the text and its layout open the activity URL, and only when the URL is
                // non-empty and the network is up; a stat event is logged before opening.
                if (this.pbData.getThread() == null || this.pbData.getThread().getActivityBanner() == null || StringUtils.isNull(this.pbData.getThread().getActivityBanner().getActivityName())) {
                    holder.activityBannerText.setVisibility(View.GONE);
                    holder.activityImage.setVisibility(View.GONE);
                } else {
                    ActivityBannerData abd = this.pbData.getThread().getActivityBanner();
                    final String activityUrl = abd.getActivityUrl();
                    String activityImgUrl = abd.getActivityImageUrl();
                    String activityName = abd.getActivityName();
                    if (StringUtils.isNull(activityName)) {
                        return;
                    }
                    holder.activityBannerText.setVisibility(View.VISIBLE);
                    holder.activityBannerText.setText(activityName);
                    holder.activityBannerText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isNull(activityUrl) && BdUtilHelper.isNetOk()) {
                                TiebaStatic.log("c10854");
                                BrowserHelper.openUrlFromActivity(PbAdAdapter.this.mPbActivity.getActivity(), activityUrl);
                            }
                        }
                    });
                    holder.activityBannerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isNull(activityUrl) && BdUtilHelper.isNetOk()) {
                                TiebaStatic.log("c10854");
                                BrowserHelper.openUrlFromActivity(PbAdAdapter.this.mPbActivity.getActivity(), activityUrl);
                            }
                        }
                    });
                    // The banner image loads only when its URL is present.
                    if (!StringUtils.isNull(activityImgUrl)) {
                        holder.activityImage.setVisibility(View.VISIBLE);
                        holder.activityImage.startLoad(activityImgUrl, 10, true);
                    }
                }
                // The first floor never shows the ad slot.
                if (holder.adView != null) {
                    holder.adView.setVisibility(View.GONE);
                }
                // For a special thread, the special content holder replaces the rich text and the
                // header info line; otherwise it is hidden and the header info shown.
                if (this.pbData == null || this.pbData.getThread() == null || !this.pbData.getThread().isSpecialThread()) {
                    holder.specialContentHolder.rootView.setVisibility(View.GONE);
                    holder.headerInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.specialContentHolder.setData(data.getSpecialContent());
                    holder.richTextView.setVisibility(View.GONE);
                    holder.headerInfoLayout.setVisibility(View.GONE);
                    holder.specialContentHolder.rootView.setVisibility(View.VISIBLE);
                }
            } else {
                // Reply floor: the recommendation card left from a recycled first-floor row is
                // hidden, and rich text, floor info and content are shown again.
                if (this.pbData.getForumInfo() != null && !StringUtils.isNull(this.pbData.getForumInfo().getImageUrl(), true) && holder.recommendLayout != null) {
                    holder.recommendLayout.setVisibility(View.GONE);
                }
                holder.richTextView.setVisibility(View.VISIBLE);
                updateLayoutStrategy(holder.richTextView, view, false, this.hasBackgroundImage);
                holder.floorInfoLayout.setVisibility(View.VISIBLE);
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.activityImage.setVisibility(View.GONE);
                holder.activityBannerText.setVisibility(View.GONE);
                ViewGroup.LayoutParams lightSpaceLayoutParams = holder.topSpace.getLayoutParams();
                LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) holder.floorHeader.getLayoutParams();
                LinearLayout.LayoutParams userInfoLayoutParams = (LinearLayout.LayoutParams) holder.userInfoLayout.getLayoutParams();
                // The first reply row gets a taller top space plus header and user-info top
                // margins; other rows get no margins and the smaller ds30 spacing.
                if (shouldShowTopMargin(position)) {
                    lightSpaceLayoutParams.height = BdUtilHelper.getDimens(this.mContext, 2131165255);
                    headerLayoutParams.topMargin = BdUtilHelper.getDimens(this.mContext, 2131165409);
                    userInfoLayoutParams.topMargin = BdUtilHelper.getDimens(this.mContext, R.dimen.god_icon_margin_rec);
                } else {
                    userInfoLayoutParams.topMargin = 0;
                    headerLayoutParams.topMargin = 0;
                    lightSpaceLayoutParams.height = BdUtilHelper.getDimens(this.mContext, R.dimen.ds30);
                }
                // The edited params are set back explicitly so the views lay out again with them.
                holder.floorHeader.setLayoutParams(headerLayoutParams);
                holder.userInfoLayout.setLayoutParams(userInfoLayoutParams);
                holder.topSpace.setLayoutParams(lightSpaceLayoutParams);
                holder.topSpace.setVisibility(View.VISIBLE);
                holder.threadHeaderView.setVisibility(View.GONE);
                holder.praiseView.setVisibility(View.GONE);
                holder.praiseDivider.setVisibility(View.GONE);

                holder.userInfoLayout.setVisibility(View.VISIBLE);
                holder.floorHeader.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.VISIBLE);
                // Replies show the location inline under the post instead of in the header line;
                // the click behaves the same as on the first floor.
                LocationData locationData = data.getLocation();
                holder.headerInfoLayout.setVisibility(View.GONE);
                if (locationData == null || TextUtils.isEmpty(locationData.getName()) || TextUtils.isEmpty(locationData.getName().trim())) {
                    holder.locationText.setVisibility(View.GONE);
                } else {
                    final String locName = locationData.getName();
                    final String lat = locationData.getLat();
                    final String lng = locationData.getLng();

                    holder.locationText.setVisibility(View.VISIBLE);
                    holder.locationText.setText(locationData.getName());
                    holder.locationText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TbadkCoreApplication.getInst().isLbsWebViewSwitchOn() && !StringUtils.isNull(lat) && !StringUtils.isNull(lng)) {
                                if (!NetworkUtil.isNetAvailable()) {
                                    PbAdAdapter.this.mPbActivity.showToast(R.string.new_user_like_fail);
                                    return;
                                }
                                String strMap = String.format("http://api.map.baidu.com/marker?location=%1$s&title=%2$s&content=%3$s&output=html&src=%4$s", new Object[]{lat + "," + lng, Uri.encode(locName), Uri.encode(locName), PbAdAdapter.this.mContext.getString(2131690108)});
                                BrowserHelper.openUrl(PbAdAdapter.this.mContext, strMap);
                            }
                        }
                    });
                }

                // The floor label is built by formatting a string resource with the floor number.
                String index = String.format(this.mContext.getString(2131692223), new Object[]{Integer.valueOf(data.getFloor())});
                holder.floorText.setVisibility(View.VISIBLE);
                holder.floorText.setText(index);

                // A post with ad data gets wider spacing above the header and ad, and the ad view
                // is bound with stat params for page "PB", event "c0132" and the forum and thread
                // ids, so pbData's forum and thread must be present. Without ad data the view is
                // cleared and the side margins reset to 0.
                if (holder.adView != null) {
                    if (data.getAdData() != null) {
                        ViewGroup.MarginLayoutParams tmpLayoutP1 = (ViewGroup.MarginLayoutParams) holder.floorHeader.getLayoutParams();
                        tmpLayoutP1.topMargin = (int) this.mPbActivity.getResources().getDimension(2131165231);
                        holder.floorHeader.setLayoutParams(tmpLayoutP1);

                        ViewGroup.MarginLayoutParams tmpLayoutP2 = (ViewGroup.MarginLayoutParams) holder.adSpace.getLayoutParams();
                        tmpLayoutP2.topMargin = (int) this.mPbActivity.getResources().getDimension(R.dimen.ds36);
                        holder.adSpace.setLayoutParams(tmpLayoutP2);

                        holder.adView.setData(this.mPbActivity.getPageContext(), data.getAdData(), AdStatParams.create("PB", "c0132", this.pbData.getForum().getId(), this.pbData.getForum().getName(), this.pbData.getThread().getId(), null));

                        ViewGroup.MarginLayoutParams tmpLayoutP3 = (ViewGroup.MarginLayoutParams) holder.adContentLayout.getLayoutParams();
                        tmpLayoutP3.leftMargin = (int) this.mPbActivity.getResources().getDimension(2131165300);
                        tmpLayoutP3.rightMargin = (int) this.mPbActivity.getResources().getDimension(2131165300);
                        holder.adContentLayout.setLayoutParams(tmpLayoutP3);
                    } else {
                        holder.adView.setData(null, null, null);

                        ViewGroup.MarginLayoutParams tmpLayoutP3 = (ViewGroup.MarginLayoutParams) holder.adContentLayout.getLayoutParams();
                        tmpLayoutP3.leftMargin = 0;
                        tmpLayoutP3.rightMargin = 0;
                        holder.adContentLayout.setLayoutParams(tmpLayoutP3);
                    }
                }

            }
            // The host mark shows only when a host id is set, is not "0" and equals the post
            // author's user id.
            if (this.mHostId != null && !this.mHostId.equals("0") && data.getAuthor() != null && this.mHostId.equals(data.getAuthor().getUserId())) {
                holder.hostMark.setVisibility(View.VISIBLE);
                SkinManager.setTextColor(holder.hostMark, R.color.interview_member_text);
            } else {
                holder.hostMark.setVisibility(View.GONE);
            }
            holder.richTextView.getLayoutStrategy().setImagePlaceholder(2130842664);

            // A fresh tag is built on every bind and shared by the more icon and more area. It
            // carries the post, the row view, the position and the floor, and the permission flags
            // computed below are added to it.
            SparseArray<Object> tagData = new SparseArray<Object>();
            tagData.put(2131493340, data);
            tagData.put(2131493361, data);
            tagData.put(2131493362, view);
            tagData.put(2131493374, Integer.valueOf(position));
            tagData.put(2131493373, Integer.valueOf(data.getFloor()));
            holder.moreIcon.setTag(tagData);
            holder.moreArea.setTag(tagData);

            // Without sub posts, the sub list and its border are hidden and the content gets
            // bottom padding instead. A post with a positive count but a null or empty list counts
            // as having none.
            if (data.getSubPostCount() <= 0 || data.getSubPostList() == null || data.getSubPostList().size() <= 0) {
                holder.contentLayout.setPadding(0, 0, 0, BdUtilHelper.getDimens(this.mContext, 2131165283));
                holder.subPostList.setVisibility(View.GONE);
                holder.subPostBorder.setVisibility(View.GONE);
            } else {
                // The shared sub adapter learns here whether the current account is the thread
                // author, and the thread author must be non-null. This runs only once, so a later
                // pbData with another thread does not update it.
                if (this.subPbAdapter == null) {
                    this.subPbAdapter = new SubPbListAdapter(this.mContext);
                    this.subPbAdapter.setIsFromCDN(this.mIsFromCDN);
                    this.subPbAdapter.setOnSubClickListener(this.subClickListener);
                    String threadAuthId = this.pbData.getThread().getAuthor().getUserId();
                    boolean fromAccount = threadAuthId != null && threadAuthId.equals(TbadkCoreApplication.getCurrentAccount());
                    this.subPbAdapter.setManageInfo(this.pbData.getUserIdentity(), fromAccount);
                    this.subPbAdapter.setThreadData(this.pbData.getThread());
                }
                // The post id is updated on every bind because one sub adapter serves all rows.
                this.subPbAdapter.setPostId(data.getId());
                holder.subPostList.setVisibility(View.VISIBLE);
                holder.subPostList.setData(data, view);
                holder.subPostList.setChildOnClickListener(this.mCommonClickListener);
                holder.subPostList.setChildOnLongClickListener(this.longClickListener);
                holder.subPostList.setChildOnTouchListener(this.touchListener);
                holder.subPostList.setSubPbAdapter(this.subPbAdapter);
                holder.subPostList.setVisibility(View.VISIBLE);
                holder.subPostBorder.setVisibility(View.VISIBLE);
                holder.subPostBorder.invalidate();
                holder.contentLayout.setPadding(0, 0, 0, 0);
            }

            String portrait = data.getAuthor() != null ? data.getAuthor().getPortrait() : null;
            if (data.getAuthor() != null) {
                // Display names are cut by text width: to 12 units plus "..." when there is a seal
                // prefix, and otherwise to 14. For example, a name of width 16 without a prefix
                // becomes its first 14 units followed by "...".
                String name_show = data.getAuthor().getName_show();
                int length = StringWidthUtils.getTextLength(name_show);
                if (!StringUtils.isNull(data.getAuthor().getSealPrefix())) {
                    if (length > 12) {
                        name_show = StringWidthUtils.substring(name_show, 0, 12) + "...";
                    }
                } else if (length > 14) {
                    name_show = StringWidthUtils.substring(name_show, 0, 14) + "...";
                }
                // With a seal prefix, the name becomes a span with the prefix drawn as an icon in
                // front of it.
                if (!StringUtils.isNull(data.getAuthor().getSealPrefix())) {
                    SpannableStringBuilder nameWithSealPrefix = buildNameSpan(data.getAuthor().getSealPrefix(), name_show);
                    holder.userName.setText(nameWithSealPrefix);
                } else {
                    holder.userName.setText(name_show);
                }
                // The live mark shows when the author is live as anchor or has entered a live room
                // (either flag non-zero). Its tag is an AlaLiveInfo of type 3 carrying the
                // author's live data for the click handler.
                if (holder.liveMark != null && data.getAuthor().getAlaUserData() != null) {
                    AlaUserInfoData alaUserData = data.getAuthor().getAlaUserData();
                    if (alaUserData.anchor_live == 0 && alaUserData.enter_live == 0) {
                        holder.liveMark.setVisibility(View.GONE);
                    } else {
                        holder.liveMark.setVisibility(View.VISIBLE);
                        AlaLiveInfo alaLiveInfo = new AlaLiveInfo();
                        alaLiveInfo.livePageData = alaUserData;
                        alaLiveInfo.type = 3;
                        holder.liveMark.setTag(alaLiveInfo);
                    }
                }
                // Authors with tshow icons get a different name color; others get the default
                // title color.
                ArrayList<IconData> metaData = data.getAuthor().getTShowInfoNew();
                if (metaData != null && metaData.size() > 0) {
                    SkinManager.setViewTextColor(holder.userName, 2131428003, 1);
                } else {
                    SkinManager.setViewTextColor(holder.userName, R.color.frs_card_title_text, 1);
                }
                // A level id of 0 hides the level icon. Otherwise the grade icon is shown, with
                // the server's level description or a formatted fallback as its content
                // description.
                int levelId = data.getAuthor().getLevel_id();
                int bawuType = data.getAuthor().getIs_bawu();
                final String bawu_Type = data.getAuthor().getBawu_type();
                if (levelId != 0) {
                    holder.levelIcon.setVisibility(View.VISIBLE);
                    SkinManager.setImageResource(holder.levelIcon, BitmapHelper.getGradeResourceIdNew(levelId));
                    String levelDesc = data.getLevelDescription();
                    if (StringUtils.isNull(levelDesc)) {
                        levelDesc = String.format(TbadkCoreApplication.getInst().getString(2131690960), levelId);
                    }
                    holder.levelIcon.setContentDescription(levelDesc);
                    holder.levelIcon.setOnClickListener(null);
                } else {
                    holder.levelIcon.setVisibility(View.GONE);
                }
                // For bawu users, type "manager" or "assist" swaps the level icon for a bawu icon;
                // any other type leaves both as they were. Visible icons are drawn at alpha 179 of
                // 255, about 70%.
                if (bawuType != 0) {
                    if (bawu_Type.equals("manager")) {
                        SkinManager.setImageResource(holder.bawuIcon, 2130842450);
                        holder.levelIcon.setVisibility(View.GONE);
                        holder.bawuIcon.setVisibility(View.VISIBLE);
                    } else if (bawu_Type.equals("assist")) {
                        SkinManager.setImageResource(holder.bawuIcon, 2130842435);
                        holder.levelIcon.setVisibility(View.GONE);
                        holder.bawuIcon.setVisibility(View.VISIBLE);
                    }
                    if (holder.bawuIcon.getVisibility() == View.VISIBLE) {
                        holder.bawuIcon.setAlpha(179);
                    }
                }
                if (holder.levelIcon.getVisibility() == View.VISIBLE) {
                    holder.levelIcon.setAlpha(179);
                }
                // Priority for the icon box starts at 3 and drops to 2 for names of width 14 or
                // more when both level icon and host mark are visible. A seal prefix with width 12
                // or more under the same condition drops it once more; for example width 15,
                // prefix, both visible gives 3 -> 2 -> 1.
                int adjustPriority = 3;
                int nameLength = StringWidthUtils.getTextLength(data.getAuthor().getName_show());
                if (nameLength >= 14 && holder.levelIcon.getVisibility() == View.VISIBLE && holder.hostMark.getVisibility() == View.VISIBLE) {
                    adjustPriority = 2;
                }
                if (!StringUtils.isNull(data.getAuthor().getSealPrefix()) && nameLength >= 12 && holder.levelIcon.getVisibility() == View.VISIBLE && holder.hostMark.getVisibility() == View.VISIBLE) {
                    adjustPriority--;
                }
                this.iconInfo = data.getAuthor().getIconInfo();
                this.tShowInfo = data.getAuthor().getTShowInfoNew();
                if (holder.userIconBox != null) {
                    // The icon box is hidden when the author has no icons, but it is still tagged
                    // with the user id and loaded so the click listener knows whose icons they
                    // are.
                    if (ListUtils.isEmpty(this.iconInfo)) {
                        holder.userIconBox.setVisibility(View.GONE);
                    } else {
                        holder.userIconBox.setVisibility(View.VISIBLE);
                    }
                    holder.userIconBox.setTag(R.id.space_key_user_id, data.getAuthor().getUserId());
                    holder.userIconBox.setOnClickListener(((PbActivity) this.mPbActivity.getPageContext().getOrignalPage()).clickListeners.iconClickListener);
                    holder.userIconBox.loadIcon(this.iconInfo, adjustPriority, getDimensionPixelSize(2131165275), getDimensionPixelSize(2131165275), getDimensionPixelSize(R.dimen.ds36));
                }
                if (holder.tshowIconBox != null) {
                    holder.tshowIconBox.setOnClickListener(((PbActivity) this.mPbActivity.getPageContext().getOrignalPage()).clickListeners.tshowIconClickListener);
                    // The tshow box is tagged with the URL of the first tshow entry only; with an
                    // empty list the previous tag stays.
                    if (this.tShowInfo != null && this.tShowInfo.size() > 0 && this.tShowInfo.get(0) != null) {
                        holder.tshowIconBox.setTag(this.tShowInfo.get(0).getUrl());
                    }
                    holder.tshowIconBox.loadTshowIcon(this.tShowInfo, 3, getDimensionPixelSize(2131165321), getDimensionPixelSize(2131165321), getDimensionPixelSize(2131165409), true);
                }
            }
            UserTbVipInfoData tbVipInfoData = null;
            if (data.getAuthor() != null && data.getAuthor().getUserTbVipInfoData() != null) {
                tbVipInfoData = data.getAuthor().getUserTbVipInfoData();
            }
            // The head image is chosen in order: pendant frame if the author has a pendant image,
            // then big-V head if a vip V URL exists, then god head for god users, else the plain
            // head image. Each path hides the others.
            if (data != null && data.getAuthor() != null && data.getAuthor().getPendantData() != null && !StringUtils.isNull(data.getAuthor().getPendantData().getImgUrl())) {
                holder.headImage.setVisibility(View.INVISIBLE);
                holder.godHeadImage.setVisibility(View.GONE);
                holder.pendantHeadView.setVisibility(View.VISIBLE);
                holder.godHeadImage.setVisibility(View.GONE);
                holder.pendantHeadView.getHeadView().setUserId(data.getAuthor().getUserId());
                holder.pendantHeadView.getHeadView().setUserName(data.getAuthor().getUserName(), data.getAuthorExtra());
                holder.pendantHeadView.getHeadView().setImageDrawable(null);
                holder.pendantHeadView.getHeadView().startLoad(portrait, 28, false);
                holder.pendantHeadView.startLoadPendant(data.getAuthor().getPendantData().getImgUrl());
                holder.pendantHeadView.setTag(R.id.space_key_user_id, data.getAuthor().getUserId());
                holder.pendantHeadView.setTag(R.id.space_key_user_name, data.getAuthor().getUserName());
                holder.pendantHeadView.setTag(2131493403, data.getAuthor().getVirtualUserUrl());
            } else {
                if (tbVipInfoData != null && !StringUtils.isNull(tbVipInfoData.getvipV_url())) {
                    // The big-V icon stub is inflated only once per holder; after that the icon
                    // reference found in the row is reused.
                    if (holder.bigVStub != null) {
                        if (holder.bigVIcon == null) {
                            holder.bigVStub.inflate();
                            holder.bigVIcon = (TbImageView) holder.getView().findViewById(R.id.video_list_player);
                        }
                        if (holder.bigVIcon != null) {
                            holder.bigVIcon.startLoad(tbVipInfoData.getvipV_url(), 10, false);
                        }
                        holder.godHeadImage.setIsBigV(true);
                    }
                    holder.headImage.setVisibility(View.INVISIBLE);
                    holder.godHeadImage.setVisibility(View.VISIBLE);
                    holder.pendantHeadView.setVisibility(View.GONE);
                    holder.godHeadImage.setData(data.getAuthor());
                    holder.godHeadImage.setUserId(data.getAuthor().getUserId());
                    holder.godHeadImage.setUserName(data.getAuthor().getUserName(), data.getAuthorExtra());
                } else {
                    holder.pendantHeadView.setVisibility(View.GONE);
                    if (isGodUser(data)) {
                        holder.headImage.setVisibility(View.INVISIBLE);
                        holder.godHeadImage.setVisibility(View.VISIBLE);
                        holder.godHeadImage.startLoad(portrait, 28, false);
                        holder.godHeadImage.setUserId(data.getAuthor().getUserId());
                        holder.godHeadImage.setUserName(data.getAuthor().getUserName(), data.getAuthorExtra());
                        holder.godHeadImage.setOnClickListener(((PbActivity) this.mPbActivity.getPageContext().getOrignalPage()).clickListeners.userClickListener);
                    } else {
                        holder.headImage.setVisibility(View.VISIBLE);
                        holder.godHeadImage.setVisibility(View.GONE);
                        if (data.getAuthor() != null) {
                            holder.headImage.setUserId(data.getAuthor().getUserId());
                            holder.headImage.setUserName(data.getAuthor().getUserName(), data.getAuthorExtra());
                            holder.headImage.setTag(2131493403, data.getAuthor().getVirtualUserUrl());
                        }
                        holder.headImage.setImageDrawable(null);
                        holder.headImage.startLoad(portrait, 28, false);
                    }
                }
            }
            // The user name carries the user id, name and virtual URL as tags for the shared user
            // click listener.
            if (data.getAuthor() != null) {
                holder.userName.setTag(R.id.space_key_user_id, data.getAuthor().getUserId());
                holder.userName.setTag(R.id.space_key_user_name, data.getAuthor().getUserName());
                holder.userName.setTag(2131493403, data.getAuthor().getVirtualUserUrl());
            }

            holder.richTextView.setLinkTextColor(SkinManager.getColor(2131428038));

            // The default image resource for rich text depends on isFromPb, matching the one used
            // for the recommendation image.
            if (this.isFromPb) {
                holder.richTextView.getLayoutStrategy().setDefaultResource(R.drawable.god_rank_bg);
            } else {
                holder.richTextView.getLayoutStrategy().setDefaultResource(2130840067);
            }

            holder.richTextView.setIsFromCDN(this.mIsFromCDN);
            TbRichText richText = null;
            if (richText == null) {
                richText = data.getRichText();
            }
            // The boolean passed to setText is true only on the affected API levels, and only
            // until the list's GPU rendering has been switched off.
            if (this.gpuViewClosed || !this.needsGpuClose) {
                holder.richTextView.setText(richText, false, this.richTextCallback);
            } else {
                holder.richTextView.setText(richText, true, this.richTextCallback);
            }
            // A post whose author has a virtual user URL cancels the reply, operation and
            // current-account flags at the end, whatever the checks below decide.
            boolean isGotVisitUrl = false;
            if (data.getAuthor() == null || StringUtils.isNull(data.getAuthor().getVirtualUserUrl())) {
                isGotVisitUrl = false;
            } else {
                isGotVisitUrl = true;
            }
            boolean isShowReply = false;
            boolean isShowOperation = false;
            boolean isCurrentAccount = false;
            boolean isAuthor = false;
            // Reply and operation are offered only when the viewer has a non-zero page identity.
            // Reply is then withdrawn for the viewer's own posts and for authors whose id is null,
            // empty or "0".
            if (this.pbData == null || this.pbData.getUserIdentity() == 0) {
                isShowReply = false;
            } else {
                isShowReply = true;
                isShowOperation = true;
                if (data != null && data.getAuthor() != null) {
                    String userId = data.getAuthor().getUserId();
                    if (UtilHelper.isCurrentAccount(userId)) {
                        isShowReply = false;
                    }
                    if (userId == null || userId.equals("0") || userId.length() == 0) {
                        isShowReply = false;
                    }
                }
            }
            // When the viewer is the thread author, operation is allowed and isCurrentAccount is
            // set. If the viewer also wrote this post, isCurrentAccount is dropped and isAuthor
            // set instead. For example, a thread author opening their own reply ends with
            // isCurrentAccount false and isAuthor true.
            if (this.pbData != null && this.pbData.getThread() != null && this.pbData.getThread().getAuthor() != null && data.getAuthor() != null) {
                String authId = this.pbData.getThread().getAuthor().getUserId();
                String uploadId = data.getAuthor().getUserId();
                if (UtilHelper.isCurrentAccount(authId)) {
                    isShowOperation = true;
                    isCurrentAccount = true;
                    if (UtilHelper.isCurrentAccount(uploadId)) {
                        isCurrentAccount = false;
                        isAuthor = true;
                    }
                }
            }
            // Viewers always get operations on their own posts.
            if (data != null && data.getAuthor() != null && UtilHelper.isCurrentAccount(data.getAuthor().getUserId())) {
                isShowOperation = true;
                isAuthor = true;
            }
            if (isGotVisitUrl) {
                isShowReply = false;
                isShowOperation = false;
                isCurrentAccount = false;
            }
            // lzOnly is 0 for the first floor and 1 for replies; it is stored in the more-menu tag
            // when operations are allowed.
            int lzOnly = 1;
            if (data.getFloor() == 1) {
                lzOnly = 0;
            }
            // Each flag is written as true with its data or as false, so a recycled tag never
            // keeps permission data from an earlier post.
            tagData.put(2131493353, data.getId());
            if (isShowReply) {
                tagData.put(2131493389, true);
                tagData.put(2131493363, this.pbData.getUserIdentity());
                if (data.getAuthor() != null) {
                    tagData.put(2131493352, data.getAuthor().getUserName());
                }
            } else {
                tagData.put(2131493389, false);
            }
            if (isCurrentAccount) {
                tagData.put(2131493400, true);
                tagData.put(2131493359, TbadkCoreApplication.getCurrentMemberType());
                if (data.getAuthor() != null) {
                    tagData.put(2131493396, data.getAuthor().getUserId());
                    tagData.put(2131493397, data.getAuthor().getUserName());
                }
                if (this.pbData.getThread() != null) {
                    tagData.put(2131493399, this.pbData.getThread().getId());
                }
                tagData.put(2131493398, data.getId());
            } else {
                tagData.put(2131493400, false);
            }
            if (isShowOperation) {
                tagData.put(2131493387, true);
                tagData.put(2131493363, this.pbData.getUserIdentity());
                tagData.put(2131493342, isAuthor);
                tagData.put(2131493343, lzOnly);
                tagData.put(2131493341, data.getId());
            } else {
                tagData.put(2131493387, false);
            }
            // Only the first pb icon is used. The row hides it when there are no icons, when the
            // first floor's content is hidden, or when the icon has no image URL; the click URL is
            // stored only when present.
            ArrayList<PbIconData> icons = data.getPbIcons();
            if (icons.size() <= 0 || (data.getFloor() == 1 && this.mPbActivity.getPbModel().isFirstFloorContentHidden())) {
                holder.pbIconLayout.setVisibility(View.GONE);
            } else {
                PbIconData icon = icons.get(0);
                if (!StringUtils.isNull(icon.getIconUrl())) {
                    loadImage(holder, icon.getIconUrl());
                    if (!StringUtils.isNull(icon.getClickUrl())) {
                        holder.pbIconLayout.setTag(2131493375, icon.getClickUrl());
                    }
                } else {
                    holder.pbIconLayout.setVisibility(View.GONE);
                }
            }
            // The first-floor flag is passed to the media binder as its isShowMedia argument.
            boolean isLZFloor = false;
            if (data.getFloor() == 1) {
                isLZFloor = true;
            }
            bindAdMedia(holder, data, isLZFloor, richText);
            setupTextView(holder);
        }
    }

    // Fills the forum recommendation card on the first floor, inflating it on demand. The image
    // loads only on the pb page; elsewhere only the default resource is set. pbData's thread
    // author is read without a check, so it must be present.
    private void bindRecommendView(final BaseEvaluationHolder holder) {
        if (holder != null && this.pbData != null && this.pbData.getForumInfo() != null) {
            holder.inflateRecommendLayout();
            holder.recommendLayout.setOnClickListener(this.mCommonClickListener);

            ForumInfoData forumInfoData = this.pbData.getForumInfo();
            holder.recommendImage.setSupportNoImage(true);
            holder.recommendImage.setInterceptOnClick(true);
            if (this.isFromPb) {
                holder.recommendImage.setDefaultResource(R.drawable.god_rank_bg);
                holder.recommendImage.startLoad(forumInfoData.getImageUrl(), 17, false);
            } else {
                holder.recommendImage.setDefaultResource(2130840067);
            }
            holder.recommendImage.setOnClickListener(this.mCommonClickListener);
            holder.recommendEnterText.setOnClickListener(this.mCommonClickListener);

            // Agree count 0 or less hides the forum and enter texts and shows the plain agree
            // string. Otherwise the count is formatted and capped: 7 shows "7", 35 shows "20+".
            int agreeCount = forumInfoData.getAgreeCount();
            String forumName = StringUtils.isNull(forumInfoData.getForumName(), true) ? "" : forumInfoData.getForumName();
            String agreeInfo = this.mContext.getString(2131694737);
            if (agreeCount <= 0) {
                holder.recommendForumText.setVisibility(View.GONE);
                holder.recommendEnterText.setVisibility(View.GONE);
            } else {
                holder.recommendForumText.setVisibility(View.VISIBLE);
                holder.recommendEnterText.setVisibility(View.VISIBLE);
                if (agreeCount > 20) {
                    agreeInfo = String.format(this.mContext.getString(2131694739), "20+");
                } else {
                    agreeInfo = String.format(this.mContext.getString(2131694739), "" + agreeCount);
                }
                // A leading space separates the forum name from the agree text before it.
                holder.recommendForumText.setText(" " + forumName);
            }
            holder.recommendAgreeText.setText(agreeInfo);
            if (forumInfoData.isExtraInfoHidden()) {
                holder.recommendExtraText.setVisibility(View.GONE);
            } else {
                holder.recommendExtraText.setVisibility(View.VISIBLE);
                holder.recommendExtraText.setText(String.format(this.mContext.getString(2131693765), forumInfoData.getExtraInfo()));

            }
            // The author line shows only when the thread author's display name is non-blank.
            if (StringUtils.isNull(this.pbData.getThread().getAuthor().getName_show(), true)) {
                holder.recommendAuthorText.setVisibility(View.GONE);
            } else {
                holder.recommendAuthorText.setVisibility(View.VISIBLE);
                holder.recommendAuthorText.setText(String.format(this.mContext.getString(2131693766), this.pbData.getThread().getAuthor().getName_show()));
            }
            // When the header info line is visible, the recommendation head is shortened by that
            // line's top margin. The equality check against the full height dimension keeps a
            // recycled row from being shortened twice.
            if (holder.headerInfoLayout.getVisibility() == View.VISIBLE) {
                View recommendHeadLayout = holder.itemRoot.findViewById(2131497906);
                ViewGroup.MarginLayoutParams markLayoutParams = (ViewGroup.MarginLayoutParams) holder.headerInfoLayout.getLayoutParams();
                ViewGroup.LayoutParams headLayoutParams = recommendHeadLayout.getLayoutParams();
                if (headLayoutParams != null && markLayoutParams != null) {
                    int totalHeight = getDimensionPixelSize(2131165401);
                    if (headLayoutParams.height == totalHeight) {
                        headLayoutParams.height -= markLayoutParams.topMargin;
                    }
                }
            }

            updateRecommendSkin(holder);
        }
    }

    // Applies the card's text and divider colors; it does nothing until the card has been
    // inflated, and is called both from updateSkin and after the card is bound.
    private void updateRecommendSkin(BaseEvaluationHolder holder) {
        if (holder.recommendLayout != null) {
            SkinManager.setBackgroundColor(holder.recommendDivider, R.color.cp_bg_line_c);
            SkinManager.setTextColor(holder.recommendAgreeText, R.color.cp_cont_d);
            SkinManager.setTextColor(holder.recommendForumText, 2131427994);
            SkinManager.setTextColor(holder.recommendEnterText, R.color.interview_member_text);
            SkinManager.setTextColor(holder.recommendExtraText, R.color.interview_guide_text);
            SkinManager.setTextColor(holder.recommendAuthorText, R.color.interview_guide_text);
        }
    }

    // Shows the icon layout at once, then loads the icon asynchronously under the page's unique
    // id. The callback shows a GIF view for GIF results and a static image view otherwise, scaled
    // to fit; a null result hides both.
    private void loadImage(final BaseEvaluationHolder holder, final String url) {
        holder.pbIconLayout.setVisibility(View.VISIBLE);
        ResourceLoader.getInstance().loadResource(url, 17, new ResourceCallback<BdImage>() {
            @Override
            protected void onLoaded(BdImage imageContainer, String imageUri, int resultCode) {
                if (imageContainer == null) {
                    holder.pbIconImage.setVisibility(View.GONE);
                    holder.pbIconGif.setVisibility(View.GONE);
                } else if (imageContainer.isGif()) {
                    GifInfo gif = new GifInfo();
                    gif.mDynamicUrl = url;
                    gif.mSharpText = url;
                    holder.pbIconGif.setVisibility(View.VISIBLE);
                    holder.pbIconImage.setVisibility(View.GONE);
                    holder.pbIconGif.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder.pbIconGif.startLoadGif(gif);
                } else {
                    holder.pbIconGif.setVisibility(View.GONE);
                    holder.pbIconImage.setVisibility(View.VISIBLE);
                    holder.pbIconImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder.pbIconImage.startLoad(url, 17, false);
                }
            }
        }, this.mPbActivity.getUniqueId());
    }

    // Text selection on the rich text is turned off and the page's touch listener attached.
    private void setupTextView(BaseEvaluationHolder holder) {
        holder.richTextView.setTextViewOnTouchListener(this.touchListener);
        holder.richTextView.setTextViewCheckSelection(false);
    }

    // Media is hidden when the post has none. Otherwise textIsNull is true only when rich text
    // exists, its string is empty and there is no background image, and it is passed to the media
    // binder along with isShowMedia.
    private void bindAdMedia(BaseEvaluationHolder holder, PostData postData, boolean isShowMedia, TbRichText richText) {
        if (postData == null || postData.getMediaData() == null) {
            holder.mediaLayout.setVisibility(View.GONE);
        } else {
            boolean textIsNull = richText != null && StringUtils.isNull(richText.toString()) && StringUtils.isNull(postData.getBimg_url());
            PbAdMediaHelper.bindMedia(postData.getMediaData(), holder.mediaLayout, false, isShowMedia, textIsNull);
        }
    }

    // Caps rich-text images for a row. The width is the screen width minus container and text
    // padding, minus a side dimension for replies or for a first floor with a background image,
    // and never more than maxImageWidth. The height cap is 1.618 times that width. For example,
    // 1080 - 20 - 20 = 1040, with no side dimension and a cap of 1000, gives width 1000 and height
    // 1618.
    private void updateLayoutStrategy(TbRichTextView richTextView, View postContainer, boolean isFloor, boolean hasBgImage) {
        if (richTextView != null) {
            int postWidth = (BdUtilHelper.getScreenWidth(TbadkCoreApplication.getInst()) - postContainer.getPaddingLeft() - postContainer.getPaddingRight()) - richTextView.getPaddingLeft() - richTextView.getPaddingRight();
            int leftWidth = 0;
            if (!isFloor) {
                leftWidth = getDimensionPixelSize(2131165215);
            } else if (hasBgImage) {
                leftWidth = getDimensionPixelSize(2131165386);
            }
            int availableWidth = Math.min(postWidth - leftWidth, this.maxImageWidth);
            richTextView.getLayoutStrategy().setMaxImageWidth(availableWidth);
            richTextView.getLayoutStrategy().setMaxImageHeight((int) (availableWidth * 1.618f));
        }
    }

    // A god user here is one whose god data has type 2; a missing post, author or god data counts
    // as not a god user.
    private boolean isGodUser(PostData postData) {
        return (postData == null || postData.getAuthor() == null || postData.getAuthor().getGodUserData() == null || postData.getAuthor().getGodUserData().getType() != 2) ? false : true;
    }

    // Required by View.OnClickListener; the rows use the listeners supplied by the page instead.
    @Override
    public void onClick(View v) {
    }

    // Runs on every fill so recycled rows pick up the current listeners. The user, icon, tshow and
    // emotion handlers come from the page's own clickListeners, and the others from the setters.
    private void bindClickListeners(BaseEvaluationHolder holder) {
        holder.itemRoot.setOnTouchListener(this.touchListener);
        holder.itemRoot.setOnLongClickListener(this.longClickListener);

        PbClickListeners listeners = ((PbActivity) this.mPbActivity.getPageContext().getOrignalPage()).clickListeners;
        holder.userName.setOnClickListener(listeners.userClickListener);
        holder.headImage.setOnClickListener(listeners.userClickListener);
        holder.pendantHeadView.setOnClickListener(listeners.userClickListener);
        holder.userInfoLayout.setOnLongClickListener(this.longClickListener);
        holder.richTextView.setOnLongClickListener(this.longClickListener);
        holder.userInfoLayout.setOnTouchListener(this.touchListener);
        holder.richTextView.setOnTouchListener(this.touchListener);
        holder.richTextView.setCommonTextViewOnClickListener(this.mCommonClickListener);
        holder.richTextView.setOnImageClickListener(this.imageClickListener);
        holder.richTextView.setOnEmotionClickListener(listeners.emotionClickListener);
        holder.userIconBox.setOnClickListener(listeners.iconClickListener);
        holder.tshowIconBox.setOnClickListener(listeners.tshowIconClickListener);
        holder.mediaLayout.setOnClickListener(this.mCommonClickListener);
        holder.pbIconLayout.setOnClickListener(this.mCommonClickListener);
        holder.moreIcon.setOnClickListener(this.mCommonClickListener);
        holder.moreArea.setOnClickListener(this.mCommonClickListener);
    }

    // Read on each bind; rows already on screen keep the old data until they are bound again.
    public void setPbData(PbPageData pbData) {
        this.pbData = pbData;
    }

    public void setMaxImageWidth(int maxImageWidth) {
        this.maxImageWidth = maxImageWidth;
    }

    // Holders take this value when they are created, so set it before the first row is built.
    public void setIsFromPb(boolean isFromPb) {
        this.isFromPb = isFromPb;
    }

    // When false, the first floor hides its praise strip, header location and recommendation card.
    private boolean showPraiseInfo = true;

    public void setShowPraiseInfo(boolean showPraiseInfo) {
        this.showPraiseInfo = showPraiseInfo;
    }

    public void setHeaderHidden(boolean isHeaderHidden) {
        this.isHeaderHidden = isHeaderHidden;
    }

    // Compared with each author's user id to show the host mark; null or "0" shows it on no post.
    public void setHostId(String hostId) {
        this.mHostId = hostId;
    }

    // Passed to the sub-post adapter only when that adapter is created, so it must be set before
    // the first row with sub posts is bound.
    public void setSubClickListener(View.OnClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    public void setCommonClickListener(View.OnClickListener commonClickListener) {
        this.mCommonClickListener = commonClickListener;
    }

    public void setOnImageClickListener(TbRichTextView.OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    // Returns an empty builder when the prefix or name is null; otherwise the name with the seal
    // prefix drawn as a leading icon.
    private SpannableStringBuilder buildNameSpan(String sealPrefix, String name) {
        ArrayList<CardIconSpan.IconItem> iconList = new ArrayList<CardIconSpan.IconItem>();
        SpannableStringBuilder content = new SpannableStringBuilder();
        if (name != null && sealPrefix != null) {
            iconList.add(new CardIconSpan.IconItem(sealPrefix, 2130842645));
            content = CardIconSpan.buildIconText(mPbActivity.getActivity(), name, iconList, true);
        }
        return content;
    }
}
