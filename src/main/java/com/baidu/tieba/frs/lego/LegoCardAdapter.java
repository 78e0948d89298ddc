package com.baidu.tieba.frs.lego;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.holder.TypeViewHolder;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.frs.FrsBaseAdapter;
import com.baidu.tieba.lego.card.LegoCardRegistry;
import com.baidu.tieba.lego.card.model.ICardInfo;
import com.baidu.tieba.lego.card.view.BaseLegoCardView;

/**
 * The lego card rows of a forum list: each card drawn by the card view of its card type, a view
 * made anew when the type changes.
 */
public class LegoCardAdapter extends FrsBaseAdapter<ICardInfo, LegoCardAdapter.CardHolder> {
    public LegoCardAdapter(TbPageContext<?> pageContext, BdUniqueId type, BdUniqueId pageId) {
        super(pageContext, type, pageId);
    }

    @Override
    protected TypeViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CardHolder(new FrameLayout(parent.getContext()));
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeViewHolder viewHolder) {
        super.onFillViewHolder(position, convertView, parent, data, viewHolder);
        ((CardHolder) viewHolder).bind(this.mPageContext, (ICardInfo) data);
        return convertView;
    }

    /** A card row: a frame holding the card view of the card's type. */
    public static class CardHolder extends TypeViewHolder {
        final FrameLayout frame;
        BaseLegoCardView<?> cardView;
        int cardType;

        public CardHolder(FrameLayout frame) {
            super(frame);
            this.frame = frame;
        }

        /** Shows the card, in a card view made anew when the card type changes. */
        public void bind(TbPageContext<?> pageContext, ICardInfo card) {
            if (this.cardView == null || this.cardType != card.getCardType()) {
                this.frame.removeAllViews();
                this.cardView = LegoCardRegistry.createView(pageContext, card.getCardType());
                this.cardType = card.getCardType();
                this.frame.addView(this.cardView);
            }
            this.cardView.bindCard(card);
        }
    }
}
