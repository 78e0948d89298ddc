package com.baidu.tieba.pb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A tag of a thread page's lottery floor, laid out in the row's tag line (the row's adapter fills it).
 */
public class LotteryTagView extends LinearLayout {
    public LotteryTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
