/*
 * Renders interview-thread posts as list rows. The list framework calls onCreateViewHolder, which
 * inflates the row layout into a PbInterviewHolder. It then calls onFillViewHolder, which runs
 * fillView. fillView does the base fill, sets the background, attaches the stored listeners and
 * calls bindPostData. bindPostData lays out the rich text, shows gifts and praise on floor 1 only,
 * and sizes the thread picture. Setters only store values that later binds read, so pbData and the
 * listeners must be set before rows are filled. Every fill reads pbData.getThreadData().
 */
package com.baidu.tieba.pbextra.interview;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.lib.util.ScreenUtil;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.PicData;
import com.baidu.tbadk.core.data.PraiseData;
import com.baidu.tbadk.core.util.SkinUtil;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.pb.data.PbPageData;
import com.baidu.tieba.pb.listener.PbTouchListener;
import com.baidu.tieba.pb.pb.adapter.PostItemAdapter;
import com.baidu.tieba.pb.pb.main.PbActivity;
import com.baidu.tieba.pb.pb.main.PbBaseAdapter;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tbadkCore.data.PostData;

public class PbInterviewAdapter extends PbBaseAdapter<PostData, PbInterviewHolder> implements View.OnClickListener, PostItemAdapter {

    /**
     * Pixel sizes computed in setActivity. setContentMargin compares a row's left margin against
     * contentMarginLeft to shrink contentWidth, the maximum image width.
     */
    private int contentMarginLeft;
    private int contentWidth;

    private PbPageData pbData;

    /**
     * Read both when a holder is created and on every bind, where it picks the default image and
     * decides whether the common click listener is attached.
     */
    private boolean showThumbnail = true;
    private boolean useCdnImages = true;

    /**
     * Passed only to holders created after it is set; existing holders keep the value they were
     * built with.
     */
    private int sourceType = 0;
    private boolean showPraise = true;

    private View.OnClickListener mCommonClickListener = null;
    private TbRichTextView.ImageClickListener imageClickListener = null;
    private PbTouchListener touchListener = null;
    private View.OnLongClickListener longClickListener = null;

    /**
     * True only on API levels 14 through 16. In bindPostData it selects the second argument of
     * setText.
     */
    private final boolean isLegacyAndroid = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
            && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN;
    private boolean skipRichText = false;

    /**
     * Called by the list framework when it needs a new row; all inflation is delegated to
     * createViewHolder.
     */
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeAdapter.ViewHolder holder) {
        return fillView(position, convertView, parent, (PostData) data, (PbInterviewHolder) holder);
    }

    /**
     * pbData starts null and must be supplied through setPbData before any row is filled.
     * setActivity is called here so the layout sizes exist before the first row is created.
     */
    public PbInterviewAdapter(PbActivity pbActivity, BdUniqueId skinType) {
        super(pbActivity, skinType);
        this.pbData = null;
        setActivity(pbActivity);
    }

    @Override
    public void setActivity(PbActivity activity) {
        super.setActivity(activity);
        if (activity != null) {
            // The margin is the pixel size of the same dimension resource that bindPostData passes
            // to setContentMargin. contentWidth is the screen width minus the extra margin; for
            // example, a 1080 px screen with a 40 px margin gives 1000.
            contentMarginLeft = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(
                    2131165300);
            contentWidth = ScreenUtil.getScreenWidth(mContext) - TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(
                    R.dimen.pb_content_extra_margin);
        }
    }

    protected PbInterviewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pb_interview_normal_item, parent, false);
        // The holder receives the flag values current at creation time; the final false argument
        // is the holder's showVideo parameter.
        return new PbInterviewHolder(view, useCdnImages, showThumbnail, sourceType,false);
    }

    protected View fillView(int position, View convertView, ViewGroup parent, PostData data, PbInterviewHolder holder) {
        // The base fill runs first so that the background, listeners and content set next are
        // applied on top of it.
        super.onFillViewHolder(position, convertView, parent, data, holder);
        SkinUtil.setBackgroundResource(convertView, R.color.cp_bg_line_e);
        bindListeners(holder);
        bindPostData(holder, data);
        return convertView;
    }

    /**
     * 绑定postData数据到holder，是该排版的核心
     */
    private void bindPostData(PbInterviewHolder holder, PostData data) {
        // Rows are recycled, so every bind first resets the rich text's left margin, top and
        // bottom margins, padding and extra data. Otherwise values from the previously shown post
        // would carry over.
        if (holder != null && data != null) {
            setContentMargin(holder.richTextContent, (int) mContext.getResources().getDimension(2131165300));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.richTextContent.getLayoutParams();
            layoutParams.bottomMargin = 0;
            layoutParams.topMargin = 0;
            holder.richTextContent.setLayoutParams(layoutParams);
            holder.richTextContent.setPadding(0, 0, 0, 0);
            holder.richTextContent.setExtraData(null);
            data.prepareData();
            //绑定礼物显示的逻辑
            if (data.getFloorNum() == 1) {
                holder.giftListView.setVisibility(View.VISIBLE);
                String userName = null;
                String nameShow = null;
                // With no author, the gift list gets null names and user id 0.
                long userId = 0L;
                if (data.getAuthor() != null) {
                    userId = data.getAuthor().getUserIdLong();
                    userName = data.getAuthor().getUserName();
                    nameShow = data.getAuthor().getName_show();
                }
                // ConvertUtil.toLong falls back to 0 when the thread id or post id can't be parsed
                // as a long.
                holder.giftListView.setData(data.getGiftData(), userName, nameShow, userId,
                        com.baidu.adp.lib.convert.ConvertUtil.toLong(pbData.getThreadData().getId(), 0L),
                        com.baidu.adp.lib.convert.ConvertUtil.toLong(data.getId(), 0L));
                holder.giftListView.onChangeSkinType();
                if (showPraise) {
                    PraiseData priaseData = pbData.getThreadData().getPraise();
                    // The praise view, bar and icon are shown only when praise is enabled and the
                    // thread's praise data lists at least one user. In every other case all three
                    // are hidden together.
                    if (priaseData != null && priaseData.getUser() != null && priaseData.getUser().size() > 0) {
                        holder.praiseView.setVisibility(View.VISIBLE);
                        holder.praiseBar.setVisibility(View.VISIBLE);
                        holder.praiseIcon.setVisibility(View.VISIBLE);
                        holder.praiseView.setIsFromPb(true);
                        holder.praiseView.setData(priaseData, pbData.getThreadData().getId(), priaseData.getPostId(), true);
                        holder.praiseView.changeSkinType(mSkinType);
                    } else {
                        holder.praiseView.setVisibility(View.GONE);
                        holder.praiseBar.setVisibility(View.GONE);
                        holder.praiseIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.praiseView.setVisibility(View.GONE);
                    holder.praiseBar.setVisibility(View.GONE);
                    holder.praiseIcon.setVisibility(View.GONE);
                }
                // Re-applies the same left margin, and with it the same maximum image width, after
                // the floor-1 widgets are bound.
                setContentMargin(holder.richTextContent, (int) mContext.getResources().getDimension(2131165300));
            } else {
                holder.giftListView.setVisibility(View.GONE);
            }

            //设置样式
            holder.richTextContent.getLayoutStrategy().setIconResource(2130842664);
            holder.richTextContent.setTextColor(SkinUtil.getColor(2131427541));
            holder.richTextContent.setLinkTextColor(SkinUtil.getColor(2131428038));
            holder.richTextContent.setLinkTextColor(SkinUtil.getColor(2131428038));
            // The default image resource depends on showThumbnail, matching the display flag the
            // holder set on this view at creation.
            if (showThumbnail) {
                holder.richTextContent.getLayoutStrategy().setDefaultImageResource(R.drawable.god_rank_bg);
            } else {
                holder.richTextContent.getLayoutStrategy().setDefaultImageResource(2130840067);
            }

            holder.richTextContent.setIsFromCDN(mIsFromCDN);

            TbRichText interviewThreadRt = null;
            if (interviewThreadRt == null) {
                interviewThreadRt = data.getRichText();
            }

            // setText gets true only when skipRichText is false and isLegacyAndroid holds; all
            // other combinations pass false.
            if (!skipRichText && isLegacyAndroid) {
                holder.richTextContent.setText(interviewThreadRt, true);
            } else {
                holder.richTextContent.setText(interviewThreadRt, false);
            }

            // The picture comes from the thread's data, not from this post, so every row in the
            // same thread shows the same picture. It is hidden when the thread has none.
            PicData livePostPic = pbData.getThreadData().getPicData();

            if(livePostPic != null){
                holder.livePostPic.setVisibility(View.VISIBLE);
                holder.livePostPic.startLoad(pbData.getThreadData().getPicData().getUrl(),
                        mIsFromCDN ? 17 : 18,
                        false);
                int dirtyScreenWidth = ScreenUtil.getScreenWidth(mContext);
                // The height is the screen width times the height/width ratio, clamped to [0.2,
                // 1]. On a 1080 px screen: 800x400 gives 540, 1000x100 gives 216, 400x800 gives
                // 1080. With width 0 and a positive height the ratio is Infinity, so the height
                // becomes full width. With both 0 the ratio is NaN, neither comparison holds, and
                // the height is 0.
                float ratio = (float) livePostPic.getHeight() / livePostPic.getWidth();
                // 高宽比限制在 0.2 到 1 之间
                int livePostPicHeight = ratio > 1.0f ? (int) (1.0f * dirtyScreenWidth)
                        : ratio < 0.2f ? (int) (dirtyScreenWidth * 0.2f) : (int) (dirtyScreenWidth * ratio);
                LinearLayout.LayoutParams livePostPicLayoutParams =
                        (LinearLayout.LayoutParams) holder.livePostPic.getLayoutParams();
                livePostPicLayoutParams.height = livePostPicHeight;
                livePostPicLayoutParams.width = dirtyScreenWidth;
                holder.livePostPic.setLayoutParams(livePostPicLayoutParams);
            }else {
                holder.livePostPic.setVisibility(View.GONE);
            }

            // Runs last, after the content is set, so the click listeners reflect this post's
            // data.
            bindClickListener(holder, data);
        }
    }

    private void bindClickListener(PbInterviewHolder holder, PostData data) {
        // The common click listener is attached only when the post has a big-image URL and
        // thumbnails are shown. Otherwise it is cleared, so a recycled row doesn't keep the
        // previous post's listener.
        if(!TextUtils.isEmpty(data.getBimg_url()) && showThumbnail){
            holder.richTextContent.setOnClickListener(mCommonClickListener);
        }else {
            holder.richTextContent.setOnClickListener(null);
        }

        holder.richTextContent.setTextViewCheckSelection(false);
        // Replaces any click listener on the inner text view with one that does nothing.
        holder.richTextContent.setTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Sets the left margin and shrinks the maximum image width by however much the margin exceeds
     * contentMarginLeft. For example, margin 40, contentMarginLeft 30 and contentWidth 1000 give a
     * maximum width of 990. The view must already have LinearLayout.LayoutParams.
     */
    private void setContentMargin(TbRichTextView view, int marginLeft) {
        if (view != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = marginLeft;
            int wender = marginLeft - contentMarginLeft;
            view.getLayoutStrategy().setMaxImageWidth(contentWidth - wender);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * The listener fields are read at bind time, so setters called later affect only rows bound
     * afterwards. The emotion listener comes from the page's original page, which must be a
     * PbActivity for the cast to succeed.
     */
    private void bindListeners(PbInterviewHolder holder) {
        holder.richTextContent.setOnLongClickListener(this.longClickListener);
        holder.richTextContent.setOnTouchListener(this.touchListener);
        holder.richTextContent.setOnImageClickListener(this.imageClickListener);
        holder.richTextContent.setOnEmotionClickListener(((PbActivity) mPbActivity.getPageContext().getOrignalPage()).pbView
                .emotionClickListener);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Must be called with non-null data before rows are filled, because bindPostData reads its
     * thread data for the picture on every row.
     */
    public void setPbData(PbPageData pbData) {
        this.pbData = pbData;
    }

    public void setHostId(String hostId) {

    }

    /**
     * Affects only holders created afterwards, because the holder uses it once in its constructor
     * to cap image width.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Changes the flag for later binds; holders already created keep the display setting they were
     * built with.
     */
    public void setShowThumbnail(boolean showThumbnail) {
        this.showThumbnail = showThumbnail;
    }

    public void setShowPraise(boolean showPraise) {
        this.showPraise = showPraise;
    }

    public void setSkipRichText(boolean skipRichText) {

    }

    public void setItemClickListener(View.OnClickListener clickListener) {
    }

    public void setOnImageClickListener(TbRichTextView.ImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setCommonClickListener(View.OnClickListener commonClickListener){
        this.mCommonClickListener = commonClickListener;
    }
}
