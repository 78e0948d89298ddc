/*
 * Binds poll threads whose options carry images to PicVoteViewHolder rows. onCreateViewHolder
 * inflates the row and sets its top margin by compact mode. onFillViewHolder runs the base binding
 * and then bindItem, which fills in the author, title, abstract, counters and up to three option
 * frames from the thread's poll info. Taps on the tshow icon box reach onClick, which forwards
 * them to itemViewClickListener along with the row view; taps on the honor icon box reach
 * iconClickListener, which opens a web page. Both paths read the row position from the view's tag
 * and resolve the thread through getItem.
 */
package com.baidu.tieba.frs.frsgood.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.AdapterItem;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.browser.BrowserHelper;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.SettingManager;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.data.MediaData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.data.ServerUrls;
import com.baidu.tieba.frs.FrsBaseAdapter;
import com.baidu.tieba.tbadkCore.util.ReadThreadHistory;
import com.baidu.tieba.view.SpannableTouchListener;
import com.baidu.tieba.pluginInjectCore.R;

import java.util.ArrayList;
import java.util.List;

import tbclient.PollOption;

public class FrsGoodPicVoteAdapter extends FrsBaseAdapter<ThreadData, PicVoteViewHolder> implements View.OnClickListener {
    private View.OnClickListener iconClickListener;
    private boolean hasPendingLoad = false;
    private int firstItemTopMargin = 0;
    private int itemTopMargin = 0;

    public FrsGoodPicVoteAdapter(TbPageContext pageContext, BdUniqueId bdUniqueId) {
        super(pageContext, bdUniqueId);
        this.firstItemTopMargin = 0;
        this.itemTopMargin = 0;
        // Shared by every row. It reads the row position from the honor icon box's tag and ignores
        // items that are not ThreadData.
        this.iconClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = ((Integer) v.getTag()).intValue();
                AdapterItem data = FrsGoodPicVoteAdapter.this.getItem(position);
                if (data instanceof ThreadData) {
                    ThreadData threadData = (ThreadData) data;
                    String userId = threadData.getAuthor().getUserId();
                    // The URL joins the web-view server base, the panel icon path and the author's
                    // id; an author id of 42 ends the URL in panelIcon?user_id=42. After the page
                    // opens, the listener logs c10134 with obj_type 3.
                    String urlString = ServerUrls.SERVER_ADDRESS_WEB_VIEW + "mo/q/icon/panelIcon" + "?user_id=" + userId;
                    String title = TbadkCoreApplication.getInst().getString(2131694073);
                    BrowserHelper.openWebPage(FrsGoodPicVoteAdapter.this.mPageContext.getPageActivity(), title, urlString, true, true, true);
                    TiebaStatic.log(new StatisticItem("c10134").addIntParam("obj_type", 3));
                }
            }
        };
        // Both margins are resolved to pixels here, replacing the zeros set at the top of the
        // constructor.
        this.firstItemTopMargin = UiUtils.getDimens(this.mPageContext.getPageActivity(), 2131165329);
        this.itemTopMargin = UiUtils.getDimens(this.mPageContext.getPageActivity(), 2131165275);
    }

    private View bindItem(final int position, View view, final ThreadData threadData, PicVoteViewHolder holder) {
        // Returns null without binding anything when the thread or its poll info is missing. In
        // that case lastSkinType is not updated, so the next bind still runs the skin block.
        if (threadData == null || threadData.getPollInfo() == null) {
            return null;
        }
        // Skin-dependent drawables and colors are reloaded only when the skin has changed since
        // this holder was last bound. lastSkinType is updated at the end of bindItem.
        if (holder.lastSkinType != this.mSkinType) {
            holder.optionFrame1.setGrade(SkinManager.getDrawable(R.drawable.pic_grade_vote_no1));
            holder.optionFrame2.setGrade(SkinManager.getDrawable(R.drawable.pic_grade_vote_no2));
            holder.optionFrame3.setGrade(SkinManager.getDrawable(R.drawable.pic_grade_vote_no3));
            holder.optionFrame1.onChangeSkinType(this.mSkinType);
            holder.optionFrame2.onChangeSkinType(this.mSkinType);
            holder.optionFrame3.onChangeSkinType(this.mSkinType);
            holder.voteNumText.setCompoundDrawablesWithIntrinsicBounds(SkinManager.getDrawable(R.drawable.icon_vote_n), null, null, null);
            holder.replyNumText.setCompoundDrawablesWithIntrinsicBounds(SkinManager.getDrawable(2130840080), null, null, null);
            SkinManager.setTextColor(holder.voteNumText, R.color.cp_cont_d);
            SkinManager.setTextColor(holder.replyNumText, R.color.cp_cont_d);
            SkinManager.setTextColor(holder.timeText, R.color.cp_cont_d);
            SkinManager.setBackgroundColor(holder.addressDivider, R.color.cp_bg_line_c);
            SkinManager.setTextColor(holder.addressText, R.color.cp_cont_d);
            SkinManager.setTextColor(holder.optionCountText, R.color.frs_lottery_label_text);
            SkinManager.setTextColor(holder.voteStateText, R.color.frs_lottery_label_text);
            SkinManager.setBackgroundResource(holder.topContainer, 2130839636);
        }
        // The address is shown only when it is not marked hidden and is not blank after trimming;
        // an address of "  " hides both the text and its divider.
        if (threadData != null && !threadData.isAddressHidden() && !TextUtils.isEmpty(threadData.getAddress()) && !TextUtils.isEmpty(threadData.getAddress().trim())) {
            holder.addressText.setVisibility(View.VISIBLE);
            holder.addressDivider.setVisibility(View.VISIBLE);
            holder.addressText.setText(threadData.getAddress());
        } else {
            holder.addressText.setVisibility(View.GONE);
            holder.addressDivider.setVisibility(View.GONE);
        }
        // The last reply time is multiplied by the long 1000L, so the product is computed in long
        // arithmetic before it is formatted.
        String times = StringHelper.formatTime(threadData.getLastReplyTime() * 1000L);
        holder.timeText.setText(times);
        // The portrait loads only when the portrait setting is on. The drawable is cleared first
        // so a recycled row does not show the previous author while loading.
        if (SettingManager.getInstance().isShowPortraits()) {
            holder.headImage.setVisibility(View.VISIBLE);
            String photoUrl = threadData.getAuthor().getPortrait();
            holder.headImage.setUserId(threadData.getAuthor().getUserId());
            holder.headImage.setImageDrawable(null);
            holder.headImage.startLoad(photoUrl, 28, false);
        } else {
            holder.headImage.setVisibility(View.GONE);
        }
        // both the portrait and the head area open the author's profile
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners are recreated on each bind so they capture this row's thread. They
                // pass the forum name from frsViewData and the source "frs_head".
                MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(FrsGoodPicVoteAdapter.this.mContext, threadData.getAuthor().getUserId(), threadData.getAuthor().getName_show(), FrsGoodPicVoteAdapter.this.frsViewData.getForum().getName(), "frs_head")));
            }
        });
        holder.headClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(FrsGoodPicVoteAdapter.this.mContext, threadData.getAuthor().getUserId(), threadData.getAuthor().getName_show(), FrsGoodPicVoteAdapter.this.frsViewData.getForum().getName(), "frs_head")));
            }
        });
        ArrayList headHonorIcon = threadData.getAuthor().getIconInfo();
        // Both icon-box branches set the user name color, and the tshow branch runs second, so its
        // choice wins. Example: with honor icons but no tshow icons, the name ends up in
        // frs_lottery_label_text.
        if (headHonorIcon == null || headHonorIcon.size() <= 0) {
            holder.iconBox.setVisibility(View.GONE);
            SkinManager.setViewTextColor(holder.userNameText, R.color.frs_lottery_label_text, 1);
        } else {
            holder.iconBox.setVisibility(View.VISIBLE);
            SkinManager.setViewTextColor(holder.userNameText, 2131428003, 1);
            holder.iconBox.setTag(Integer.valueOf(position));
            // The setOnClickListener call a few lines below replaces this one, so taps on the
            // honor icons reach iconClickListener, which reads the position tag set above. At most
            // 3 icons are shown.
            holder.iconBox.setOnClickListener(this);
            holder.iconBox.setIcons(headHonorIcon, 3, this.mContext.getResources().getDimensionPixelSize(2131165300), this.mContext.getResources().getDimensionPixelSize(2131165300), this.mContext.getResources().getDimensionPixelSize(R.dimen.ds36), true);
            holder.iconBox.setOnClickListener(this.iconClickListener);
        }
        ArrayList headTshowInfo = threadData.getAuthor().getTShowInfoNew();
        if (headTshowInfo == null || headTshowInfo.size() <= 0) {
            holder.tShowIconBox.setVisibility(View.GONE);
            SkinManager.setViewTextColor(holder.userNameText, R.color.frs_lottery_label_text, 1);
        } else {
            holder.tShowIconBox.setVisibility(View.VISIBLE);
            SkinManager.setViewTextColor(holder.userNameText, 2131428003, 1);
            // The position tag lets onClick find this row's thread; at most 2 icons are shown.
            holder.tShowIconBox.setTag(Integer.valueOf(position));
            holder.tShowIconBox.setOnClickListener(this);
            holder.tShowIconBox.setIcons(headTshowInfo, 2, this.mContext.getResources().getDimensionPixelSize(R.dimen.interview_list_footer_height), this.mContext.getResources().getDimensionPixelSize(R.dimen.interview_list_footer_height), this.mContext.getResources().getDimensionPixelSize(2131165409), true);
        }
        holder.userNameText.setText(threadData.getAuthor().getName_show());
        ReadThreadHistory readThreadHistory = TbadkCoreApplication.getInst().getReadThreadHistory();
        int mFrsThreadType = threadData.getThreadType();
        // The title is hidden for thread type 1. Otherwise parseTitle runs before
        // getSpannableTitle is read, and the touch listener lets the spans in the title react to
        // touches.
        if (mFrsThreadType != 1) {
            holder.mTitle.setVisibility(View.VISIBLE);
            threadData.parseTitle();
            SpannableStringBuilder s = threadData.getSpannableTitle();
            holder.mTitle.setOnTouchListener(new SpannableTouchListener(s));
            holder.mTitle.setText(s);
            // The title color depends on read history, and a null history counts as unread.
            if (readThreadHistory == null || !readThreadHistory.hasRead(threadData.getId())) {
                SkinManager.setViewTextColor(holder.mTitle, R.color.cp_cont_b, 1);
            } else {
                SkinManager.setViewTextColor(holder.mTitle, R.color.frs_lottery_label_text, 1);
            }
        } else {
            holder.mTitle.setVisibility(View.GONE);
        }
        // The abstract text is the thread's abstract, when it is not blank, followed by every
        // media video URL ending in "swf", joined with no separator.
        StringBuffer content = new StringBuffer();
        if (threadData.getAbstract() != null && threadData.getAbstract().trim().length() > 0) {
            content.append(threadData.getAbstract());
        }
        ArrayList<MediaData> media = threadData.getMedias();
        if (media != null) {
            StringBuffer urlBuilder = new StringBuffer();
            for (int i = 0; i < media.size(); i++) {
                if (media.get(i).getVideoUrl() != null && media.get(i).getVideoUrl().endsWith("swf")) {
                    urlBuilder.append(media.get(i).getVideoUrl());
                }
            }
            content.append(urlBuilder.toString());
        }
        if (content.length() > 0) {
            // Text longer than 170 characters is cut; a 200-character text becomes its first 170
            // characters plus "...", 173 in all.
            if (content.length() > 170) {
                String sub = content.toString().substring(0, 170);
                holder.abstractText.setText(sub + "...");
            } else {
                holder.abstractText.setText(content.toString());
            }
            holder.abstractText.setVisibility(View.VISIBLE);
            if (readThreadHistory == null || !readThreadHistory.hasRead(threadData.getId())) {
                SkinManager.setViewTextColor(holder.abstractText, R.color.cp_cont_b, 1);
            } else {
                SkinManager.setViewTextColor(holder.abstractText, R.color.frs_lottery_label_text, 1);
            }
        } else {
            holder.abstractText.setVisibility(View.GONE);
        }
        int replyNum = threadData.getReplyNum();
        // A count of zero or less hides its text view. Otherwise formatNumber produces the text.
        if (replyNum > 0) {
            holder.replyNumText.setVisibility(View.VISIBLE);
            String replyStr = StringHelper.formatNumber(replyNum);
            holder.replyNumText.setText(replyStr);
        } else {
            holder.replyNumText.setVisibility(View.GONE);
        }
        long voteNum = threadData.getPollInfo().total_num.longValue();
        if (voteNum > 0) {
            holder.voteNumText.setVisibility(View.VISIBLE);
            String voteText = StringHelper.formatNumber(voteNum);
            holder.voteNumText.setText(voteText);
        } else {
            holder.voteNumText.setVisibility(View.GONE);
        }
        List<PollOption> pollOptions = threadData.getPollInfo().options;
        // The whole vote layout is hidden when images are turned off or the poll has fewer than
        // two options.
        if (!SettingManager.getInstance().isShowImages() || pollOptions == null || pollOptions.size() <= 1) {
            holder.voteLayout.setVisibility(View.GONE);
        } else {
            holder.voteLayout.setVisibility(View.VISIBLE);
            holder.optionFrame1.setVisibility(View.VISIBLE);
            holder.optionFrame2.setVisibility(View.VISIBLE);
            // With exactly two options the third frame is INVISIBLE rather than GONE, so it keeps
            // its layout space.
            if (pollOptions.size() > 2) {
                holder.optionFrame3.setVisibility(View.VISIBLE);
            } else {
                holder.optionFrame3.setVisibility(View.INVISIBLE);
            }
            // at most three options are shown
            for (int i2 = 0; i2 < pollOptions.size(); i2++) {
                // Example: a poll with 5 options binds indexes 0 to 2 and stops at 3. Each frame
                // gets its rank (index plus 1), the option's image, text and vote count, and the
                // poll's total_poll.
                if (i2 == 3) {
                    break;
                }
                PollOption pollOption = pollOptions.get(i2);
                switch (i2) {
                    case 0:
                        holder.optionFrame1.setOption(i2 + 1, pollOption.image, this.mIsFromCDN, pollOption.text, pollOption.num, threadData.getPollInfo().total_poll);
                        break;
                    case 1:
                        holder.optionFrame2.setOption(i2 + 1, pollOption.image, this.mIsFromCDN, pollOption.text, pollOption.num, threadData.getPollInfo().total_poll);
                        break;
                    case 2:
                        holder.optionFrame3.setOption(i2 + 1, pollOption.image, this.mIsFromCDN, pollOption.text, pollOption.num, threadData.getPollInfo().total_poll);
                        break;
                }
            }
        }
        // When options_count is zero, both labels are hidden. Otherwise the count is formatted
        // into a string resource, and tips, when present, are wrapped in parentheses: tips of
        // "ended" show as "(ended)".
        if (threadData.getPollInfo().options_count.intValue() == 0) {
            holder.optionCountText.setVisibility(View.GONE);
            holder.voteStateText.setVisibility(View.GONE);
        } else {
            String optionCountStr = this.mPageContext.getResources().getString(2131694001);
            holder.optionCountText.setVisibility(View.VISIBLE);
            holder.optionCountText.setText(String.format(optionCountStr, threadData.getPollInfo().options_count));
            if (StringUtils.isNull(threadData.getPollInfo().tips, true)) {
                holder.voteStateText.setVisibility(View.GONE);
            } else {
                holder.voteStateText.setVisibility(View.VISIBLE);
                holder.voteStateText.setText("(" + threadData.getPollInfo().tips + ")");
            }
        }
        // Recorded last, after all the skin-dependent work in this method has run.
        holder.lastSkinType = this.mSkinType;
        return view;
    }

    @Override
    public void onClick(View v) {
        // Acts only when an item listener is set and the view's tag is an Integer position that
        // resolves to a ThreadData.
        if (this.itemViewClickListener != null && v != null) {
            int id = v.getId();
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int index = ((Integer) tag).intValue();
                AdapterItem data = getItem(index);
                if (data instanceof ThreadData) {
                    ThreadData threadData = (ThreadData) data;
                    // Turns the adapter position into a ListView child index. Example: first
                    // visible position 10 with 2 headers gives an offset of 8, so item 11 maps to
                    // child 3.
                    int index2 = this.mListView.getFirstVisiblePosition() - this.mListView.getHeaderViewsCount();
                    View view = this.mListView.getChildAt(index - index2);
                    this.itemViewClickListener.onItemViewClick(id, index, v, view, threadData);
                }
            }
        }
    }

    @Override
    protected com.baidu.adp.widget.ListView.TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createPicVoteViewHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, ThreadData data, PicVoteViewHolder holder) {
        return bindViewHolder(position, convertView, parent, data, holder);
    }

    protected PicVoteViewHolder createPicVoteViewHolder(ViewGroup parent) {
        // The row is inflated with a null parent, so the inflater does not apply the root's XML
        // layout params. In compact mode the top margin is 0.
        View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.frs_pic_vote_item, (ViewGroup) null);
        if (isCompactMode()) {
            return new PicVoteViewHolder(inflate, 0);
        }
        return new PicVoteViewHolder(inflate, UiUtils.getDimens(this.mPageContext.getPageActivity(), 2131165231));
    }

    protected View bindViewHolder(int position, View convertView, ViewGroup parent, ThreadData data, PicVoteViewHolder holder) {
        // Base binding runs first, then bindItem. The result is null when the thread or its poll
        // info is missing.
        super.onFillViewHolder(position, convertView, parent, data, holder);
        return bindItem(position, convertView, data, holder);
    }
}
