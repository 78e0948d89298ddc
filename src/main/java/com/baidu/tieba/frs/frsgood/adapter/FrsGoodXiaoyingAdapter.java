/*
 * Binds forum threads that may carry a video into list rows. A row is inflated once and wrapped in
 * a holder. Each fill then runs the base adapter's binding, then sets time, author name, address,
 * avatar, badge icons, title, video thumbnail and counts, then applies the skin. Listeners are
 * built anew on every bind and capture that bind's thread, so a recycled row's taps always act on
 * the thread it now shows. Holders are reused across positions, so any branch that hides or
 * recolours a view needs a matching branch that restores it for the next thread.
 */
package com.baidu.tieba.frs.frsgood.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.SettingManager;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.UrlDispatcher;
import com.baidu.tbadk.core.util.ActionCheckHelper;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.data.IconData;
import com.baidu.tieba.frs.FrsBaseAdapter;
import com.baidu.tieba.pluginInjectCore.R;

import java.util.ArrayList;

import tbclient.VideoInfo;

@SuppressLint({"ResourceAsColor"})
public class FrsGoodXiaoyingAdapter extends FrsBaseAdapter<ThreadData, XiaoyingViewHolder> {
    // Pixel sizes read from dimension resources in the constructor; they stay 0 until it runs.
    private int pictureWidth = 0;
    private int pictureHeight = 0;

    // The base class passes untyped data and holder, so this casts them to the types this adapter
    // binds; data that is not a ThreadData fails here with a ClassCastException.
    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, com.baidu.adp.widget.ListView.BaseItemAdapter.ViewHolder holder) {
        return fillItem(position, convertView, parent, (ThreadData) data, (XiaoyingViewHolder) holder);
    }

    protected com.baidu.adp.widget.ListView.BaseItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    // The page context is used both by the base class and for reading the two picture dimensions,
    // so it must be non-null.
    public FrsGoodXiaoyingAdapter(TbPageContext<?> context, BdUniqueId forumId, BdUniqueId fidLocation) {
        super(context, forumId, fidLocation);
        this.pictureWidth = ScreenUtils.getDimens(context.getPageActivity(), 2131165329);
        this.pictureHeight = ScreenUtils.getDimens(context.getPageActivity(), 2131165275);
    }

    protected XiaoyingViewHolder createHolder(ViewGroup parent) {
        // Inflating with a null parent means the layout's root layout_* attributes are not applied
        // against a parent here.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.frs_item_xiaoying, (ViewGroup) null);
        // Use the base adapter's top margin when it provides one, else the default dimension
        if (hasCustomTopMargin()) {
            return new XiaoyingViewHolder(view, this.customTopMargin);
        }
        return new XiaoyingViewHolder(view, ScreenUtils.getDimens(this.mPageContext.getPageActivity(), 2131165231));
    }

    protected View fillItem(int position, View convertView, ViewGroup parent, ThreadData data, XiaoyingViewHolder holder) {
        // The base binding runs first, so the bind steps below overwrite anything it set on the
        // same views.
        super.onFillViewHolder(position, convertView, parent, data, holder);
        return bindItem(position, convertView, data, holder);
    }

    private View bindItem(final int position, View convertView, final ThreadData thread, XiaoyingViewHolder holder) {
        View.OnClickListener avatarlistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thread != null) {
                    if (thread.getAuthor() != null) {
                        // The forum name is null when no forum view data has been set, and the
                        // profile screen then opens without it.
                        String forumName = FrsGoodXiaoyingAdapter.this.frsViewData == null ? null : FrsGoodXiaoyingAdapter.this.frsViewData.getForum().getName();
                        // The profile is opened by posting a custom message carrying the activity
                        // config, passing "frs_head" as the entry source.
                        MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(FrsGoodXiaoyingAdapter.this.mContext, thread.getAuthor().getUserId(), thread.getAuthor().getName_show(), forumName, "frs_head")));
                    }
                    // The statistic is logged on every tap the thread asks for, even when it has
                    // no author and no profile opens.
                    if (thread.needsHeadClickLog()) {
                        TiebaStatic.log(new StatisticItem("c10241").param("fid", String.valueOf(thread.getFid())).param("obj_type", 2));
                    }
                }
            }
        };
        // Opens the link of the author's first TShow icon
        View.OnClickListener tShowListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                // Every link in this chain is checked before the first icon is read, so a tap
                // before the action is allowed, or on an author without badge data, does nothing.
                if (ActionCheckHelper.canDoAction(FrsGoodXiaoyingAdapter.this.mContext) && thread != null && thread.getAuthor() != null && thread.getAuthor().getTShowInfoNew() != null) {
                    ArrayList<IconData> iconData = (ArrayList) thread.getAuthor().getTShowInfoNew();
                    // The dispatch happens only when the list has a non-null first item with a URL
                    // and the context resolves to a TbPageContext.
                    if (ListUtils.getCount(iconData) != 0 && ListUtils.getItem(iconData, 0) != null && (url = ((IconData) thread.getAuthor().getTShowInfoNew().get(0)).getUrl()) != null && (com.baidu.adp.base.PageContextHelper.getPageContext(FrsGoodXiaoyingAdapter.this.mContext) instanceof TbPageContext)) {
                        UrlDispatcher.getInstance().dispatch((TbPageContext) com.baidu.adp.base.PageContextHelper.getPageContext(FrsGoodXiaoyingAdapter.this.mContext), new String[]{url});
                    }
                }
            }
        };
        // Order matters: bindIcons and bindTShowIcons both set the user name colour, and the later
        // call wins. For example, an author with icon badges but no TShow badges ends with the
        // name in frs_lottery_label_text.
        bindTime(thread, holder);
        bindUserName(thread, holder);
        bindAddress(thread, holder);
        bindAvatar(thread, holder, avatarlistener);
        bindIcons(thread, holder, position);
        bindTShowIcons(thread, holder, position, tShowListener);
        bindTitle(thread, holder);
        bindVideo(thread, holder);
        bindCounts(thread, holder);
        // The shared binder receives the header views and the same avatar listener, so it may
        // again change views that the steps above have just set.
        com.baidu.tieba.frs.util.FrsItemBinder.bindUserInfo(this.mPageContext, holder.headerContainer, holder.headImage, holder.userNameView, holder.leftContainer, holder.rightContainer, holder.userInfoView, holder.infoContainer, convertView, thread, this.mSkinType, avatarlistener, this.userInfoConfig, this.mPageId);
        // The skin is applied after all text and colours are set, so a mode change restyles the
        // fully bound row.
        applySkin(convertView, holder);
        if (thread != null) {
            // The thread is marked only after binding, and only when one was given.
            thread.markShown();
        }
        return convertView;
    }

    // A count of 0 or less hides its view instead of showing zero. A positive count goes through
    // formatCount before display.
    private void bindCounts(ThreadData thread, XiaoyingViewHolder holder) {
        if (thread != null && holder != null) {
            if (thread.getPraise() != null && thread.getPraise().getNum() > 0) {
                holder.praiseNumView.setVisibility(View.VISIBLE);
                holder.praiseNumView.setText(StringHelper.formatCount(thread.getPraise().getNum()));
            } else {
                holder.praiseNumView.setVisibility(View.GONE);
            }
            int replyNum = thread.getReplyNum();
            if (replyNum > 0) {
                holder.replyNumView.setVisibility(View.VISIBLE);
                holder.replyNumView.setText(StringHelper.formatCount(replyNum));
                return;
            }
            holder.replyNumView.setVisibility(View.GONE);
        }
    }

    private void bindTime(ThreadData thread, XiaoyingViewHolder holder) {
        if (thread != null && holder != null) {
            // The reply time is treated as seconds and scaled to milliseconds. The 1000L forces
            // long arithmetic: 1,700,000,000 × 1000 overflows an int but fits in a long.
            holder.replyTimeView.setText(StringHelper.formatTime(thread.getLastReplyTime() * 1000L));
        }
    }

    private void bindUserName(ThreadData thread, XiaoyingViewHolder holder) {
        if (thread != null && thread.getAuthor() != null && holder != null) {
            holder.userNameView.setText(thread.getAuthor().getUserName());
        }
    }

    // Nothing changes when the thread has no VideoInfo. The video area shows only when the
    // thumbnail setting is on and video_url is non-empty. Play counts of 0 or less are clamped to
    // 0 and hide the count view.
    private void bindVideo(ThreadData thread, XiaoyingViewHolder holder) {
        int playCount;
        if (thread != null && holder != null) {
            VideoInfo videoInfo = thread.getVideoInfo();
            if (videoInfo != null) {
                if (SettingManager.getInstance().isVideoThumbnailEnabled() && !StringUtils.isNull(videoInfo.video_url)) {
                    holder.videoContainer.setVisibility(View.VISIBLE);
                    holder.frameImage.startLoad(videoInfo.thumbnail_url, 13, false);
                } else {
                    holder.videoContainer.setVisibility(View.GONE);
                }
                if (videoInfo.play_count.intValue() > 0) {
                    playCount = videoInfo.play_count.intValue();
                } else {
                    playCount = 0;
                }
                if (playCount > 0) {
                    // The formatted count is placed into a format string from resources, so that
                    // resource must hold exactly one string placeholder.
                    String playCountText = String.format(this.mPageContext.getResources().getString(2131691785), StringHelper.formatPlayCount(playCount));
                    holder.playCountView.setText(playCountText);
                    holder.playCountView.setVisibility(View.VISIBLE);
                    return;
                }
                holder.playCountView.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint({"ResourceAsColor"})
    private void bindTitle(ThreadData thread, XiaoyingViewHolder holder) {
        if (thread != null && holder != null) {
            // A thread flagged as having no title hides the title view and skips parsing entirely.
            if (thread.getIsNoTitle() == 1) {
                holder.mTitle.setVisibility(View.GONE);
                return;
            }
            com.baidu.tieba.tbadkCore.util.ReadThreadHistory readThreadHistory = TbadkCoreApplication.getInst().getReadThreadHistory();
            holder.mTitle.setVisibility(View.VISIBLE);
            // parseTitle must run before getTitleText so the text reflects this thread.
            thread.parseTitle();
            holder.mTitle.setText(thread.getTitleText());
            // Threads already in the read history get the muted title colour. All others get
            // cp_cont_b, which also resets a recycled row.
            if (readThreadHistory != null && readThreadHistory.hasRead(thread.getId())) {
                SkinManager.setViewTextColor(holder.mTitle, R.color.frs_lottery_label_text, 1);
            } else {
                SkinManager.setViewTextColor(holder.mTitle, R.color.cp_cont_b, 1);
            }
        }
    }

    // A negative position, or a missing holder or author, leaves the views as they were.
    private void bindTShowIcons(ThreadData thread, XiaoyingViewHolder holder, int position, View.OnClickListener listener) {
        if (thread != null && holder != null && position >= 0 && thread.getAuthor() != null) {
            ArrayList<IconData> tShowIcons = thread.getAuthor().getTShowInfoNew();
            if (tShowIcons == null || tShowIcons.size() <= 0) {
                holder.tShowIconBox.setVisibility(View.GONE);
                SkinManager.setViewTextColor(holder.userNameView, R.color.frs_lottery_label_text, 1);
                return;
            }
            holder.tShowIconBox.setVisibility(View.VISIBLE);
            SkinManager.setViewTextColor(holder.userNameView, 2131428003, 1);
            // The position is stored as a tag on the box, and the click listener captures the
            // bound thread directly.
            holder.tShowIconBox.setTag(Integer.valueOf(position));
            holder.tShowIconBox.setOnClickListener(listener);
            holder.tShowIconBox.showIcons(tShowIcons, 2, this.mContext.getResources().getDimensionPixelSize(R.dimen.interview_list_footer_height), this.mContext.getResources().getDimensionPixelSize(R.dimen.interview_list_footer_height), this.mContext.getResources().getDimensionPixelSize(2131165409), true);
        }
    }

    // Unlike the other bind steps, this one has no holder null check, so the holder must be
    // non-null.
    private void bindIcons(ThreadData thread, XiaoyingViewHolder holder, int position) {
        if (thread != null && thread.getAuthor() != null) {
            ArrayList<IconData> iconList = thread.getAuthor().getIconInfo();
            if (iconList == null || iconList.size() <= 0) {
                holder.userIconBox.setVisibility(View.GONE);
                SkinManager.setViewTextColor(holder.userNameView, R.color.frs_lottery_label_text, 1);
                return;
            }
            holder.userIconBox.setVisibility(View.VISIBLE);
            SkinManager.setViewTextColor(holder.userNameView, 2131428003, 1);
            holder.userIconBox.setTag(Integer.valueOf(position));
            // The icon box gets no click handler, so taps on ordinary badges do nothing.
            holder.userIconBox.setOnClickListener(null);
            holder.userIconBox.showIcons(iconList, 3, this.mContext.getResources().getDimensionPixelSize(2131165300), this.mContext.getResources().getDimensionPixelSize(2131165300), this.mContext.getResources().getDimensionPixelSize(R.dimen.ds36), true);
            holder.userIconBox.setOnClickListener(null);
        }
    }

    private void bindAvatar(ThreadData thread, XiaoyingViewHolder holder, View.OnClickListener listener) {
        // The avatar is hidden when the avatar setting is off, when there is no author, or for god
        // users as defined by isGodUser.
        boolean isGodUser = isGodUser(thread);
        if (thread != null && thread.getAuthor() != null && SettingManager.getInstance().isAvatarEnabled() && !isGodUser) {
            holder.headImage.setVisibility(View.VISIBLE);
            String portraitUrl = thread.getAuthor().getPortrait();
            holder.headImage.setUserId(thread.getAuthor().getUserId());
            // Clearing the drawable before loading keeps a recycled row from briefly showing the
            // previous author's portrait.
            holder.headImage.setImageDrawable(null);
            holder.headImage.setOnClickListener(listener);
            holder.headImage.startLoad(portraitUrl, 28, false);
        } else {
            holder.headImage.setVisibility(View.GONE);
        }
        // The user info area gets the profile listener even when the avatar is hidden.
        holder.userInfoView.setOnClickListener(listener);
    }

    private void bindAddress(ThreadData thread, XiaoyingViewHolder holder) {
        // The divider follows the address: both are hidden when the thread is null, its location
        // is hidden, or the address is empty.
        if (thread == null || thread.isLocationHidden() || StringUtils.isNull(thread.getAddress())) {
            holder.addressView.setVisibility(View.GONE);
            holder.addressDivider.setVisibility(View.GONE);
            return;
        }
        holder.addressView.setText(thread.getAddress());
        holder.addressView.setVisibility(View.VISIBLE);
        holder.addressDivider.setVisibility(View.VISIBLE);
    }

    private void applySkin(View view, XiaoyingViewHolder holder) {
        boolean nightMode = true;
        // Mode switching runs only when the holder's recorded skin differs from the adapter's. For
        // example, a new holder at 3 with the adapter at 1 switches to night mode once, and later
        // binds at 1 skip it.
        if (this.mPageContext != null && this.mPageContext.getLayoutMode() != null && holder.skinType != this.mSkinType) {
            holder.skinType = this.mSkinType;
            TbPageContext<?> tbPageContext = this.mPageContext;
            // Only skin type 1 selects night mode; every other value selects day mode.
            if (this.mSkinType != 1) {
                nightMode = false;
            }
            tbPageContext.getLayoutMode().setNightMode(nightMode);
            this.mPageContext.getLayoutMode().onModeChanged(view);
        }
    }

    private boolean isGodUser(ThreadData thread) {
        // True only when the author has god info whose type is 2; any missing link yields false.
        return (thread == null || thread.getAuthor() == null || thread.getAuthor().getGodInfo() == null || thread.getAuthor().getGodInfo().type.intValue() != 2) ? false : true;
    }
}
