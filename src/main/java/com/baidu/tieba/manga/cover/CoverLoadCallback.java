/*
 * Fills the cover screen when the cover model reports back. It first ends the loading view. Then
 * it either shows the no-data view, or writes the detail's fields straight into the activity's
 * views, keeps the detail and a copy of its chapters on the activity, and sets the follow state.
 */
package com.baidu.tieba.manga.cover;

import android.view.View;

import com.baidu.tieba.R;

import java.util.ArrayList;

/**
 * The cover arrived: the book's picture, title, category, author, state, introduction and chapters
 * are shown, and whether its forum is followed; none: the no-data view.
 */
class CoverLoadCallback implements CoverDataModel.Callback {
    private final MangaCoverActivity activity;

    CoverLoadCallback(MangaCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(CartoonDetail detail, String errorString) {
        // The loading view is hidden before the null check, so it goes away on both the failure
        // and the success path.
        this.activity.hideLoadingView(this.activity.loadingContainer);
        if (detail == null) {
            this.activity.showNoDataView();
            return;
        }
        // The detail must be kept here before any follow or unfollow reply arrives, because those
        // callbacks call setLiked on the activity's cartoonDetail.
        this.activity.cartoonDetail = detail;
        this.activity.centerScrollView.setVisibility(View.VISIBLE);
        this.activity.bookCover.startLoad(detail.getCoverPicInfo(), 10, false);
        this.activity.bookTitle.setText(detail.getCartoonName());
        this.activity.categoryTitle.setText(detail.getCategoryName());
        this.activity.authorTitle.setText(this.activity.getAuthorText(detail));
        this.activity.bottomTitle.setText(this.activity.getChapterText(detail));
        this.activity.introduce.setText(detail.getDescription());
        // A last-read chapter id above 0 picks the continue label filled with that id, so 12 shows
        // continue at chapter 12; an id of 0 or less picks the start label.
        this.activity.startToRead.setText(detail.getLastReadChapterId() > 0
                ? this.activity.getString(R.string.manga_continue_read, detail.getLastReadChapterId()) : this.activity.getString(R.string.manga_start_read));
        // The chapters are copied into a new ArrayList, so the activity can change its own list
        // without touching the detail's list.
        this.activity.chapters = new ArrayList<>(detail.getChapterList());
        this.activity.refreshChapterList();
        this.activity.setFocusState(detail.isLiked());
    }
}
