package com.baidu.tieba.tbadkCore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The line of who praised a thread, under a floor's text (the row's adapter fills it).
 */
public class FrsPraiseView extends LinearLayout {
    public FrsPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
