package com.baidu.tieba.pb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The line of gifts a thread page's floor got, under its text (the row's adapter fills it).
 */
public class PbGiftListView extends LinearLayout {
    public PbGiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
