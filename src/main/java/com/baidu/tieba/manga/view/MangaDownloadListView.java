/*
 * Builds the download list page on the activity and keeps its view state: the adapter of offered
 * chapters, the select-all label, and the summary of the chosen count and size. Each chapter
 * carries its own choice state, which the adapter changes in place: chosen, not chosen, or already
 * stored and fixed. The download button, the summary and the select-all view report their clicks
 * to the activity. A select-all click is passed on twice, once for itself and once as a click on
 * the summary. updateSummary sets the summary and the select-all label together.
 */
package com.baidu.tieba.manga.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.manga.MangaDownloadListActivity;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * The download list's page: the chapters offered, each chosen or not (or already stored), the
 * select-all switch, the summary of the chosen count and size, and the download button.
 */
public class MangaDownloadListView {
    private final MangaDownloadListActivity activity;
    private final NavigationBar navigationBar;
    private final ListView listView;
    private final TextView selectAllView;
    private final TextView summaryView;
    private final View downloadButton;
    private final DownloadListAdapter adapter = new DownloadListAdapter();

    public MangaDownloadListView(final MangaDownloadListActivity activity) {
        this.activity = activity;
        activity.setContentView(R.layout.manga_download_list_layout);
        this.navigationBar = (NavigationBar) activity.findViewById(R.id.top_tip_ll);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.navigationBar.setTitleText(R.string.manga_download_list_title);
        this.listView = (ListView) activity.findViewById(R.id.download_list);
        this.listView.setAdapter(this.adapter);
        this.selectAllView = (TextView) activity.findViewById(R.id.download_select_all);
        this.summaryView = (TextView) activity.findViewById(R.id.download_summary);
        this.downloadButton = activity.findViewById(R.id.download_button);
        this.downloadButton.setOnClickListener(activity);
        this.summaryView.setOnClickListener(activity);
        // choosing all changes the summary too
        this.selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The summary click is passed on only after the select-all click has been handled.
                activity.onClick(v);
                activity.onClick(summaryView);
            }
        });
        // Starts with nothing chosen: a count of 0, the zero size text and the select-all label.
        updateSummary(false, 0, 0);
    }

    public ListView getListView() {
        return this.listView;
    }

    public View getContentView() {
        return this.activity.findViewById(R.id.download_content);
    }

    public View getDownloadButton() {
        return this.downloadButton;
    }

    public View getSelectAllView() {
        return this.selectAllView;
    }

    public View getSummaryView() {
        return this.summaryView;
    }

    public DownloadListAdapter getAdapter() {
        return this.adapter;
    }

    public void onChangeSkinType(int skinType) {
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
    }

    public void setSelectAllState(boolean allSelected) {
        this.selectAllView.setText(allSelected ? R.string.manga_select_none : R.string.manga_select_all);
    }

    public void updateSummary(boolean allSelected, int count, long bytes) {
        // The size goes through the platform formatter. For example, 2 chapters totalling 3000000
        // bytes show a count of 2 and a size near 3 MB.
        this.summaryView.setText(this.activity.getString(R.string.manga_download_summary, count, Formatter.formatFileSize(this.activity, bytes)));
        setSelectAllState(allSelected);
    }

    /** Asks before downloading count chapters (bytes) over mobile data. */
    public void showNetworkConfirmDialog(DialogInterface.OnClickListener onConfirm, int count, long bytes) {
        // The negative button has no listener, so cancelling only closes the dialog.
        new AlertDialog.Builder(this.activity)
                .setMessage(this.activity.getString(R.string.manga_download_mobile_confirm, count, Formatter.formatFileSize(this.activity, bytes)))
                .setPositiveButton(R.string.confirm, onConfirm)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** The chapters offered; a stored chapter cannot be chosen. */
    public static class DownloadListAdapter extends BaseAdapter {
        private final List<MangaChapterDetailData> chapters = new ArrayList<>();

        public void setChapters(List<MangaChapterDetailData> list) {
            this.chapters.clear();
            this.chapters.addAll(list);
            notifyDataSetChanged();
        }

        /** Chooses the chapter at the position, or leaves it. */
        public void toggle(int position) {
            MangaChapterDetailData chapter = getItem(position);
            // A stored chapter, or one in any other state, is left as it is; only chosen and
            // not-chosen chapters flip.
            if (chapter.getDownSelectType() == MangaChapterDetailData.DOWN_SELECT_TYPE_SELECT) {
                chapter.setDownSelectType(MangaChapterDetailData.DOWN_SELECT_TYPE_NORMAL);
            } else if (chapter.getDownSelectType() == MangaChapterDetailData.DOWN_SELECT_TYPE_NORMAL) {
                chapter.setDownSelectType(MangaChapterDetailData.DOWN_SELECT_TYPE_SELECT);
            }
            notifyDataSetChanged();
        }

        /** Chooses every chapter not stored yet, or none if all were chosen. */
        public void toggleSelectAll() {
            // Decided once before the loop: if every choosable chapter is chosen, all are cleared;
            // otherwise all are chosen. Stored chapters are skipped. Unlike toggle, this does not
            // notify the list.
            boolean select = !isAllSelected();
            for (MangaChapterDetailData chapter : this.chapters) {
                if (chapter.getDownSelectType() != MangaChapterDetailData.DOWN_SELECT_TYPE_HAS) {
                    chapter.setDownSelectType(select ? MangaChapterDetailData.DOWN_SELECT_TYPE_SELECT : MangaChapterDetailData.DOWN_SELECT_TYPE_NORMAL);
                }
            }
        }

        public boolean getSelectAllState() {
            return isAllSelected();
        }

        /**
         * True only when no chapter is unchosen and at least one is chosen. For example, chosen,
         * stored, chosen gives true. An empty list, or one with only stored chapters, gives false.
         */
        public boolean isAllSelected() {
            boolean any = false;
            for (MangaChapterDetailData chapter : this.chapters) {
                if (chapter.getDownSelectType() == MangaChapterDetailData.DOWN_SELECT_TYPE_NORMAL) {
                    // One unchosen chapter settles the answer, so the loop stops early.
                    return false;
                }
                any |= chapter.getDownSelectType() == MangaChapterDetailData.DOWN_SELECT_TYPE_SELECT;
            }
            return any;
        }

        /**
         * Builds a fresh list on each call, in list order; the count and size methods below both
         * rebuild it.
         */
        public List<MangaChapterDetailData> getSelectedChapters() {
            List<MangaChapterDetailData> list = new ArrayList<>();
            for (MangaChapterDetailData chapter : this.chapters) {
                if (chapter.getDownSelectType() == MangaChapterDetailData.DOWN_SELECT_TYPE_SELECT) {
                    list.add(chapter);
                }
            }
            return list;
        }

        public int getSelectedCount() {
            return getSelectedChapters().size();
        }

        public long getSelectedSize() {
            long size = 0;
            for (MangaChapterDetailData chapter : getSelectedChapters()) {
                // Adds up the zip size of each chosen chapter in a long; for example, 1500000 and
                // 2000000 give 3500000.
                size += chapter.getZipSize();
            }
            return size;
        }

        @Override
        public int getCount() {
            return this.chapters.size();
        }

        @Override
        public MangaChapterDetailData getItem(int position) {
            return this.chapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only if it is a TextView. Otherwise the item layout is
            // inflated, and the cast expects its root to be a TextView.
            TextView view = convertView instanceof TextView ? (TextView) convertView : (TextView) View.inflate(parent.getContext(), R.layout.manga_download_list_item, null);
            MangaChapterDetailData chapter = getItem(position);
            // Stored takes precedence over chosen, and any other state shows as not chosen.
            int state = chapter.getDownSelectType() == MangaChapterDetailData.DOWN_SELECT_TYPE_HAS ? R.string.manga_downloaded
                    : chapter.getDownSelectType() == MangaChapterDetailData.DOWN_SELECT_TYPE_SELECT ? R.string.manga_chosen : R.string.manga_not_chosen;
            view.setText(parent.getContext().getString(R.string.manga_download_item, chapter.getChapterName(),
                    Formatter.formatFileSize(parent.getContext(), chapter.getZipSize()), parent.getContext().getString(state)));
            // Only chosen rows are marked selected, so the row's drawable state follows its
            // chapter.
            view.setSelected(chapter.getDownSelectType() == MangaChapterDetailData.DOWN_SELECT_TYPE_SELECT);
            return view;
        }
    }
}
