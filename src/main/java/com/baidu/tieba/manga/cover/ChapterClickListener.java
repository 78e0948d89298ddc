/*
 * Turns a tap in the cover's chapter grid into a 2002001 message. The message carries a
 * MangaBrowserActivityConfig for the cover's cartoon and the tapped chapter's id. The chapter is
 * read through the grid's getItemAtPosition. The cartoon id is read from the activity's
 * cartoonDetail at tap time, so the cover must have loaded by then.
 */
package com.baidu.tieba.manga.cover;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.MangaBrowserActivityConfig;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

/**
 * A tap on a chapter of the grid opens it in the reader.
 */
class ChapterClickListener implements AdapterView.OnItemClickListener {
    private final MangaCoverActivity activity;

    ChapterClickListener(MangaCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MangaChapterDetailData chapter = (MangaChapterDetailData) parent.getItemAtPosition(position);
        // The chapter id comes from the tapped item, and the cartoon id from the detail shown on
        // the page.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new MangaBrowserActivityConfig(this.activity.getPageContext().getPageActivity(),
                this.activity.cartoonDetail.getCartoonId(), chapter.getChapterId(), 1)));
    }
}
