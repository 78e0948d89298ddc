package com.baidu.tieba.frs.entelechy.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.holder.TypeViewHolder;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.R;

/**
 * The threads pinned to the top of a forum: thread rows with the top mark before the title. The
 * performance-test flag changes nothing in how a row draws.
 */
public class TopThreadAdapter extends NormalThreadAdapter {
    public TopThreadAdapter(TbPageContext<?> pageContext, BdUniqueId type, boolean isPerformanceTest) {
        super(pageContext, type, null);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeViewHolder viewHolder) {
        View row = super.onFillViewHolder(position, convertView, parent, data, viewHolder);
        ThreadHolder holder = (ThreadHolder) viewHolder;
        holder.title.setText(parent.getResources().getString(R.string.frs_top_title, holder.title.getText()));
        return row;
    }
}
