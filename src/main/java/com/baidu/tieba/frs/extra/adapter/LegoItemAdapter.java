package com.baidu.tieba.frs.extra.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.frs.FrsDelegateAdapter;
import com.baidu.tieba.frs.lego.LegoCardAdapter;
import com.baidu.tieba.tbadkCore.LegoItemData;

/**
 * Shows a LegoItemData row of the forum list through the card view of its card type, as the lego
 * card rows do.
 */
public class LegoItemAdapter extends FrsDelegateAdapter<LegoItemData, LegoCardAdapter.CardHolder> {

    public LegoItemAdapter(TbPageContext<?> pageContext, BdUniqueId type, BdUniqueId pageId) {
        super(pageContext, type);
        this.mPageId = pageId;
    }

    @Override
    protected LegoCardAdapter.CardHolder onCreateViewHolder(ViewGroup parent) {
        return new LegoCardAdapter.CardHolder(new FrameLayout(parent.getContext()));
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, LegoItemData data, LegoCardAdapter.CardHolder holder) {
        holder.bind(this.mPageContext, data.getCard());
        return holder.getView();
    }
}
