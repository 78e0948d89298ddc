package com.baidu.tbadk.gif;

import android.content.Context;

import com.baidu.tbadk.widget.TbImageView;

/**
 * A view for animated images; here it shows their first frame.
 */
public class GifView extends TbImageView {
    public GifView(Context context) {
        super(context);
    }
}
