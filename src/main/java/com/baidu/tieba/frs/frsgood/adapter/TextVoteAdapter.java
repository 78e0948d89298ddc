/*
 * Binds forum threads that carry a poll into list rows held by TextVoteHolder. The list framework
 * calls onCreateViewHolder, which inflates the row and picks its top margin. It then calls
 * onFillViewHolder, which runs the base class fill before fillItemView sets the author, title,
 * abstract, counts and up to three poll options. Each holder remembers the skin type it was last
 * styled for, so most color and background calls repeat only after the adapter's skin type
 * changes. Icon boxes carry the row position as their tag, and the two click handlers read it back
 * to find the thread.
 */
package com.baidu.tieba.frs.frsgood.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.BdUtilHelper;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.ListItemData;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.browser.BrowserHelper;
import com.baidu.tbadk.core.SettingManager;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.data.MediaData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.data.ServerUrls;
import com.baidu.tieba.frs.FrsBaseAdapter;
import com.baidu.tieba.frs.PollOptionItem;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tbadkCore.util.ReadThreadHistory;
import com.baidu.tieba.view.SpannableTouchListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import tbclient.PollOption;

public class TextVoteAdapter extends FrsBaseAdapter<ThreadData, TextVoteHolder> implements View.OnClickListener {
    /**
     * Width handed to the vote view. It is computed once in the constructor and stays 0 when the
     * page has no activity or resources.
     */
    private int maxWidth;
    /**
     * Set in the constructor together with itemMargin; both stay 0 when no context is available.
     */
    private int itemPadding = 0;
    private int itemMargin = 0;
    /**
     * One instance is shared by every row's iconBox. The row position stored as the view's tag
     * selects the thread, and its author id is appended to the web-view address before the page
     * opens and a statistic is logged.
     */
    private View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be the Integer position set in fillItemView, or this cast fails.
            int tag = ((Integer) v.getTag()).intValue();
            ListItemData data = TextVoteAdapter.this.getItem(tag);
            if (data instanceof ThreadData) {
                ThreadData subPb = (ThreadData) data;
                String userId = subPb.getAuthor().getUserId();
                String url = ServerUrls.SERVER_ADDRESS_WEB_VIEW + "mo/q/icon/panelIcon?user_id=" + userId;
                String title = TbadkCoreApplication.getInst().getString(R.string.more_vip_bar);
                BrowserHelper.startWebActivity(TextVoteAdapter.this.mPageContext.getPageActivity(), title, url, true, true, true);
                TiebaStatic.log(new StatisticItem("c10134").param("obj_type", 3));
            }
        }
    };

    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeAdapter.ViewHolder holder) {
        return fillHolder(position, convertView, parent, (ThreadData) data, (TextVoteHolder) holder);
    }

    /**
     * Reads screen width and dimensions only when the page activity and its resources exist;
     * otherwise the three size fields keep their defaults of 0.
     */
    public TextVoteAdapter(TbPageContext<?> pageContext, BdUniqueId forumId) {
        super(pageContext, forumId);
        Resources resources;
        Context context = pageContext.getPageActivity();
        if (context != null && (resources = context.getResources()) != null) {
            // The dimension is counted twice, so a 1080 px screen with a 40 px dimension gives
            // maxWidth 1080 - 80 = 1000.
            int photoW = resources.getDimensionPixelSize(2131165300) * 2;
            this.maxWidth = BdUtilHelper.getScreenWidth(context) - photoW;
            this.itemPadding = BdUtilHelper.getDimens(context, R.dimen.tbds42);
            this.itemMargin = BdUtilHelper.getDimens(context, R.dimen.tbds12);
        }
    }

    protected TextVoteHolder createHolder(ViewGroup parent) {
        // No parent is passed, so the inflated row is not attached here; the list attaches it
        // later.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.frs_text_vote_item, (ViewGroup) null);
        // Rows flagged by isNoTopMargin get a 0 top margin, and all others get tbds13 converted to
        // pixels.
        return isNoTopMargin() ? new TextVoteHolder(view, 0) : new TextVoteHolder(view, BdUtilHelper.getDimens(this.mPageContext.getPageActivity(), R.dimen.tbds13));
    }

    /**
     * Returns null when the holder, the thread or its poll info is missing; otherwise it fills the
     * views and returns convertView unchanged.
     */
    private View fillItemView(final int position, View convertView, ViewGroup parent, final ThreadData threadData, TextVoteHolder holder) {
        if (holder == null || threadData == null || threadData.getPollInfo() == null) {
            return null;
        }
        // Background and time color are reapplied only when the holder was last styled for a
        // different skin type.
        if (holder.skinType != this.mSkinType) {
            SkinManager.setBackgroundResource(holder.topLayout, R.drawable.card_bg);
            SkinManager.setViewTextColor(holder.timeView, R.color.cp_cont_d, 1);
        }
        // The address row and its divider are hidden when the thread asks to hide it, or when the
        // address is empty or only whitespace.
        if (threadData == null || threadData.shouldHideAddress() || TextUtils.isEmpty(threadData.getAddress()) || TextUtils.isEmpty(threadData.getAddress().trim())) {
            holder.addressView.setVisibility(View.GONE);
            holder.addressDivider.setVisibility(View.GONE);
        } else {
            holder.addressView.setVisibility(View.VISIBLE);
            holder.addressDivider.setVisibility(View.VISIBLE);
            holder.addressView.setText(threadData.getAddress());
            if (holder.skinType != this.mSkinType) {
                SkinManager.setBackgroundColor(holder.addressDivider, R.color.cp_bg_line_c);
                SkinManager.setViewTextColor(holder.addressView, R.color.cp_cont_d, 1);
            }
        }
        // the post time is given in seconds
        String timeText = StringHelper.formatTime(threadData.getPostTime() * 1000L);
        holder.timeView.setText(timeText);
        // The avatar loads only when image display is enabled. The drawable is cleared first so a
        // recycled row does not keep the previous author's picture while the new one loads.
        if (SettingManager.getInstance().isShowImages()) {
            holder.headImage.setVisibility(View.VISIBLE);
            String portrait = threadData.getAuthor().getPortrait();
            holder.headImage.setUserId(threadData.getAuthor().getUserId());
            holder.headImage.setImageDrawable(null);
            holder.headImage.startLoad(portrait, 28, false);
        } else {
            holder.headImage.setVisibility(View.GONE);
        }
        // The avatar and the content area both send the same message, which opens the author's
        // profile together with the forum name. The forum model and its forum must be present when
        // the click happens.
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(TextVoteAdapter.this.mContext, threadData.getAuthor().getUserId(), threadData.getAuthor().getName_show(), TextVoteAdapter.this.frsModel.getForum().getName(), "frs_head")));
            }
        });
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(TextVoteAdapter.this.mContext, threadData.getAuthor().getUserId(), threadData.getAuthor().getName_show(), TextVoteAdapter.this.frsModel.getForum().getName(), "frs_head")));
            }
        });
        // Rows with author icons show the icon box, tag it with the position for
        // iconClickListener, and switch the name to the highlight color.
        ArrayList iconInfo = threadData.getAuthor().getIconInfo();
        if (iconInfo != null && iconInfo.size() > 0) {
            holder.iconBox.setVisibility(View.VISIBLE);
            SkinManager.setViewTextColor(holder.nameView, R.color.cp_cont_h, 1);
            holder.iconBox.setTag(Integer.valueOf(position));
            holder.iconBox.loadIcon(iconInfo, 3, this.mContext.getResources().getDimensionPixelSize(2131165300), this.mContext.getResources().getDimensionPixelSize(2131165300), this.mContext.getResources().getDimensionPixelSize(R.dimen.ds30), true);
            holder.iconBox.setOnClickListener(this.iconClickListener);
        } else {
            holder.iconBox.setVisibility(View.GONE);
            SkinManager.setViewTextColor(holder.nameView, R.color.cp_cont_b, 1);
        }
        // This check runs after the icon check, so it decides the final name color. For example,
        // an author with icons but no tshow icons ends with the name in cp_cont_b.
        ArrayList userTshowInfo = threadData.getAuthor().getTShowInfoNew();
        if (userTshowInfo == null || userTshowInfo.size() <= 0) {
            holder.tshowIconBox.setVisibility(View.GONE);
            SkinManager.setViewTextColor(holder.nameView, R.color.cp_cont_b, 1);
        } else {
            holder.tshowIconBox.setVisibility(View.VISIBLE);
            SkinManager.setViewTextColor(holder.nameView, R.color.cp_cont_h, 1);
            holder.tshowIconBox.setTag(Integer.valueOf(position));
            // Clicks on tshow icons go to this adapter's onClick, which reads the position tag set
            // just above.
            holder.tshowIconBox.setOnClickListener(this);
            holder.tshowIconBox.loadIcon(userTshowInfo, 2, this.mContext.getResources().getDimensionPixelSize(R.dimen.ds38), this.mContext.getResources().getDimensionPixelSize(R.dimen.ds38), this.mContext.getResources().getDimensionPixelSize(R.dimen.ds58), true);
        }
        holder.nameView.setText(threadData.getAuthor().getName_show());
        ReadThreadHistory readThreadHistory = TbadkCoreApplication.getInst().getReadThreadHistory();
        // When getIsNoTitle is 1 the title is hidden. Otherwise parseTitle must run before
        // getSpannableTitle, and the touch listener lets spans in the title react to taps.
        if (threadData.getIsNoTitle() == 1) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            threadData.parseTitle();
            SpannableStringBuilder spannable = threadData.getSpannableTitle();
            holder.titleView.setOnTouchListener(new SpannableTouchListener(spannable));
            holder.titleView.setText(spannable);
            if (readThreadHistory != null && readThreadHistory.isRead(threadData.getId())) {
                SkinManager.setViewTextColor(holder.titleView, R.color.cp_cont_b, 1);
            } else {
                SkinManager.setViewTextColor(holder.titleView, R.color.cp_cont_b, 1);
            }
        }
        // The abstract text, when not blank, is joined with every media video URL ending in "swf",
        // with no separator between them.
        StringBuffer abstatcTxt = new StringBuffer();
        if (threadData.getAbstract() != null && threadData.getAbstract().trim().length() > 0) {
            abstatcTxt.append(threadData.getAbstract());
        }
        ArrayList<MediaData> mediaList = threadData.getMedias();
        if (mediaList != null) {
            StringBuffer swfTxt = new StringBuffer();
            for (int i = 0; i < mediaList.size(); i++) {
                if (mediaList.get(i).getVideoUrl() != null && mediaList.get(i).getVideoUrl().endsWith("swf")) {
                    swfTxt.append(mediaList.get(i).getVideoUrl());
                }
            }
            abstatcTxt.append(swfTxt.toString());
        }
        if (abstatcTxt.length() > 0) {
            // A text of 200 characters shows its first 170 followed by "...", while one of 170 or
            // fewer is shown whole.
            if (abstatcTxt.length() > 170) {
                String txt = abstatcTxt.toString().substring(0, 170);
                holder.abstractView.setText(txt + "...");
            } else {
                holder.abstractView.setText(abstatcTxt.toString());
            }
            holder.abstractView.setVisibility(View.VISIBLE);
            if (readThreadHistory != null && readThreadHistory.isRead(threadData.getId())) {
                SkinManager.setViewTextColor(holder.abstractView, R.color.cp_cont_b, 1);
            } else {
                SkinManager.setViewTextColor(holder.abstractView, R.color.cp_cont_b, 1);
            }
        } else {
            holder.abstractView.setVisibility(View.GONE);
        }
        int replyNum = threadData.getReplyNum();
        // The reply icon is set on every bind, not only when the skin changes.
        holder.replyCountView.setCompoundDrawablesWithIntrinsicBounds(SkinManager.getDrawable(R.drawable.icon_frs_reply_n), null, null, null);
        if (replyNum > 0) {
            holder.replyCountView.setVisibility(View.VISIBLE);
            holder.replyCountView.setText(StringHelper.numberFormat(replyNum));
            if (holder.skinType != this.mSkinType) {
                SkinManager.setViewTextColor(holder.replyCountView, R.color.cp_cont_d, 1);
            }
        } else {
            holder.replyCountView.setVisibility(View.GONE);
        }
        // Whether the vote count is shown depends on total_poll, but the number displayed is
        // total_num.
        long totalPoll = threadData.getPollInfo().total_poll;
        holder.voteNumView.setCompoundDrawablesWithIntrinsicBounds(SkinManager.getDrawable(R.drawable.icon_vote_n), null, null, null);
        if (totalPoll > 0) {
            holder.voteNumView.setVisibility(View.VISIBLE);
            holder.voteNumView.setText(StringHelper.numberFormat(threadData.getPollInfo().total_num.longValue()));
            if (holder.skinType != this.mSkinType) {
                SkinManager.setViewTextColor(holder.voteNumView, R.color.cp_cont_d, 1);
            }
        } else {
            holder.voteNumView.setVisibility(View.GONE);
        }
        // A negative total is clamped to 0 before it is passed to each PollOptionItem.
        if (totalPoll < 0) {
            totalPoll = 0;
        }
        List<PollOption> optionsList = threadData.getPollInfo().options;
        List<PollOptionItem> dataList = new LinkedList<>();
        if (optionsList != null && optionsList.size() > 0) {
            // at most three options are shown in the list
            int i2 = 1;
            for (PollOption voteIterm : optionsList) {
                if (voteIterm != null && !StringUtils.isNull(voteIterm.text)) {
                    PollOptionItem item = new PollOptionItem();
                    item.setData(i2, voteIterm, totalPoll);
                    dataList.add(item);
                    i2++;
                    if (i2 > 3) {
                        break;
                    }
                }
            }
            if (dataList.size() > 0) {
                // The width is set before the items so the vote view lays them out at maxWidth.
                holder.voteView.setWidth(this.maxWidth);
                holder.voteView.setBoallotsForListView(dataList);
                holder.voteView.onChangeSkinType(this.mSkinType);
                holder.voteView.setVisibility(View.VISIBLE);
            } else {
                holder.voteView.setVisibility(View.GONE);
            }
        }
        // options_count must be non-null because of intValue. When it is 0, both the option count
        // and the poll state are hidden.
        if (threadData.getPollInfo().options_count.intValue() == 0) {
            holder.optionNumView.setVisibility(View.GONE);
            holder.voteStateView.setVisibility(View.GONE);
        } else {
            String voteOptionNum = this.mPageContext.getResources().getString(R.string.vote_total_option);
            holder.optionNumView.setVisibility(View.VISIBLE);
            // The localized format string takes the option count as its argument.
            holder.optionNumView.setText(String.format(voteOptionNum, threadData.getPollInfo().options_count));
            if (holder.skinType != this.mSkinType) {
                SkinManager.setViewTextColor(holder.optionNumView, R.color.cp_cont_b, 1);
            }
            // Tips that are null or empty are hidden, and any other tips show wrapped in
            // parentheses.
            if (StringUtils.isNull(threadData.getPollInfo().tips, true)) {
                holder.voteStateView.setVisibility(View.GONE);
            } else {
                holder.voteStateView.setVisibility(View.VISIBLE);
                holder.voteStateView.setText("(" + threadData.getPollInfo().tips + ")");
                if (holder.skinType != this.mSkinType) {
                    SkinManager.setViewTextColor(holder.voteStateView, R.color.cp_cont_d, 1);
                }
            }
        }
        // The skin type is recorded last, so every earlier check in this pass still compares
        // against the previous value.
        holder.skinType = this.mSkinType;
        return convertView;
    }

    /**
     * The base class fill runs first, then the row-specific binding, whose return value becomes
     * the row view.
     */
    protected View fillHolder(final int position, View convertView, ViewGroup parent, final ThreadData threadData, TextVoteHolder holder) {
        super.onFillViewHolder(position, convertView, parent, threadData, holder);
        return fillItemView(position, convertView, parent, threadData, holder);
    }

    @Override
    public void onClick(View v) {
        // This does nothing without an item click listener. Only views tagged with an Integer
        // position that maps to a ThreadData are forwarded.
        if (this.itemClickListener == null || v == null) {
            return;
        }
        int id = v.getId();
        Object obj = v.getTag();
        if (obj instanceof Integer) {
            int position = ((Integer) obj).intValue();
            ListItemData data = getItem(position);
            if (data instanceof ThreadData) {
                ThreadData threadData = (ThreadData) data;
                // The child index is the position relative to the first visible row after the
                // headers. For example, position 12 with first visible 10 and 1 header gives
                // firstPos 9 and child index 3.
                int firstPos = this.mListView.getFirstVisiblePosition() - this.mListView.getHeaderViewsCount();
                View view = this.mListView.getChildAt(position - firstPos);
                this.itemClickListener.onItemClick(id, position, v, view, threadData);
            }
        }
    }
}
