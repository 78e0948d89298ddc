package com.baidu.tieba.pb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A rank of a thread page's grade floor (the row's adapter fills it).
 */
public class GradeRankItemView extends LinearLayout {
    public GradeRankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
