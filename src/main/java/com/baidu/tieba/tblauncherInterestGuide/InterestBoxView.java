package com.baidu.tieba.tblauncherInterestGuide;

import android.view.View;

import com.baidu.tieba.tblauncherInterestGuide.data.InterestFrsData;

/**
 * A tag's box on the interest guide (a dialog): it shows the tag's forum cards and flips a card's
 * like icon by the forum's id.
 */
public interface InterestBoxView {
    void setOnClickListener(View.OnClickListener listener);

    void bindTag(InterestFrsData.Tag tag);

    void setLiked(int fid);

    void setUnliked(int fid);

    View getRootView();

    void show();

    void hide();
}
