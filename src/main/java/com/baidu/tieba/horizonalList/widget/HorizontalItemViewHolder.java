package com.baidu.tieba.horizonalList.widget;

import android.view.View;

/**
 * The views of one item of a horizontal list: a holder makes the holders of the other items
 * (createHolder) and binds its item's data.
 */
public abstract class HorizontalItemViewHolder {
    private final View mView;

    public HorizontalItemViewHolder(View view) {
        this.mView = view;
    }

    public View getView() {
        return this.mView;
    }

    public abstract HorizontalItemViewHolder createHolder(View itemView);

    public abstract void bindData(HorizontalItemData data);

    public abstract void onChangeSkinType(int skinType);
}
