package com.baidu.tbadk.mainTab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The name of a tab in a FragmentTabHost; textColorResId is the colour its text takes in the
 * current skin.
 */
public class FragmentTabIndicator extends TextView {
    public int textColorResId;

    public FragmentTabIndicator(Context context) {
        super(context);
    }

    public FragmentTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
