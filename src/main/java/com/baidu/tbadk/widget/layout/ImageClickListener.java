package com.baidu.tbadk.widget.layout;

import android.view.View;

/**
 * Hears a tap on a picture of a thread's pictures: the view, its index, whether it is the original.
 */
public interface ImageClickListener {
    void onImageClick(View view, int index, boolean isOriginalImg);
}
