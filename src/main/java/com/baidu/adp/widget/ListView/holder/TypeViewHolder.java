package com.baidu.adp.widget.ListView.holder;

import android.view.View;

import com.baidu.adp.widget.ListView.TypeAdapter;

/**
 * The views of one row of a TypeAdapter.
 */
public class TypeViewHolder extends TypeAdapter.ViewHolder {
    public TypeViewHolder(View view) {
        super(view);
    }
}
