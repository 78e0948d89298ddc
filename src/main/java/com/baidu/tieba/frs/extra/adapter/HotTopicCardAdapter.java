/*
 * Makes one HotTopicCardView per holder and rebinds it on each fill, applying the skin before the
 * data.
 */
package com.baidu.tieba.frs.extra.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.card.HotTopicCardView;
import com.baidu.tieba.card.data.HotTopicCardData;
import com.baidu.tieba.frs.FrsDelegateAdapter;

/**
 * Shows a HotTopicCardData row of the forum list as a hot-topic card. On the forum page (isFrs)
 * a tapped topic is logged as the forum page's.
 */
public class HotTopicCardAdapter extends FrsDelegateAdapter<HotTopicCardData, HotTopicCardAdapter.CardHolder> {
    /**
     * Read only when a holder is made, so it fixes the stat info of each card this adapter
     * creates.
     */
    private final boolean mIsFrs;

    public HotTopicCardAdapter(TbPageContext<?> pageContext, BdUniqueId type, boolean isFrs) {
        super(pageContext, type);
        this.mIsFrs = isFrs;
    }

    @Override
    protected CardHolder onCreateViewHolder(ViewGroup parent) {
        HotTopicCardView card = new HotTopicCardView(this.mPageContext);
        if (this.mIsFrs) {
            // Set once per card, at creation, so recycled holders keep it. Off the forum page, no
            // stat info is set here.
            card.setStatInfo("frs", "frs_hot_topic_click");
        }
        return new CardHolder(card);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, HotTopicCardData data, CardHolder holder) {
        // The skin is set on every fill because a recycled card may have been drawn under an older
        // skin.
        holder.card.onChangeSkinType(this.mPageContext, TbadkCoreApplication.getInst().getSkinType());
        holder.card.bindData(data);
        return holder.getView();
    }

    public static class CardHolder extends TypeAdapter.ViewHolder {
        final HotTopicCardView card;

        CardHolder(HotTopicCardView card) {
            super(card.getView());
            this.card = card;
        }
    }
}
