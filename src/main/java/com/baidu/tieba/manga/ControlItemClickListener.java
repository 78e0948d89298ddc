/*
 * Handles taps on rows of the download management list. In edit mode a tap toggles the row's
 * checked state. Otherwise only a chapter whose download succeeded opens, by sending a message
 * that carries a MangaBrowserActivityConfig for this cartoon and chapter.
 */
package com.baidu.tieba.manga;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.MangaBrowserActivityConfig;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

/**
 * A tap on a chapter: in edit mode it is chosen or left; else a stored chapter opens in the reader.
 */
class ControlItemClickListener implements AdapterView.OnItemClickListener {
    private final MangaDownloadControlActivity activity;

    ControlItemClickListener(MangaDownloadControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.downloadView.getAdapter().isEditMode()) {
            this.activity.downloadView.getAdapter().toggleChecked(position);
            // Returning here keeps an edit-mode tap from also opening the chapter.
            return;
        }
        MangaChapterDetailData chapter = this.activity.downloadView.getAdapter().getItem(position);
        // A tap on a chapter in any other download state does nothing.
        if (chapter.getDownStateType() == MangaChapterDetailData.DOWN_STATE_TYPE_SUCCESS) {
            MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new MangaBrowserActivityConfig(this.activity.getPageContext().getPageActivity(),
                    this.activity.downloadModel.getCartoonId(), chapter.getChapterId(), 3)));
        }
    }
}
