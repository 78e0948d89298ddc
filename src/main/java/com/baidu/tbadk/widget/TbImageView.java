package com.baidu.tbadk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's image view.
 */
public class TbImageView extends ImageView {
    public TbImageView(Context context) {
        super(context);
    }

    public TbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
