/*
 * Binds post rows of a thread page into a PbPostViewHolder: it inflates the row, repaints it when
 * the skin type changes, and fills the rich-text content, the gift and praise rows of the first
 * floor, a reply button, and a grade panel of tags and up to three rank items. The list reaches
 * fillPostView through onFillViewHolder, and setPbData must be called before any bind because
 * fillPostView reads the thread's reply type without a null check. On the first floor of a thread
 * whose isInterview() is true, the reply button either asks the user to like the forum (through a
 * dialog, LikeModel and likeCallback), opens the album picker for one image, or opens the thread's
 * jump URL. Listeners and display flags come in through setters and are read again on each bind.
 */
package com.baidu.tieba.pbextra.interview;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.base.LoadDataCallback;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.parse.NumberParser;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.browser.BrowserHelper;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.core.data.PraiseData;
import com.baidu.tbadk.core.dialog.DialogBuilder;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tbadk.editortools.pb.PbEditor;
import com.baidu.tbadk.editortools.pb.PbEditorState;
import com.baidu.tbadk.editortools.sendtool.SendView;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextData;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.compatible.CompatibleUtile;
import com.baidu.tieba.pb.data.PbPageData;
import com.baidu.tieba.pb.listener.PbTouchListener;
import com.baidu.tieba.pb.pb.adapter.IPbAdapter;
import com.baidu.tieba.pb.pb.main.PbActivity;
import com.baidu.tieba.pb.pb.main.PbBaseAdapter;
import com.baidu.tieba.pb.pb.main.PbDialogHelper;
import com.baidu.tieba.pb.view.GradeRankItemView;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tbadkCore.ForumLikeData;
import com.baidu.tieba.tbadkCore.LikeModel;
import com.baidu.tieba.tbadkCore.data.GradeInfo;
import com.baidu.tieba.tbadkCore.data.GradeRankItem;
import com.baidu.tieba.tbadkCore.data.GradeTag;
import com.baidu.tieba.tbadkCore.data.PostData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint({"ResourceAsColor"})
public class PbPostAdapter extends PbBaseAdapter<PostData, PbPostViewHolder> implements View.OnClickListener, IPbAdapter {
    // Width in px available to post content: the screen width minus the extra content margin, set
    // in init. setContentLeftMargin turns it into the max image width.
    private int contentWidthPx;
    private int leftMarginPx;
    // Maps the thread's reply type to the string resource shown on the reply button; the static
    // block below fills types 1, 2 and 4, and types 1 and 4 share one resource.
    private static HashMap<Integer, Integer> textResByType = new HashMap<>();
    private int pageType = 0;
    private boolean showImage = true;
    private boolean showFloor = true;
    private boolean showPraise = true;
    private PbPageData pbData = null;
    private View.OnClickListener mCommonClickListener = null;
    private TbRichTextView.OnImageClickListener onImageClickListener = null;
    private PbTouchListener onTouchListener = null;
    private View.OnLongClickListener longClickListener = null;
    // Becomes true once the list's GPU rendering has been turned off, so closeViewGpu runs at most
    // once per adapter; bindPost also reads it to pick the second argument of setRichText.
    private boolean isGpuClosed = false;
    // GPU rendering of the list is turned off on API 14 to 16
    private final boolean needCloseGpu = Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT <= 16;
    private LikeModel likeModel = null;
    // Called by likeModel after the like request started from the like dialog. A ForumLikeData
    // result with error code 0 and a known forum marks both the forum and the result as liked and
    // broadcasts the result as message 2001266. Any other outcome falls through to a toast of the
    // model's error string, if it has one.
    private LoadDataCallback likeCallback = new LoadDataCallback() {
        @Override
        public void onLoaded(Object obj) {
            if (obj != null && (obj instanceof ForumLikeData)) {
                ForumLikeData likeData = (ForumLikeData) obj;
                if (likeData != null && PbPostAdapter.this.pbData.getForum() != null && PbPostAdapter.this.likeModel.getErrorCode() == 0) {
                    PbPostAdapter.this.pbData.getForum().setLike(1);
                    likeData.setLike(1);
                    // Returning here keeps a successful like from also reaching the error toast
                    // below.
                    MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2001266, likeData));
                    return;
                }
            }
            if (!StringUtils.isNull(PbPostAdapter.this.likeModel.getErrorString())) {
                UiUtils.showToast(TbadkCoreApplication.getInst(), PbPostAdapter.this.likeModel.getErrorString());
            }
        }
    };
    // Icon for rank slots 0, 1 and 2 in bindGradeInfo; its length matches the cap of three rank
    // items, so raising that cap would need more entries here.
    private int[] gradeIconResIds = {2130840393, R.drawable.icon_grade_round_num2, R.drawable.icon_grade_round_num3};

    static {
        textResByType.put(1, 2131692107);
        textResByType.put(2, 2131692386);
        textResByType.put(4, 2131692107);
    }

    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return createPostHolder(viewGroup);
    }

    // Casts the item and holder without checks, so this adapter must only be given PostData items
    // and holders from onCreateViewHolder.
    @Override
    protected View onFillViewHolder(int position, View view, ViewGroup viewGroup, Object obj, TypeAdapter.ViewHolder viewHolder) {
        return fillPostView(position, view, viewGroup, (PostData) obj, (PbPostViewHolder) viewHolder);
    }

    public void setHostId(String str) {
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setReplyClickListener(View.OnClickListener onClickListener) {
    }

    public void setShowFloor(boolean showFloor) {
    }

    // init reads this.mPbActivity and this.mContext rather than its argument, so it has to run
    // after the super constructor.
    public PbPostAdapter(PbActivity pbActivity, BdUniqueId bdUniqueId) {
        super(pbActivity, bdUniqueId);
        init(pbActivity);
    }

    // With a null argument nothing is set up: likeModel stays null and both widths stay 0.
    public void init(PbActivity pbActivity) {
        if (pbActivity != null) {
            this.likeModel = new LikeModel(this.mPbActivity.getPageContext());
            this.likeModel.setLoadDataCallBack(this.likeCallback);
            this.leftMarginPx = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(2131165300);
            // Example: a screen width of 1080 px and an extra margin of 40 px give contentWidthPx
            // = 1040.
            this.contentWidthPx = UiUtils.getScreenWidth(this.mContext) - TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.pb_content_extra_margin);
        }
    }

    // The row is inflated without attaching it to the parent, so the list can add it itself. The
    // holder takes the current showFloor, showImage and pageType values, so changing them later
    // only affects holders created afterwards. The skin is applied at once, since a new holder's
    // mSkinType starts at 3.
    protected PbPostViewHolder createPostHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(this.mContext).inflate(2130903958, viewGroup, false);
        PbPostViewHolder pbPostViewHolder = new PbPostViewHolder(inflate, this.showFloor, this.showImage, this.pageType, false);
        applySkin(pbPostViewHolder);
        return pbPostViewHolder;
    }

    // Repaints only when the app's skin type differs from the one recorded on the holder, then
    // records it, so repeated binds under the same skin do no color work. A null holder is
    // ignored.
    private void applySkin(PbPostViewHolder pbPostViewHolder) {
        if (pbPostViewHolder != null) {
            int skinType = TbadkCoreApplication.getInst().getSkinType();
            if (pbPostViewHolder.mSkinType != skinType) {
                SkinManager.setBackgroundColor(pbPostViewHolder.praiseDivider, R.color.cp_bg_line_b);
                SkinManager.setBackgroundColor(pbPostViewHolder.praiseView, R.color.interview_footer_bg);
                SkinManager.setBackgroundColor(pbPostViewHolder.praiseIcon, R.color.interview_footer_bg);
                SkinManager.setImageColor(pbPostViewHolder.praiseIcon, R.color.cp_bg_line_b);
                SkinManager.setBackgroundColor(pbPostViewHolder.mBottomLine, R.color.cp_bg_line_b);
                SkinManager.setBackgroundColor(pbPostViewHolder.contentView, R.color.cp_bg_line_e);
                pbPostViewHolder.mSkinType = skinType;
            }
        }
    }

    // Binding order: base fill, then the current skin type into mSkinType (read later by the
    // praise and grade views), listeners, skin, reply button style, and the post itself. The GPU
    // check comes last because it looks at the content after bindPost has set its rich text.
    protected View fillPostView(int position, View view, ViewGroup viewGroup, PostData postData, PbPostViewHolder pbPostViewHolder) {
        super.onFillViewHolder(position, view, viewGroup, postData, pbPostViewHolder);
        this.mSkinType = TbadkCoreApplication.getInst().getSkinType();
        bindListeners(pbPostViewHolder);
        applySkin(pbPostViewHolder);
        // The post is fetched again by position instead of using the postData argument; a null
        // item skips bindPost, so the row keeps whatever a recycled view last showed.
        PostData boundPost = (PostData) getItem(position);
        int replyType = this.pbData.getThread().getReplyType();
        // Reply types 1 and 4 share one button style and type 2 gets the comment style; any other
        // type leaves the style the recycled view already had.
        if (replyType == 1 || replyType == 4) {
            SkinManager.setViewTextColor(pbPostViewHolder.replyButton, R.color.interview_guide_text, 1);
            SkinManager.setBackgroundResource(pbPostViewHolder.replyButton, 2130839129);
        } else if (replyType == 2) {
            SkinManager.setViewTextColor(pbPostViewHolder.replyButton, R.color.cp_cont_b, 1);
            SkinManager.setBackgroundResource(pbPostViewHolder.replyButton, R.drawable.btn_pb_bottom_comment_selector);
        }
        if (boundPost != null) {
            boundPost.prepareContent();
            bindPost(pbPostViewHolder, boundPost, view, false, position);
        }
        // On API 14 to 16, the first bound row whose content has an image turns off GPU rendering
        // for the whole list view; isGpuClosed keeps this from happening again.
        if (!this.isGpuClosed && this.needCloseGpu && pbPostViewHolder != null && pbPostViewHolder.contentText.hasImage()) {
            BdListView listView = ((PbActivity) this.mPbActivity.getPageContext().getOrignalPage()).getListView();
            if (listView != null) {
                this.isGpuClosed = true;
                CompatibleUtile.getInstance().closeViewGpu(listView);
            }
        }
        return view;
    }

    // Holders are recycled across posts, so margins, padding and the text tag are reset at the
    // start of every bind. Floor 1 gets the gift row and, when allowed, the praise row; every
    // other floor hides the gift row.
    private void bindPost(PbPostViewHolder pbPostViewHolder, PostData postData, View view, boolean extraFlag, int position) {
        if (pbPostViewHolder != null && postData != null) {
            // Uses the same dimension resource that init reads into leftMarginPx, so the extra
            // margin in setContentLeftMargin is near zero and the max image width stays near
            // contentWidthPx.
            setContentLeftMargin(pbPostViewHolder.contentText, (int) this.mContext.getResources().getDimension(2131165300));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pbPostViewHolder.contentText.getLayoutParams();
            layoutParams.bottomMargin = 0;
            layoutParams.topMargin = 0;
            pbPostViewHolder.contentText.setLayoutParams(layoutParams);
            pbPostViewHolder.contentText.setPadding(0, 0, 0, 0);
            pbPostViewHolder.contentText.setTextTag(null);
            if (postData.getFloorNum() == 1) {
                pbPostViewHolder.giftView.setVisibility(View.VISIBLE);
                String userName = null;
                String nameShow = null;
                // Without an author, the gift row gets null names and user id 0.
                long userId = 0;
                if (postData.getAuthor() != null) {
                    userId = postData.getAuthor().getUserIdLong();
                    userName = postData.getAuthor().getUserName();
                    nameShow = postData.getAuthor().getName_show();
                }
                // Thread and post ids are parsed as long, with 0 as the result for text that is
                // not a number.
                pbPostViewHolder.giftView.setGiftData(postData.getGiftInfo(), userName, nameShow, userId, NumberParser.parseLong(this.pbData.getThread().getId(), 0L), NumberParser.parseLong(postData.getId(), 0L));
                pbPostViewHolder.giftView.onChangeSkinType();
                if (this.showPraise) {
                    PraiseData praiseData = this.pbData.getThread().getPraise();
                    // The praise row, its divider and its icon are shown together only when
                    // showPraise is set and at least one user has praised the thread.
                    if (praiseData != null && praiseData.getUser() != null && praiseData.getUser().size() > 0) {
                        pbPostViewHolder.praiseView.setVisibility(View.VISIBLE);
                        pbPostViewHolder.praiseDivider.setVisibility(View.VISIBLE);
                        pbPostViewHolder.praiseIcon.setVisibility(View.VISIBLE);
                        pbPostViewHolder.praiseView.setIsFromPb(true);
                        pbPostViewHolder.praiseView.setData(praiseData, this.pbData.getThread().getId(), praiseData.getPostId(), true);
                        pbPostViewHolder.praiseView.changeSkinType(this.mSkinType);
                    } else {
                        pbPostViewHolder.praiseView.setVisibility(View.GONE);
                        pbPostViewHolder.praiseDivider.setVisibility(View.GONE);
                        pbPostViewHolder.praiseIcon.setVisibility(View.GONE);
                    }
                } else {
                    pbPostViewHolder.praiseView.setVisibility(View.GONE);
                    pbPostViewHolder.praiseDivider.setVisibility(View.GONE);
                    pbPostViewHolder.praiseIcon.setVisibility(View.GONE);
                }
                setContentLeftMargin(pbPostViewHolder.contentText, (int) this.mContext.getResources().getDimension(2131165300));
            } else {
                pbPostViewHolder.giftView.setVisibility(View.GONE);
            }
            pbPostViewHolder.contentText.getLayoutStrategy().setLeftIconRes(2130842664);
            pbPostViewHolder.contentText.setTextColor(SkinManager.getColor(2131427541));
            pbPostViewHolder.contentText.setLinkTextColor(SkinManager.getColor(2131428038));
            pbPostViewHolder.contentText.setLinkTextColor(SkinManager.getColor(2131428038));
            // The image icon resource of the rich text depends on showImage.
            if (this.showImage) {
                pbPostViewHolder.contentText.getLayoutStrategy().setImageIconRes(R.drawable.god_rank_bg);
            } else {
                pbPostViewHolder.contentText.getLayoutStrategy().setImageIconRes(2130840067);
            }
            pbPostViewHolder.contentText.setIsFromCDN(this.mIsFromCDN);
            TbRichText richText = null;
            if (postData.getFloorNum() == 1 && this.pbData.getThread().isInterview()) {
                // the first floor of such a thread only shows its text items
                ArrayList arrayList = new ArrayList();
                TbRichText sourceText = postData.getRichText();
                if (sourceText != null && sourceText.getItemList() != null) {
                    ArrayList items = sourceText.getItemList();
                    for (int i = 0; i < items.size(); i++) {
                        TbRichTextData tbRichTextData = (TbRichTextData) items.get(i);
                        if (tbRichTextData.getType() == 1) {
                            arrayList.add(tbRichTextData);
                        }
                    }
                }
                // The filtered list may be empty, but richText is non-null here, so the
                // getRichText fallback below does not apply to this floor.
                richText = new TbRichText(this.mContext, arrayList);
                // The button is hidden first and shown again only for reply types 1, 2 and 4;
                // every other floor hides it in the else branch.
                pbPostViewHolder.replyButton.setVisibility(View.GONE);
                int replyType = this.pbData.getThread().getReplyType();
                if (replyType == 1 || replyType == 2 || replyType == 4) {
                    pbPostViewHolder.replyButton.setVisibility(View.VISIBLE);
                    pbPostViewHolder.replyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the reply type again from pbData at click time, not the value
                            // that was bound. Type 1 logs c10400 and then shows the like dialog
                            // when the forum is unknown or isLike() is not 1, or opens the image
                            // editor otherwise. Other types with a jump URL open it in the
                            // browser. Nothing happens when checkUpIsLogin returns false.
                            if (PbPostAdapter.this.mPbActivity.checkUpIsLogin()) {
                                if (PbPostAdapter.this.pbData != null && PbPostAdapter.this.pbData.getThread() != null && PbPostAdapter.this.pbData.getThread().getReplyType() == 1) {
                                    String currentAccount = TbadkCoreApplication.getCurrentAccount();
                                    TiebaStatic.log(new StatisticItem("c10400").param("fid", PbPostAdapter.this.pbData.getForumId()).param("tid", PbPostAdapter.this.pbData.getThreadId()).param("uid", currentAccount));
                                    if (PbPostAdapter.this.pbData.getForum() == null || PbPostAdapter.this.pbData.getForum().isLike() != 1) {
                                        PbPostAdapter.this.showLikeDialog();
                                    } else {
                                        PbPostAdapter.this.openImageEditor();
                                    }
                                } else if (PbPostAdapter.this.pbData != null && PbPostAdapter.this.pbData.getThread() != null && PbPostAdapter.this.pbData.getThread().getJumpUrl() != null) {
                                    BrowserHelper.openUrl(PbPostAdapter.this.mContext, PbPostAdapter.this.pbData.getThread().getJumpUrl());
                                    TiebaStatic.eventStat(PbPostAdapter.this.mContext, "show_picture", "click", 1, new Object[]{"page", "pb"});
                                }
                            }
                        }
                    });
                    pbPostViewHolder.replyButton.setEnabled(true);
                }
                // Example: reply type 2 picks its mapped string. Type 3 has no entry, so the
                // button keeps the text from the layout or from an earlier bind.
                Integer num = textResByType.get(Integer.valueOf(replyType));
                if (num != null) {
                    pbPostViewHolder.replyButton.setText(num.intValue());
                }
            } else {
                pbPostViewHolder.replyButton.setVisibility(View.GONE);
            }
            if (richText == null) {
                richText = postData.getRichText();
            }
            // The second argument is true only on API 14 to 16 while the list's GPU rendering has
            // not yet been closed.
            if (this.isGpuClosed || !this.needCloseGpu) {
                pbPostViewHolder.contentText.setRichText(richText, false);
            } else {
                pbPostViewHolder.contentText.setRichText(richText, true);
            }
            bindGradeInfo(pbPostViewHolder, postData);
            bindClick(pbPostViewHolder, postData);
        }
    }

    // Fills the grade panel. Tag type "1" goes to tagFirst and type "2" to tagSecond, and only
    // when the tag has a description. The tag's link is stored as the view's tag for
    // mCommonClickListener, and a later tag of the same type overwrites an earlier one. Rank items
    // are laid out below the tags; with none, a no-data view takes their place.
    private void bindGradeInfo(PbPostViewHolder pbPostViewHolder, PostData postData) {
        if (postData == null || postData.getGradeInfo() == null) {
            pbPostViewHolder.gradeContainer.setVisibility(View.GONE);
            return;
        }
        pbPostViewHolder.gradeContainer.setVisibility(View.VISIBLE);
        SkinManager.setViewTextColorForSkin(pbPostViewHolder.tagFirst, 2131428038, 1, this.mSkinType);
        SkinManager.setViewTextColorForSkin(pbPostViewHolder.tagSecond, 2131428038, 1, this.mSkinType);
        SkinManager.setViewTextColorForSkin(pbPostViewHolder.gradeTitle, R.color.cp_cont_b, 1, this.mSkinType);
        SkinManager.setBackgroundColorForSkin(pbPostViewHolder.leftDivider, 2131427941, this.mSkinType);
        SkinManager.setBackgroundColorForSkin(pbPostViewHolder.rightDivider, 2131427941, this.mSkinType);
        GradeInfo gradeInfo = postData.getGradeInfo();
        if (gradeInfo == null) {
            pbPostViewHolder.gradeContainer.setVisibility(View.GONE);
            return;
        }
        String title = gradeInfo.getTitle();
        if (!StringUtils.isNULL(title)) {
            pbPostViewHolder.gradeTitle.setText(title);
        } else {
            // Default title used when the grade info has no title.
            pbPostViewHolder.gradeTitle.setText(2131693699);
        }
        pbPostViewHolder.tagFirst.setVisibility(View.GONE);
        pbPostViewHolder.tagSecond.setVisibility(View.GONE);
        List<GradeTag> tags = gradeInfo.getTags();
        if (tags != null) {
            for (GradeTag tag : tags) {
                if (tag != null) {
                    if ("1".equals(tag.getType())) {
                        if (!StringUtils.isNULL(tag.getDescription())) {
                            pbPostViewHolder.tagFirst.setVisibility(View.VISIBLE);
                            pbPostViewHolder.tagFirst.setText(tag.getDescription());
                            pbPostViewHolder.tagFirst.setTag(tag.getLink());
                            pbPostViewHolder.tagFirst.setOnClickListener(this.mCommonClickListener);
                        }
                    } else if ("2".equals(tag.getType()) && !StringUtils.isNULL(tag.getDescription())) {
                        pbPostViewHolder.tagSecond.setVisibility(View.VISIBLE);
                        pbPostViewHolder.tagSecond.setText(tag.getDescription());
                        pbPostViewHolder.tagSecond.setTag(tag.getLink());
                        pbPostViewHolder.tagSecond.setOnClickListener(this.mCommonClickListener);
                    }
                }
            }
        }
        List<GradeRankItem> rankItems = gradeInfo.getRankItems();
        // Clearing first keeps a recycled row from stacking views; the cached rank and no-data
        // views become detached here, so they can be added again.
        pbPostViewHolder.tagContainer.removeAllViews();
        if (rankItems == null || rankItems.size() == 0) {
            addNoDataView(pbPostViewHolder);
            pbPostViewHolder.tagSecond.setVisibility(View.GONE);
            return;
        }
        int size = rankItems.size();
        if (pbPostViewHolder.tagViews == null) {
            pbPostViewHolder.tagViews = new SparseArray<>();
        }
        // at most three rank items are shown
        int i = 0;
        // i counts the slots filled and i2 walks the list; null items use no slot. Example: [null,
        // a, b, c, d] puts a, b and c in slots 0, 1 and 2, and d is dropped.
        for (int i2 = 0; i2 < size && i < 3; i2++) {
            GradeRankItem rankItem = rankItems.get(i2);
            if (rankItem != null) {
                // Each slot's view is cached on the holder by slot index and built only once,
                // acting as its own click listener.
                GradeRankItemView itemView = pbPostViewHolder.tagViews.get(i);
                if (itemView == null) {
                    itemView = new GradeRankItemView(this.mContext);
                    itemView.setOnClickListener(itemView);
                    pbPostViewHolder.tagViews.put(i, itemView);
                }
                itemView.reset();
                itemView.setData(rankItem);
                itemView.onChangeSkinType(this.mPbActivity.getPageContext(), this.mSkinType);
                itemView.setIconResId(this.gradeIconResIds[i]);
                // -2 is WRAP_CONTENT for both width and height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                itemView.setLayoutParams(layoutParams);
                itemView.setPadding(0, 0, 0, UiUtils.getDimens(this.mContext, 2131165255));
                pbPostViewHolder.tagContainer.addView(itemView, layoutParams);
                i++;
            }
        }
        // A list whose items are all null is handled the same way as an empty list.
        if (i == 0) {
            addNoDataView(pbPostViewHolder);
            pbPostViewHolder.tagSecond.setVisibility(View.GONE);
            return;
        }
        // tagSecond is made visible whenever at least one rank item is placed, whether or not a
        // type "2" tag set its text above.
        pbPostViewHolder.tagSecond.setVisibility(View.VISIBLE);
    }

    // The no-data view is created once per holder and skinned only when created. Every call gives
    // it full width (-1 is MATCH_PARENT) with a bottom margin and adds it to tagContainer, which
    // the caller has just cleared.
    private void addNoDataView(PbPostViewHolder pbPostViewHolder) {
        if (pbPostViewHolder.mNoDataView == null) {
            pbPostViewHolder.mNoDataView = NoDataViewFactory.createView(this.mContext, null, NoDataViewFactory.ImageConfig.create(NoDataViewFactory.ImgType.NODATA, 0), NoDataViewFactory.TextConfig.create(this.mContext.getResources().getString(2131693700), this.mContext.getResources().getString(2131693680)), null);
            pbPostViewHolder.mNoDataView.onChangeSkinType(this.mPbActivity.getPageContext(), this.mSkinType);
            pbPostViewHolder.mNoDataView.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, 0, 0, UiUtils.getDimens(this.mContext, 2131165255));
        pbPostViewHolder.mNoDataView.setLayoutParams(layoutParams);
        pbPostViewHolder.tagContainer.addView(pbPostViewHolder.mNoDataView);
    }

    private void bindClick(PbPostViewHolder pbPostViewHolder, PostData postData) {
        // Clicks on the content reach mCommonClickListener only when the post has a big-image URL
        // and images are shown; otherwise any earlier listener is removed.
        if (TextUtils.isEmpty(postData.getBimg_url()) || !this.showImage) {
            pbPostViewHolder.contentText.setOnClickListener(null);
        } else {
            pbPostViewHolder.contentText.setOnClickListener(this.mCommonClickListener);
        }
        pbPostViewHolder.contentText.setTextViewCheckSelection(false);
        pbPostViewHolder.contentText.setTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    // Max image width = contentWidthPx - (leftMargin - leftMarginPx). Example: 1040 - (50 - 30) =
    // 1020. The view's layout params must be LinearLayout params, or the cast fails.
    private void setContentLeftMargin(TbRichTextView tbRichTextView, int leftMargin) {
        if (tbRichTextView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tbRichTextView.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            int extraMargin = leftMargin - this.leftMarginPx;
            tbRichTextView.getLayoutStrategy().setMaxImageWidth(this.contentWidthPx - extraMargin);
            tbRichTextView.setLayoutParams(layoutParams);
        }
    }

    // Set again on every bind because holders are reused. The emotion listener comes from the
    // hosting PbActivity's event controller, so the page must be a PbActivity.
    private void bindListeners(PbPostViewHolder pbPostViewHolder) {
        pbPostViewHolder.contentText.setOnLongClickListener(this.longClickListener);
        pbPostViewHolder.contentText.setOnTouchListener(this.onTouchListener);
        pbPostViewHolder.contentText.setOnImageClickListener(this.onImageClickListener);
        pbPostViewHolder.contentText.setOnEmotionClickListener(((PbActivity) this.mPbActivity.getPageContext().getOrignalPage()).eventController.emotionClickListener);
    }

    // Must be set before the first bind; fillPostView and bindPost read its thread without null
    // checks.
    public void setPbData(PbPageData pbPageData) {
        this.pbData = pbPageData;
    }

    @Override
    public void onClick(View view) {
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setShowPraise(boolean showPraise) {
        this.showPraise = showPraise;
    }

    public void setCommonClickListener(View.OnClickListener onClickListener) {
        this.mCommonClickListener = onClickListener;
    }

    public void setOnImageClickListener(TbRichTextView.OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.longClickListener = onLongClickListener;
    }

    // Prepares the reply editor for one image and up to 140 characters of text. It then sends
    // message 2002001 with an album config carrying the current image selection as JSON, a
    // timestamp string and request code 12002. If the editor has no WriteImagesInfo, the new one
    // made here is only passed to the album config and is not stored in the editor.
    private void openImageEditor() {
        if (this.mPbActivity != null) {
            PbEditor editor = this.mPbActivity.getPbEditor();
            if (editor != null) {
                if (this.mPbActivity.getReplyController() != null) {
                    this.mPbActivity.getReplyController().hideKeyboard();
                }
                PbEditorState.getInstance().setStatus(1);
                editor.setTextMaxLength(140);
                WriteImagesInfo writeImagesInfo = editor.getWriteImagesInfo();
                if (writeImagesInfo == null) {
                    writeImagesInfo = new WriteImagesInfo();
                }
                writeImagesInfo.clear();
                writeImagesInfo.setMaxImagesAllowed(1);
                editor.refreshImages();
                editor.setMaxImageCount(1);
                editor.setSendType(SendView.SEND_TYPE_DEFAULT);
                editor.setDefaultSendType(SendView.SEND_TYPE_DEFAULT);
                String valueOf = String.valueOf(System.currentTimeMillis());
                AlbumActivityConfig albumActivityConfig = new AlbumActivityConfig(this.mContext, writeImagesInfo.toJsonString(), valueOf, 2);
                albumActivityConfig.setRequestCode(12002);
                MessageManager.getInstance().sendMessage(new CustomMessage(2002001, albumActivityConfig));
            }
        }
    }

    // Cancel dismisses the dialog and logs c10409 with is_like "2". Confirm dismisses it, asks
    // likeModel to like the forum by name and id, and logs is_like "1"; the outcome arrives in
    // likeCallback. Exceptions inside either handler are caught and ignored.
    private void showLikeDialog() {
        if (this.mPbActivity != null) {
            // The account is read once when the dialog opens and used by both handlers.
            final String currentAccount = TbadkCoreApplication.getCurrentAccount();
            PbDialogHelper dialogHelper = new PbDialogHelper(this.mPbActivity.getActivity());
            PbDialogHelper.DialogParams params = new PbDialogHelper.DialogParams();
            params.mPageContext = this.mPbActivity.getPageContext();
            params.title = this.mPbActivity.getPageContext().getPageActivity().getString(2131692607);
            params.message = this.mPbActivity.getPageContext().getPageActivity().getString(2131690128);
            params.cancelText = TbadkCoreApplication.getInst().getString(2131690697);
            params.confirmText = TbadkCoreApplication.getInst().getString(2131690124);
            params.onCancel = new DialogBuilder.OnDialogClickListener() {
                @Override
                public void onClick(DialogBuilder dialogBuilder) {
                    try {
                        dialogBuilder.dismiss();
                        if (PbPostAdapter.this.pbData != null) {
                            TiebaStatic.log(new StatisticItem("c10409").param("fid", PbPostAdapter.this.pbData.getForumId()).param("tid", PbPostAdapter.this.pbData.getThreadId()).param("uid", currentAccount).param("is_like", "2"));
                        }
                    } catch (Exception e) {
                    }
                }
            };
            params.onConfirm = new DialogBuilder.OnDialogClickListener() {
                @Override
                public void onClick(DialogBuilder dialogBuilder) {
                    try {
                        dialogBuilder.dismiss();
                        if (PbPostAdapter.this.pbData != null && PbPostAdapter.this.pbData.getForum() != null) {
                            PbPostAdapter.this.likeModel.like(PbPostAdapter.this.pbData.getForum().getName(), PbPostAdapter.this.pbData.getForum().getId());
                            TiebaStatic.log(new StatisticItem("c10409").param("fid", PbPostAdapter.this.pbData.getForumId()).param("tid", PbPostAdapter.this.pbData.getThreadId()).param("uid", currentAccount).param("is_like", "1"));
                        }
                    } catch (Exception e) {
                    }
                }
            };
            dialogHelper.showDialog(params);
        }
    }
}
