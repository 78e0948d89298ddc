package com.baidu.tieba.manga.cover;

import android.view.View;

/**
 * When the introduction is laid out: the show-more line shows only while the text is cut.
 */
class SizeChangeListener implements CoverTextView.SizeChangeListener {
    private final MangaCoverActivity activity;

    SizeChangeListener(MangaCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifySizeChanged(int width, int height, int oldWidth, int oldHeight) {
        CoverTextView introduce = this.activity.introduce;
        boolean cut = introduce.getLayout() != null && introduce.getLineCount() > 0
                && introduce.getLayout().getEllipsisCount(introduce.getLineCount() - 1) > 0;
        this.activity.introduceShowMore.setVisibility(cut ? View.VISIBLE : View.GONE);
    }
}
