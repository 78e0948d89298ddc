/*
 * A box whose content starts with the tag's picture, loaded into a square image at the new-user
 * icon size, followed by the forum cards the parent box binds.
 */
package com.baidu.tieba.tblauncherInterestGuide;

import android.content.Context;
import android.widget.LinearLayout;

import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tblauncherInterestGuide.data.InterestFrsData;

/**
 * Box for btype 3 tags: the same box of forum cards under the tag's picture.
 */
public class InterestPicBoxDialog extends InterestBoxDialog {
    public InterestPicBoxDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void bindTag(InterestFrsData.Tag tag) {
        // Each call adds a new picture to the scroll container before super.bindTag runs, so
        // binding the same box twice leaves two pictures.
        TbImageView picture = new TbImageView(getContext());
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.new_user_icon_size);
        ((LinearLayout) getRootView().findViewById(R.id.new_user_scroll_container)).addView(picture, new LinearLayout.LayoutParams(size, size));
        picture.startLoad(tag.getBicon(), 21, false);
        // The parent is bound after the picture is in place, so the cards come on top of it.
        super.bindTag(tag);
    }
}
