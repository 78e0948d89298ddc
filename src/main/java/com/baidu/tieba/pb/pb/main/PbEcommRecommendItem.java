/*
 * Draws each recommendation row as a count text that fills the width, with a button on the right.
 * The page's shared listener is stored through setCommonClickListener and attached to every button
 * on each fill. The row's data is carried as the button's tag, so the listener learns which row
 * was tapped.
 */
package com.baidu.tieba.pb.pb.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.R;
import com.baidu.tieba.pb.data.PbEcommRecommendData;

/**
 * Row adapter of a selling thread's recommendation row: how many recommended the product, and a
 * button to recommend it that hands its row's data (as the view's tag) to the page's listener.
 */
public class PbEcommRecommendItem extends TypeAdapter<PbEcommRecommendData, PbEcommRecommendItem.Holder> {
    /**
     * Stays null until setCommonClickListener is called, and it is read anew on each fill.
     */
    private View.OnClickListener commonClickListener;

    public PbEcommRecommendItem(TbPageContext<?> pageContext, BdUniqueId type) {
        super(pageContext.getPageActivity(), type);
    }

    public void setCommonClickListener(View.OnClickListener listener) {
        this.commonClickListener = listener;
    }

    @Override
    protected Holder onCreateViewHolder(ViewGroup parent) {
        LinearLayout row = new LinearLayout(this.mContext);
        Holder holder = new Holder(row);
        holder.countView = new TextView(this.mContext);
        holder.button = new Button(this.mContext);
        // Zero width with weight 1 lets the count take all the width the button leaves.
        row.addView(holder.countView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(holder.button);
        return holder;
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, PbEcommRecommendData data, Holder holder) {
        // The count is the format argument of the string resource.
        holder.countView.setText(this.mContext.getString(R.string.pb_ecomm_recommend_count, data.getRecommendations()));
        holder.button.setText(data.hasRecommend() ? R.string.pb_ecomm_recommended : R.string.pb_ecomm_recommend);
        // Once the user has recommended, the button is disabled, so only rows not yet recommended
        // can be tapped.
        holder.button.setEnabled(!data.hasRecommend());
        // The listener reads this tag back from the tapped view to get the row.
        holder.button.setTag(data);
        // Set on every fill because row views are recycled across rows.
        holder.button.setOnClickListener(this.commonClickListener);
        return convertView;
    }

    static class Holder extends TypeAdapter.ViewHolder {
        TextView countView;
        Button button;

        Holder(View view) {
            super(view);
        }
    }
}
