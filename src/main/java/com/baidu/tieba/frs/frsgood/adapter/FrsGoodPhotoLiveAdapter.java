/*
 * Binds photo-live thread entries to PhotoLiveViewHolder rows in a list. The list framework first
 * calls onCreateViewHolder, which inflates the row and picks the holder's top margin by compact
 * mode. It then calls onFillViewHolder, which runs the base binding and calls bindThemeCard to set
 * the author's theme card and the card margin. After that it reapplies the skin when it has
 * changed and configures the PhotoLiveCardView from the card type and the data's flags. Portrait
 * taps come back through onPortraitClick and open the author's profile page.
 */
package com.baidu.tieba.frs.frsgood.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.SettingManager;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.atomData.PersonalCardDetailActivityConfig;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.PhotoLiveCardData;
import com.baidu.tbadk.core.data.PhotoLiveThreadData;
import com.baidu.tbadk.core.data.ThemeCardInUserData;
import com.baidu.tbadk.core.util.ActivityStateHelper;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.coreExtra.view.PhotoLiveCardView;
import com.baidu.tieba.R;
import com.baidu.tieba.frs.FrsBaseAdapter;
import com.baidu.tieba.frs.PhotoLiveViewHolder;

@SuppressLint({"ResourceAsColor"})
public class FrsGoodPhotoLiveAdapter extends FrsBaseAdapter<PhotoLiveThreadData, PhotoLiveViewHolder> implements View.OnClickListener, PhotoLiveCardView.OnPortraitClickListener {
    // Top margin in pixels for the card view when the head space is not in use; it is resolved
    // from a dimension resource in the constructor.
    private int normalTopMargin = 0;
    // Top margin in pixels for the card view, used only when showHeadSpace is true and the adapter
    // is not in compact mode.
    private int headTopMargin = 0;
    private boolean showHeadSpace = true;
    // Passed unchanged to every card view this adapter binds.
    private boolean showThemeBottom = false;

    @Override
    protected com.baidu.adp.widget.ListView.TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return createPhotoLiveViewHolder(viewGroup);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, PhotoLiveThreadData data, PhotoLiveViewHolder holder) {
        return bindViewHolder(position, convertView, parent, data, holder);
    }

    public FrsGoodPhotoLiveAdapter(TbPageContext tbPageContext, BdUniqueId bdUniqueId, boolean showHeadSpace, boolean showThemeBottom) {
        super(tbPageContext, bdUniqueId);
        // Both margins are resolved to pixels once, here, so that binding each row does not read
        // resources again.
        this.normalTopMargin = UiUtils.getDimens(tbPageContext.getPageActivity(), R.dimen.ds30);
        this.headTopMargin = UiUtils.getDimens(tbPageContext.getPageActivity(), 2131165231);
        this.showHeadSpace = showHeadSpace;
        this.showThemeBottom = showThemeBottom;
    }

    protected PhotoLiveViewHolder createPhotoLiveViewHolder(ViewGroup parent) {
        // The row is inflated against the parent without attaching to it, so the root's layout
        // params are built for the parent's type while the list still adds the view itself.
        View inflate = LayoutInflater.from(this.mContext).inflate(2130903657, parent, false);
        // Compact mode uses the base class's defaultTopMargin; otherwise the holder gets the same
        // dimension that headTopMargin is read from.
        if (isCompactMode()) {
            return new PhotoLiveViewHolder(inflate, this.defaultTopMargin);
        }
        return new PhotoLiveViewHolder(inflate, UiUtils.getDimens(this.mPageContext.getPageActivity(), 2131165231));
    }

    private void bindThemeCard(int position, View convertView, PhotoLiveThreadData data, PhotoLiveViewHolder holder) {
        // With a null data or holder, or an author of null, nothing here runs: no image, no margin
        // and no click listener change.
        if (data == null || holder == null) {
            return;
        }
        MetaData hostMetaData = data.getAuthor();
        if (hostMetaData != null) {
            ThemeCardInUserData themeCard = hostMetaData.getThemeCard();
            // The image is shown only when the card has a non-empty Android image URL. The bitmap
            // is cleared before the load so a recycled row does not keep the previous row's card
            // while the new one loads.
            if (themeCard != null && !StringUtils.isNull(themeCard.getCardImageUrlAndroid())) {
                holder.themeCardImage.setVisibility(View.VISIBLE);
                holder.themeCardImage.setImageBitmap(null);
                holder.themeCardImage.startLoad(themeCard.getCardImageUrlAndroid(), 10, false);
            } else {
                holder.themeCardImage.setVisibility(View.GONE);
            }
            // The cast needs the card view's parent to be a FrameLayout. Margins are set on every
            // bind because a recycled row may carry the other margin.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.photoLiveCardView.getLayoutParams();
            if (layoutParams != null) {
                if (this.showHeadSpace && !isCompactMode()) {
                    layoutParams.setMargins(0, this.headTopMargin, 0, 0);
                } else {
                    layoutParams.setMargins(0, this.normalTopMargin, 0, 0);
                }
            }
            // A new listener is set on every bind, so it captures this row's themeCard and opens
            // the detail page for that card id.
            holder.themeCardImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomMessage customMessage = new CustomMessage(2002001, new PersonalCardDetailActivityConfig(FrsGoodPhotoLiveAdapter.this.mPageContext.getPageActivity(), themeCard.getCardId()));
                    MessageManager.getInstance().sendMessage(customMessage);
                }
            });
        }
    }

    protected View bindViewHolder(int position, View convertView, ViewGroup parent, PhotoLiveThreadData data, PhotoLiveViewHolder holder) {
        super.onFillViewHolder(position, convertView, parent, data, holder);
        bindThemeCard(position, convertView, data, holder);
        // The skin is reapplied only when the holder last drew with a different skin type, and the
        // new type is recorded so later binds skip this step.
        if (holder.lastSkinType != this.mSkinType) {
            com.baidu.tbadk.skin.SkinLoader.applySkin(this.mPageContext, convertView);
            holder.lastSkinType = this.mSkinType;
        }
        PhotoLiveCardData bkData = data.getPhotoLiveCardData();
        // Example: a card whose cover URL is empty gets type 2, so content is shown and the cover
        // and expression are hidden. A card with a cover gets the reverse.
        int photoType = getLiveCardType(bkData);
        holder.photoLiveCardView.setHeadPaddingTop(2131165275);
        if (2 == photoType) {
            holder.photoLiveCardView.setShowContent(true);
            holder.photoLiveCardView.setShowCover(false);
            holder.photoLiveCardView.setShowExpression(false);
        } else {
            holder.photoLiveCardView.setShowContent(false);
            holder.photoLiveCardView.setShowCover(true);
            holder.photoLiveCardView.setShowExpression(true);
        }
        holder.photoLiveCardView.setChooseStyle(bkData.getShowStyle());
        holder.photoLiveCardView.setShowLiveIcon(true);
        // Portrait taps on the card view come back to onPortraitClick in this adapter.
        holder.photoLiveCardView.setPortraitClicklistener(this);
        // Image display follows the global image setting as it is at bind time.
        holder.photoLiveCardView.setShowImage(SettingManager.getInstance().isShowImages());
        // Two layouts are possible. When the flag is set, the refresh time and live icon go to the
        // bottom bar with no extra bottom padding. Otherwise the time moves into the head, the
        // bottom bar is hidden and a content bottom padding is applied.
        if (bkData.isShowDiffViewInSameAdapter()) {
            holder.photoLiveCardView.setShowBottom(true);
            holder.photoLiveCardView.setShowRefreshTimeInButtom(true);
            holder.photoLiveCardView.setShowHeadLiveIcon(true);
            holder.photoLiveCardView.setShowRefreshTimeInHead(false);
            holder.photoLiveCardView.setContentPaddingBottom(0);
        } else {
            holder.photoLiveCardView.setShowBottom(false);
            holder.photoLiveCardView.setShowRefreshTimeInHead(true);
            holder.photoLiveCardView.setShowHeadLiveIcon(false);
            holder.photoLiveCardView.setShowRefreshTimeInButtom(false);
            holder.photoLiveCardView.setContentPaddingBottom(2131165321);
        }
        holder.photoLiveCardView.setShowThemeBottom(this.showThemeBottom);
        holder.photoLiveCardView.setData(bkData);
        return convertView;
    }

    // 1 when the card has a cover image, 2 when it shows text content
    private int getLiveCardType(PhotoLiveCardData bkData) {
        if (bkData != null && !StringUtils.isNull(bkData.getPhotoLiveCover())) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131496305 && !ActivityStateHelper.checkActivity(this.mPageContext.getPageActivity())) {
        }
    }

    @Override
    public void onPortraitClick(View v) {
        // Only views tagged with a PhotoLiveCardData whose author id is non-empty act. The handler
        // logs c10246 with the forum id and then sends a 2002003 message carrying a
        // PersonInfoActivityConfig for that author.
        Object tag = v.getTag();
        if (tag instanceof PhotoLiveCardData) {
            PhotoLiveCardData data = (PhotoLiveCardData) tag;
            if (!StringUtils.isNull(data.getAuthorId())) {
                TiebaStatic.log(new StatisticItem("c10246").addParam("fid", String.valueOf(data.getForumId())));
                MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(this.mContext, data.getAuthorId(), null)));
            }
        }
    }
}
