package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list whose rows' pictures may be loaded ahead of scrolling; the page names it through
 * BdListView.PreLoadListViewCallback.
 */
public class PreLoadListView extends ListView {
    public PreLoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
