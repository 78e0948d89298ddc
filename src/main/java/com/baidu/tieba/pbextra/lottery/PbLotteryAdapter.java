/*
 * Renders the lottery post row of a thread page. The adapter inflates the row, and the view holder
 * finds its child views and sizes the rich-text content. Each bind goes bindPostView → bindContent
 * → bindTags and bindClickListener, filling in the gift list, praise bar, text, lottery button and
 * tag strip. Thread-wide state (threadData, style flags, listeners) arrives through setters and is
 * read on every bind, so setThreadData has to run before the first row is bound. A tap on the
 * lottery button opens a dialog, sends a lottery request message or opens the thread's lottery
 * URL, depending on the thread's lottery type.
 */
package com.baidu.tieba.pbextra.lottery;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.lib.convert.NumberParser;
import com.baidu.adp.lib.util.ScreenUtil;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.browser.BrowserHelper;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.LotteryActivityItem;
import com.baidu.tbadk.core.data.PraiseData;
import com.baidu.tbadk.core.dialog.DialogBuilder;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.util.FastClickUtil;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextData;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.compatible.CompatibleUtile;
import com.baidu.tieba.pb.data.PbPageData;
import com.baidu.tieba.pb.listener.PbTouchListener;
import com.baidu.tieba.pb.pb.adapter.IPbListAdapter;
import com.baidu.tieba.pb.pb.main.PbActivity;
import com.baidu.tieba.pb.pb.main.PbBaseAdapter;
import com.baidu.tieba.pb.pb.main.PbDialogHelper;
import com.baidu.tieba.pb.view.LotteryTagView;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tbadkCore.data.LotteryActionInfo;
import com.baidu.tieba.tbadkCore.data.LotteryTagInfo;
import com.baidu.tieba.tbadkCore.data.PostData;
import com.baidu.tieba.tbadkCore.data.PostLotteryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint({"ResourceAsColor"})
public class PbLotteryAdapter extends PbBaseAdapter<PostData, PbLotteryViewHolder> implements View.OnClickListener, IPbListAdapter {
    // Button text resource per lottery type
    private static HashMap<Integer, Integer> lotteryTextMap = new HashMap<>();
    // Reference left margin: setTextLeftMargin subtracts it from a new left margin, so any extra
    // indent is taken off the maximum image width.
    private int basicMargin;
    // Screen width minus the extra content margin, measured once in setPbActivity; it is the base
    // for the maximum image width.
    private int contentWidth;
    // Created once, with the first non-null activity; it supplies the from-type carried by every
    // lottery request.
    private PbLotteryModel lotteryModel;
    // Passed to each new view holder as the cap on image width, so a change reaches only holders
    // created afterwards.
    private int maxWidth = 0;
    // Chooses the image placeholder, the holder's image display mode and whether the content text
    // gets the common click listener.
    private boolean isSimpleStyle = true;
    private boolean showPraise = true;
    // Dereferenced without a null check in bindPostView, bindContent and sendLotteryRequest, so it
    // must be set before rows are bound.
    private PbPageData threadData = null;
    private View.OnClickListener mCommonClickListener = null;
    private TbRichTextView.OnImageClickListener imageClickListener = null;
    private PbTouchListener touchListener = null;
    private View.OnLongClickListener longClickListener = null;
    // Shared by all rows: once set it stays true for the adapter's lifetime, and it also flips the
    // second argument passed to setRichText.
    private boolean hasClosedGpu = false;
    // True for API levels 14 through 16 inclusive; evaluated once per adapter instance.
    private final boolean isLegacyGpuSdk = Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT <= 16;

    static {
        // Types 1 and 4 share one text resource and type 2 has its own; for any other type the
        // lookup returns null and the button text is left as it was.
        lotteryTextMap.put(1, 2131692106);
        lotteryTextMap.put(2, 2131692386);
        lotteryTextMap.put(4, 2131692106);
    }

    // Delegates to newViewHolder, so an override of that method also changes how rows are created
    // here.
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeAdapter.ViewHolder viewHolder) {
        // The data object must be a PostData and the holder a PbLotteryViewHolder, or these casts
        // throw.
        return bindPostView(position, convertView, parent, (PostData) data, (PbLotteryViewHolder) viewHolder);
    }

    public PbLotteryAdapter(PbActivity pbActivity, BdUniqueId skinType) {
        super(pbActivity, skinType);
        // Called right after super so the margins and model are ready before the first bind.
        setPbActivity(pbActivity);
    }

    @Override
    public void setPbActivity(PbActivity pbActivity) {
        super.setPbActivity(pbActivity);
        // The lotteryModel null check limits setup to one run: later calls, even with another
        // activity, update only the base class and keep the first measurements and model.
        if (pbActivity != null && this.lotteryModel == null) {
            this.basicMargin = ScreenUtil.getDimens(this.mContext, 2131165300);
            this.contentWidth = ScreenUtil.getScreenWidth(this.mContext) - ScreenUtil.getDimens(this.mContext, R.dimen.pb_content_extra_margin);
            this.lotteryModel = new PbLotteryModel(pbActivity, false);
        }
    }

    protected PbLotteryViewHolder newViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false; the parent only supplies layout params, and the list
        // attaches the view itself.
        View view = LayoutInflater.from(this.mContext).inflate(2130903957, parent, false);
        // The holder takes the style and width current at creation; recycled holders keep those
        // values even if the setters change them later.
        return new PbLotteryViewHolder(view, this.isSimpleStyle, this.maxWidth);
    }

    protected View bindPostView(int position, View convertView, ViewGroup parent, PostData postData, PbLotteryViewHolder holderItem) {
        // Base-class filling runs first so the skin colors set below override whatever it applied.
        super.onFillViewHolder(position, convertView, parent, postData, holderItem);
        bindListeners(holderItem);
        SkinManager.setBackgroundColor(holderItem.rootView, R.color.cp_bg_line_e);
        SkinManager.setBackgroundColor(holderItem.praiseDivider, R.color.cp_bg_line_b);
        SkinManager.setBackgroundColor(holderItem.praiseView, R.color.interview_footer_bg);
        SkinManager.setBackgroundColor(holderItem.praiseIcon, R.color.interview_footer_bg);
        SkinManager.setImageResource(holderItem.praiseIcon, R.color.cp_bg_line_b);
        SkinManager.setBackgroundColor(holderItem.mBottomLine, R.color.cp_bg_line_b);
        // Stays -1 when the thread is missing, which matches neither branch below, so the button
        // keeps its previous skin.
        int type = -1;
        if (this.threadData.getThread() != null) {
            type = this.threadData.getThread().getLotteryType();
        }
        if (type == 1 || type == 4) {
            SkinManager.setViewTextColor(holderItem.lotteryButton, R.color.interview_guide_text, 1);
            SkinManager.setBackgroundResource(holderItem.lotteryButton, 2130839129);
        } else if (type == 2) {
            SkinManager.setViewTextColor(holderItem.lotteryButton, R.color.cp_cont_b, 1);
            SkinManager.setBackgroundResource(holderItem.lotteryButton, R.drawable.btn_pb_bottom_comment_selector);
        }
        // The item is fetched again by position instead of using the postData parameter, and
        // parseContent runs on every bind before the content is bound.
        PostData data = (PostData) getItem(position);
        if (data != null) {
            data.parseContent();
            bindContent(holderItem, data, convertView, false, position);
        }
        // On API 14-16 hardware rendering is turned off for the list once content requires it
        if (!this.hasClosedGpu && this.isLegacyGpuSdk && holderItem != null && holderItem.contentText.needCloseGpu()) {
            // The list view comes from the page's original page object cast to PbActivity.
            BdListView listView = ((PbActivity) this.mPbActivity.getPageContext().getOrignalPage()).getListView();
            if (listView != null) {
                // The flag is set only once a list view is found, so later binds try again if none
                // was available.
                this.hasClosedGpu = true;
                CompatibleUtile.getInstance().closeViewGpu(listView);
            }
        }
        return convertView;
    }

    // Does nothing unless holder, post and thread are all present. It first resets the content
    // text's margins, padding and highlight so a recycled row starts the same way on every bind,
    // then handles floor 1, the lottery button and the rich text.
    private void bindContent(PbLotteryViewHolder holderItem, PostData postData, View convertView, boolean needLog, int position) {
        if (holderItem != null && postData != null && this.threadData.getThread() != null) {
            setTextLeftMargin(holderItem.contentText, (int) this.mContext.getResources().getDimension(2131165300));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holderItem.contentText.getLayoutParams();
            params.bottomMargin = 0;
            params.topMargin = 0;
            holderItem.contentText.setLayoutParams(params);
            holderItem.contentText.setPadding(0, 0, 0, 0);
            holderItem.contentText.setHighlightText(null);
            // Only the floor-1 post shows the gift list and may show the praise bar; other floors
            // hide the gift list.
            if (postData.getFloor() == 1) {
                holderItem.giftListView.setVisibility(View.VISIBLE);
                String userName = null;
                String userNameShow = null;
                // With no author, the gift list gets null names and user id 0.
                long userId = 0L;
                if (postData.getAuthor() != null) {
                    userId = postData.getAuthor().getUserIdLong();
                    userName = postData.getAuthor().getUserName();
                    userNameShow = postData.getAuthor().getName_show();
                }
                // Thread and post ids are parsed to long with 0 as fallback, so an unparsable id
                // becomes 0.
                holderItem.giftListView.setData(postData.getGiftData(), userName, userNameShow, userId, NumberParser.toLong(this.threadData.getThread().getId(), 0L), NumberParser.toLong(postData.getId(), 0L));
                holderItem.giftListView.onChangeSkinType();
                if (this.showPraise) {
                    PraiseData praiseData = this.threadData.getThread().getPraise();
                    // The praise bar, its divider and icon appear only when the praise data lists
                    // at least one user; otherwise all three are hidden.
                    if (praiseData == null || praiseData.getUser() == null || praiseData.getUser().size() <= 0) {
                        holderItem.praiseView.setVisibility(View.GONE);
                        holderItem.praiseDivider.setVisibility(View.GONE);
                        holderItem.praiseIcon.setVisibility(View.GONE);
                    } else {
                        holderItem.praiseView.setVisibility(View.VISIBLE);
                        holderItem.praiseDivider.setVisibility(View.VISIBLE);
                        holderItem.praiseIcon.setVisibility(View.VISIBLE);
                        holderItem.praiseView.setIsFromPb(true);
                        holderItem.praiseView.setData(praiseData, this.threadData.getThread().getId(), praiseData.getPostId(), true);
                        holderItem.praiseView.changeSkinType(this.mSkinType);
                    }
                } else {
                    holderItem.praiseView.setVisibility(View.GONE);
                    holderItem.praiseDivider.setVisibility(View.GONE);
                    holderItem.praiseIcon.setVisibility(View.GONE);
                }
                setTextLeftMargin(holderItem.contentText, (int) this.mContext.getResources().getDimension(2131165300));
            } else {
                holderItem.giftListView.setVisibility(View.GONE);
            }
            holderItem.contentText.getLayoutStrategy().setVideoIconRes(2130842664);
            holderItem.contentText.setTextColor(SkinManager.getColor(2131427541));
            holderItem.contentText.setLinkTextColor(SkinManager.getColor(2131428038));
            holderItem.contentText.setLinkTextColor(SkinManager.getColor(2131428038));
            // The placeholder drawable shown before images load depends on the row style.
            if (this.isSimpleStyle) {
                holderItem.contentText.getLayoutStrategy().setPlaceholderRes(2130842087);
            } else {
                holderItem.contentText.getLayoutStrategy().setPlaceholderRes(2130840067);
            }
            holderItem.contentText.setIsFromCDN(this.mIsFromCDN);
            TbRichText tbRichText = null;
            // Lottery threads show only the text entries of the first floor, so an entry list of
            // [text, image, text] becomes a rich text of two entries.
            if (postData.getFloor() == 1 && this.threadData.getThread().isLotteryThread()) {
                // Only text parts of the first floor are shown
                ArrayList<TbRichTextData> data = new ArrayList<>();
                TbRichText richText = postData.getRichText();
                if (richText != null && richText.getDataList() != null) {
                    ArrayList<TbRichTextData> richTextDatas = richText.getDataList();
                    for (int i = 0; i < richTextDatas.size(); i++) {
                        TbRichTextData richTextData = richTextDatas.get(i);
                        if (richTextData.getType() == 1) {
                            data.add(richTextData);
                        }
                    }
                }
                tbRichText = new TbRichText(this.mContext, data);
                // Hidden by default and shown again only for lottery types 1, 2 and 4.
                holderItem.lotteryButton.setVisibility(View.GONE);
                // Final so the click listener keeps the type that was current when this row was
                // bound.
                final int lotteryType = this.threadData.getThread().getLotteryType();
                if (lotteryType == 1 || lotteryType == 2 || lotteryType == 4) {
                    holderItem.lotteryButton.setVisibility(View.VISIBLE);
                    holderItem.lotteryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rapid repeat taps are ignored, and nothing happens unless
                            // checkUpIsLogin returns true.
                            if (!FastClickUtil.isFastDoubleClick() && PbLotteryAdapter.this.mPbActivity.checkUpIsLogin()) {
                                if (PbLotteryAdapter.this.mPbActivity.getPbView() != null) {
                                    PbLotteryAdapter.this.mPbActivity.getPbView().hideKeyboard();
                                    PbLotteryAdapter.this.mPbActivity.getPbView().hideEditor();
                                }
                                if (lotteryType == 1) {
                                    // Type 1: with no forum, or when the forum's isLike is not 1,
                                    // the dialog is shown; otherwise a request of type 0 is sent
                                    // directly. For example, isLike 0 opens the dialog, whose
                                    // confirm sends type 1.
                                    if (PbLotteryAdapter.this.threadData.getForum() == null || PbLotteryAdapter.this.threadData.getForum().isLike() != 1) {
                                        PbLotteryAdapter.this.showLotteryDialog();
                                    } else {
                                        PbLotteryAdapter.this.sendLotteryRequest(0);
                                    }
                                    // Statistic c10396 is logged after either type-1 path, with
                                    // forum, thread and current account ids.
                                    if (PbLotteryAdapter.this.threadData != null) {
                                        String uid = TbadkCoreApplication.getCurrentAccount();
                                        TiebaStatic.log(new StatisticItem("c10396").param("fid", PbLotteryAdapter.this.threadData.getForumId()).param("tid", PbLotteryAdapter.this.threadData.getThreadId()).param("uid", uid));
                                        return;
                                    }
                                    return;
                                }
                                // Types 2 and 4 open the thread's lottery URL in the browser and
                                // log a click event; a null URL makes the tap do nothing.
                                if (PbLotteryAdapter.this.threadData != null && PbLotteryAdapter.this.threadData.getThread() != null && PbLotteryAdapter.this.threadData.getThread().getLotteryUrl() != null) {
                                    BrowserHelper.openUrl(PbLotteryAdapter.this.mContext, PbLotteryAdapter.this.threadData.getThread().getLotteryUrl());
                                    TiebaStatic.eventStat(PbLotteryAdapter.this.mContext, "lottery", "click", 1, "page", "pb");
                                }
                            }
                        }
                    });
                }
                Integer textSource = lotteryTextMap.get(Integer.valueOf(lotteryType));
                if (textSource != null) {
                    holderItem.lotteryButton.setText(textSource.intValue());
                }
            } else {
                holderItem.lotteryButton.setVisibility(View.GONE);
            }
            // Rows that are not a lottery first floor fall back to the post's full rich text.
            if (tbRichText == null) {
                tbRichText = postData.getRichText();
            }
            // The second argument is true only while the GPU has not yet been switched off on an
            // API 14–16 device.
            if (!this.hasClosedGpu && this.isLegacyGpuSdk) {
                holderItem.contentText.setRichText(tbRichText, true);
            } else {
                holderItem.contentText.setRichText(tbRichText, false);
            }
            bindTags(holderItem, postData);
            bindClickListener(holderItem, postData);
        }
    }

    // Shows the tag strip when the post carries lottery info and hides it otherwise. The title
    // falls back to a default string, up to two action links are set from the action list, and up
    // to three tag views are filled from the tag list.
    private void bindTags(PbLotteryViewHolder holderItem, PostData post) {
        if (post != null && post.getLotteryInfo() != null) {
            SkinManager.setViewTextColorForSkin(holderItem.firstLinkView, 2131428038, 1, this.mSkinType);
            SkinManager.setViewTextColorForSkin(holderItem.secondLinkView, 2131428038, 1, this.mSkinType);
            SkinManager.setViewTextColorForSkin(holderItem.titleText, R.color.cp_cont_b, 1, this.mSkinType);
            SkinManager.setBackgroundColorForSkin(holderItem.leftSeparator, 2131427941, this.mSkinType);
            SkinManager.setBackgroundColorForSkin(holderItem.rightSeparator, 2131427941, this.mSkinType);
            PostLotteryInfo lottery = post.getLotteryInfo();
            if (lottery == null) {
                holderItem.tagLayout.setVisibility(View.GONE);
                return;
            }
            holderItem.tagLayout.setVisibility(View.VISIBLE);
            String title = lottery.getTitle();
            // A null or empty title is replaced by a default string resource.
            if (!StringUtils.isNULL(title)) {
                holderItem.titleText.setText(title);
            } else {
                holderItem.titleText.setText(2131690152);
            }
            // Both links are hidden first so a recycled row shows only the links present in this
            // post.
            holderItem.firstLinkView.setVisibility(View.GONE);
            holderItem.secondLinkView.setVisibility(View.GONE);
            List<LotteryActionInfo> actionList = lottery.getActionList();
            if (actionList != null) {
                for (LotteryActionInfo lotteryActionInfo : actionList) {
                    if (lotteryActionInfo != null) {
                        // Actions of type "1" fill the first link and type "2" the second; a later
                        // action of the same type overwrites an earlier one, and actions without a
                        // description are skipped. The link is stored as the view's tag for the
                        // common click listener, which receives the view.
                        if ("1".equals(lotteryActionInfo.getType()) && !StringUtils.isNULL(lotteryActionInfo.getDescription())) {
                            holderItem.firstLinkView.setVisibility(View.VISIBLE);
                            holderItem.firstLinkView.setText(lotteryActionInfo.getDescription());
                            holderItem.firstLinkView.setTag(lotteryActionInfo.getLink());
                            holderItem.firstLinkView.setOnClickListener(this.mCommonClickListener);
                        } else if ("2".equals(lotteryActionInfo.getType()) && !StringUtils.isNULL(lotteryActionInfo.getDescription())) {
                            holderItem.secondLinkView.setVisibility(View.VISIBLE);
                            holderItem.secondLinkView.setText(lotteryActionInfo.getDescription());
                            holderItem.secondLinkView.setTag(lotteryActionInfo.getLink());
                            holderItem.secondLinkView.setOnClickListener(this.mCommonClickListener);
                        }
                    }
                }
            }
            List<LotteryTagInfo> tagList = lottery.getTagList();
            // The container is emptied on every bind; tag views are then reused from the holder's
            // cache, keyed by slot index 0–2.
            holderItem.tagContainer.removeAllViews();
            if (tagList != null && tagList.size() != 0) {
                int length = tagList.size();
                if (holderItem.tagViewCache == null) {
                    holderItem.tagViewCache = new SparseArray<>();
                }
                // At most three tags are shown
                int currentShownCount = 0;
                // Null entries are skipped without using a slot, so [null, a, b, c, d] shows a, b
                // and c in slots 0, 1 and 2.
                for (int i = 0; i < length && currentShownCount < 3; i++) {
                    LotteryTagInfo lotteryTagInfo = tagList.get(i);
                    if (lotteryTagInfo != null) {
                        LotteryTagView tagView = holderItem.tagViewCache.get(currentShownCount);
                        if (tagView == null) {
                            tagView = new LotteryTagView(this.mContext);
                            // Each tag view handles its own clicks.
                            tagView.setOnClickListener(tagView);
                            holderItem.tagViewCache.put(currentShownCount, tagView);
                        }
                        tagView.setData(lotteryTagInfo);
                        tagView.changeSkin(this.mPbActivity.getPageContext(), this.mSkinType);
                        if (tagView.getIcon() != null) {
                            tagView.getIcon().setVisibility(View.GONE);
                        }
                        // -2 is WRAP_CONTENT in both directions.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                        tagView.setLayoutParams(params);
                        tagView.setPadding(0, 0, 0, ScreenUtil.getDimens(this.mContext, R.dimen.interview_guide_offset));
                        holderItem.tagContainer.addView(tagView, params);
                        currentShownCount++;
                    }
                }
            }
            return;
        }
        // Reached when the post or its lottery info is null.
        holderItem.tagLayout.setVisibility(View.GONE);
    }

    // The content gets the common click listener only when the post has a bimg URL and the row
    // uses the simple style; otherwise its click listener is cleared. The inner text view gets a
    // no-op listener with selection checking turned off.
    private void bindClickListener(PbLotteryViewHolder holderItem, PostData postData) {
        if (!TextUtils.isEmpty(postData.getBimg_url()) && this.isSimpleStyle) {
            holderItem.contentText.setOnClickListener(this.mCommonClickListener);
        } else {
            holderItem.contentText.setOnClickListener(null);
        }
        holderItem.contentText.setTextViewCheckSelection(false);
        holderItem.contentText.setTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    // Sets the left margin and shrinks the maximum image width by the margin's excess over
    // basicMargin. For example, with contentWidth 1000, basicMargin 20 and leftMargin 30, the
    // maximum image width becomes 990.
    private void setTextLeftMargin(TbRichTextView text, int leftMargin) {
        if (text != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) text.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            int leftMarginDiff = leftMargin - this.basicMargin;
            text.getLayoutStrategy().setMaxImageWidth(this.contentWidth - leftMarginDiff);
            text.setLayoutParams(layoutParams);
        }
    }

    // Applies the listeners stored by the setters on every bind, so a null stored listener clears
    // the one on a recycled view.
    private void bindListeners(PbLotteryViewHolder holderItem) {
        holderItem.contentText.setOnLongClickListener(this.longClickListener);
        holderItem.contentText.setOnTouchListener(this.touchListener);
        holderItem.contentText.setOnImageClickListener(this.imageClickListener);
        // The emotion click listener comes from the page's emotionHelper, reached through the
        // original page cast to PbActivity.
        holderItem.contentText.setOnEmotionClickListener(((PbActivity) this.mPbActivity.getPageContext().getOrignalPage()).emotionHelper.onEmotionClickListener);
    }

    @Override
    public void onClick(View v) {
    }

    // Has to be called before the first bind, since binding reads the thread and forum from this
    // object without a null check.
    public void setThreadData(PbPageData threadData) {
        this.threadData = threadData;
    }

    public void setHostId(String hostId) {
    }

    // Affects only view holders created after this call.
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setSimpleStyle(boolean simpleStyle) {
        this.isSimpleStyle = simpleStyle;
    }

    public void setShowPraise(boolean showPraise) {
        this.showPraise = showPraise;
    }

    public void setShouldRefresh(boolean shouldRefresh) {
    }

    public void setMoreClickListener(View.OnClickListener listener) {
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

    // Builds a two-button dialog from string resources. Cancel dismisses it and logs c10398 with
    // is_like "2"; confirm dismisses it, sends a lottery request of type 1 and logs c10398 with
    // is_like "1". The account id is captured when the dialog is built, not when a button is
    // tapped.
    private void showLotteryDialog() {
        if (this.mPbActivity != null) {
            final String currentAccountID = TbadkCoreApplication.getCurrentAccount();
            PbDialogHelper dialog = new PbDialogHelper(this.mPbActivity.getActivity());
            PbDialogHelper.BodyInfo bodyInfo = new PbDialogHelper.BodyInfo();
            bodyInfo.mPageContext = this.mPbActivity.getPageContext();
            bodyInfo.title = this.mPbActivity.getPageContext().getPageActivity().getString(2131692607);
            bodyInfo.message = this.mPbActivity.getPageContext().getPageActivity().getString(2131690127);
            bodyInfo.cancelText = this.mPbActivity.getActivity().getString(2131690697);
            bodyInfo.confirmText = this.mPbActivity.getActivity().getString(2131690124);
            bodyInfo.cancelListener = new DialogBuilder.OnDialogClickListener() {
                public void onClick(DialogBuilder dialogBuilder) {
                    dialogBuilder.dismiss();
                    if (PbLotteryAdapter.this.threadData != null) {
                        TiebaStatic.log(new StatisticItem("c10398").param("fid", PbLotteryAdapter.this.threadData.getForumId()).param("tid", PbLotteryAdapter.this.threadData.getThreadId()).param("uid", currentAccountID).param("is_like", "2"));
                    }
                }
            };
            bodyInfo.confirmListener = new DialogBuilder.OnDialogClickListener() {
                public void onClick(DialogBuilder dialogBuilder) {
                    dialogBuilder.dismiss();
                    PbLotteryAdapter.this.sendLotteryRequest(1);
                    if (PbLotteryAdapter.this.threadData != null) {
                        TiebaStatic.log(new StatisticItem("c10398").param("fid", PbLotteryAdapter.this.threadData.getForumId()).param("tid", PbLotteryAdapter.this.threadData.getThreadId()).param("uid", currentAccountID).param("is_like", "1"));
                    }
                }
            };
            dialog.showDialog(bodyInfo);
        }
    }

    // Sends a lottery request only when no progress bar is showing and the thread has a forum, a
    // thread, and a non-empty activity list whose first entry is not null. Activity, product and
    // sku ids come from that first entry. The type is 0 from a direct tap and 1 from the dialog's
    // confirm.
    private void sendLotteryRequest(int type) {
        if (!this.mPbActivity.isProgressBarShown() && this.threadData.getForum() != null && this.threadData.getThread() != null && this.threadData.getThread().getLotteryActivities() != null
                && this.threadData.getThread().getLotteryActivities().size() > 0 && this.threadData.getThread().getLotteryActivities().get(0) != null) {
            String forumId = this.threadData.getForum().getId();
            String threadId = this.threadData.getThread().getId();
            int lotteryTaskType = ((LotteryActivityItem) this.threadData.getThread().getLotteryActivities().get(0)).getActivityId();
            int productId = ((LotteryActivityItem) this.threadData.getThread().getLotteryActivities().get(0)).getProductId();
            int sku_id = ((LotteryActivityItem) this.threadData.getThread().getLotteryActivities().get(0)).getSkuId();
            // Only one lottery request may be pending at a time
            if (MessageManager.getInstance().findMessage(1001802, this.mPbActivity.getUniqueId()) == null || MessageManager.getInstance().findMessage(1001802, this.mPbActivity.getUniqueId()).size() == 0) {
                // Showing the progress bar also makes the isProgressBarShown check above block
                // further requests while it stays visible.
                this.mPbActivity.showProgressBar(true, 0, 0);
                PbLotteryRequestMessage requestMessage = new PbLotteryRequestMessage(TbadkCoreApplication.getCurrentAccount(), TbadkCoreApplication.getCurrentAccountName(), forumId, threadId, type, lotteryTaskType, productId, sku_id, this.lotteryModel.getFromType());
                this.mPbActivity.sendMessage(requestMessage);
            }
        }
    }
}
