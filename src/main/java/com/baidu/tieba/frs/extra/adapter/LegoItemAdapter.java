package com.baidu.tieba.frs.extra.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.frs.FrsDelegateAdapter;
import com.baidu.tieba.lego.card.LegoCardRegistry;
import com.baidu.tieba.lego.card.view.BaseLegoCardView;
import com.baidu.tieba.tbadkCore.LegoItemData;

/**
 * Shows a LegoItemData row of the forum list through the card view of its card type; a row view
 * is made anew when the card type changes.
 */
public class LegoItemAdapter extends FrsDelegateAdapter<LegoItemData, LegoItemAdapter.CardHolder> {

    public LegoItemAdapter(TbPageContext<?> pageContext, BdUniqueId type, BdUniqueId pageId) {
        super(pageContext, type);
        this.mPageId = pageId;
    }

    @Override
    protected CardHolder onCreateViewHolder(ViewGroup parent) {
        return new CardHolder(new FrameLayout(parent.getContext()));
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, LegoItemData data, CardHolder holder) {
        int cardType = data.getCard().getCardType();
        if (holder.cardView == null || holder.cardType != cardType) {
            holder.frame.removeAllViews();
            holder.cardView = LegoCardRegistry.createView(this.mPageContext, cardType);
            holder.cardType = cardType;
            holder.frame.addView(holder.cardView);
        }
        holder.cardView.bindCard(data.getCard());
        return holder.getView();
    }

    public static class CardHolder extends TypeAdapter.ViewHolder {
        final FrameLayout frame;
        BaseLegoCardView<?> cardView;
        int cardType;

        CardHolder(FrameLayout frame) {
            super(frame);
            this.frame = frame;
        }
    }
}
