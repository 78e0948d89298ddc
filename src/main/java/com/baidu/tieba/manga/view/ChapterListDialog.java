/*
 * Shows the cartoon's chapters as a single-choice list in a dialog and reports events through two
 * optional listeners. setChapters fills the rows and checks the current chapter. A tap dismisses
 * the dialog and then reports the tapped chapter's id. Every dismissal, by a tap or otherwise,
 * reports that the list closed.
 */
package com.baidu.tieba.manga.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.tieba.R;
import com.baidu.tieba.manga.MangaBrowserActivity;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of the cartoon to jump to, the one read now checked.
 */
public class ChapterListDialog extends Dialog {
    private final ListView listView;
    /**
     * A copy of the list last passed to setChapters. Row positions index it, so it must stay in
     * step with the adapter's rows.
     */
    private final List<MangaChapterDetailData> chapters = new ArrayList<>();
    private OnChapterSelectListener selectListener;
    private OnChapterListListener listListener;

    public interface OnChapterSelectListener {
        void onChapterSelected(int chapterId);
    }

    public interface OnChapterListListener {
        void onChapterListClosed();
    }

    /** container is the reader's page the list lies over. */
    public ChapterListDialog(MangaBrowserActivity activity, View container) {
        super(activity);
        setTitle(R.string.manga_chapter_list_title);
        this.listView = new ListView(activity);
        this.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap always dismisses, so the close listener runs after a chosen chapter as
                // well as after a cancel.
                dismiss();
                if (selectListener != null) {
                    selectListener.onChapterSelected(chapters.get(position).getChapterId());
                }
            }
        });
        setContentView(this.listView);
        setOnDismissListener(dialog -> {
            if (listListener != null) {
                listListener.onChapterListClosed();
            }
        });
    }

    public void setChapters(List<MangaChapterDetailData> chapterList, int currentChapterId) {
        this.chapters.clear();
        this.chapters.addAll(chapterList);
        List<String> names = new ArrayList<>();
        // Stays -1 when no chapter has currentChapterId, which leaves no row checked. If ids
        // repeat, the last match wins.
        int checked = -1;
        for (int i = 0; i < this.chapters.size(); i++) {
            MangaChapterDetailData chapter = this.chapters.get(i);
            names.add(getContext().getString(R.string.manga_chapter_number, chapter.getChapterId()));
            if (chapter.getChapterId() == currentChapterId) {
                checked = i;
            }
        }
        // Each call sets a new adapter, so the rows always follow the copied chapters list.
        this.listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        if (checked >= 0) {
            this.listView.setItemChecked(checked, true);
        }
    }

    public void setOnChapterSelectListener(OnChapterSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnChapterListListener(OnChapterListListener listener) {
        this.listListener = listener;
    }
}
