/*
 * Builds the download control page on the activity and keeps the view state that the activity
 * reads and changes: the chapter adapter, the edit bar, and the labels of the start/stop, edit,
 * choose-all and delete buttons. All five buttons report their clicks to the activity.
 * setEditMode, toggleSelectAll, setSelectedCount and updateStartStopButton then set the matching
 * labels and states. ControlAdapter holds the chapters, the checked chapter ids and the edit flag,
 * and its getView reads the flag to show or hide check boxes.
 */
package com.baidu.tieba.manga.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.manga.MangaDownloadControlActivity;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * The download control's page: the cartoon's stored chapters with their states, a bar to download
 * more, start or stop all, and edit; in edit mode a bar to choose all and delete the chosen.
 */
public class DownloadView {
    private final MangaDownloadControlActivity activity;
    private final NavigationBar navigationBar;
    private final ListView listView;
    private final TextView startStopButton;
    private final TextView editButton;
    private final TextView selectAllButton;
    private final TextView deleteButton;
    private final View editBar;
    private final ControlAdapter adapter = new ControlAdapter();
    /**
     * Holds the choose-all label state, apart from the adapter's checks. toggleSelectAll flips
     * only this flag and the label, and setEditMode(false) resets it.
     */
    private boolean allSelected;

    public DownloadView(MangaDownloadControlActivity activity) {
        this.activity = activity;
        // The layout must be set first, because each lookup below reads the activity's content.
        activity.setContentView(R.layout.manga_download_control_layout);
        this.navigationBar = (NavigationBar) activity.findViewById(R.id.top_tip_ll);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.navigationBar.setTitleText(R.string.manga_download_control_title);
        this.listView = (ListView) activity.findViewById(R.id.control_list);
        this.listView.setAdapter(this.adapter);
        this.startStopButton = (TextView) activity.findViewById(R.id.control_start_stop);
        this.editButton = (TextView) activity.findViewById(R.id.control_edit);
        this.selectAllButton = (TextView) activity.findViewById(R.id.control_select_all);
        this.deleteButton = (TextView) activity.findViewById(R.id.control_delete);
        this.editBar = activity.findViewById(R.id.control_edit_bar);
        // The activity itself is the listener for all five buttons.
        int[] buttons = {R.id.control_downloaded, R.id.control_start_stop, R.id.control_edit, R.id.control_select_all, R.id.control_delete};
        for (int id : buttons) {
            activity.findViewById(id).setOnClickListener(activity);
        }
    }

    public ListView getListView() {
        return this.listView;
    }

    public View getRootLayout() {
        return this.activity.findViewById(R.id.control_root);
    }

    public void setTitle(String title) {
        // A null title keeps the title already shown, which at first is the fixed download-control
        // title.
        if (title != null) {
            this.navigationBar.setTitleText(title);
        }
    }

    public void onChangeSkinType(int skinType) {
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
    }

    public View getDownloadedButton() {
        return this.activity.findViewById(R.id.control_downloaded);
    }

    public View getStartStopButton() {
        return this.startStopButton;
    }

    public View getEditButton() {
        return this.editButton;
    }

    public View getSelectAllButton() {
        return this.selectAllButton;
    }

    public View getDeleteButton() {
        return this.deleteButton;
    }

    public ControlAdapter getAdapter() {
        return this.adapter;
    }

    /** Edit mode shows the check boxes and the choose-all and delete bar; leaving it clears the choice. */
    public void setEditMode(boolean editMode) {
        // The flag is written directly on the adapter. The notify below redraws the rows so their
        // check boxes appear or hide.
        this.adapter.editMode = editMode;
        if (!editMode) {
            // Leaving edit mode drops every check, the choose-all state and the delete count, so
            // re-entering starts with nothing chosen.
            this.adapter.setAllChecked(false);
            this.allSelected = false;
            this.selectAllButton.setText(R.string.manga_select_all);
            setSelectedCount(0);
        }
        this.editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        this.editButton.setText(editMode ? R.string.manga_edit_done : R.string.manga_edit);
        this.adapter.notifyDataSetChanged();
    }

    /** Whether the start/stop button starts: nothing is downloading. */
    public boolean isStartMode() {
        // Start mode holds when no chapter is waiting or loading. For example, one chapter waiting
        // and the rest paused gives stop mode.
        return !this.adapter.getDownloadingIds().iterator().hasNext();
    }

    public void updateStartStopButton() {
        this.startStopButton.setText(isStartMode() ? R.string.manga_start_all : R.string.manga_stop_all);
    }

    /** Flips choose-all; true when all are chosen now. */
    public boolean toggleSelectAll() {
        this.allSelected = !this.allSelected;
        this.selectAllButton.setText(this.allSelected ? R.string.manga_select_none : R.string.manga_select_all);
        return this.allSelected;
    }

    public void setSelectedCount(int count) {
        this.deleteButton.setText(this.activity.getString(R.string.manga_delete_count, count));
        // The delete button is enabled only while at least one chapter is chosen; a count of 0
        // shows zero and disables it.
        this.deleteButton.setEnabled(count > 0);
    }

    public void showDeleteConfirm(DialogInterface.OnClickListener onConfirm, DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(this.activity)
                .setMessage(R.string.manga_delete_confirm)
                .setPositiveButton(R.string.confirm, onConfirm)
                .setNegativeButton(R.string.cancel, onCancel)
                .show();
    }

    /** The stored chapters: a state button each, a check box in edit mode. */
    public static class ControlAdapter extends BaseAdapter {
        private final List<MangaChapterDetailData> chapters = new ArrayList<>();
        /**
         * Holds chapter ids, not positions, so a check follows its chapter. setChapters empties
         * it.
         */
        private final List<Integer> checked = new ArrayList<>();
        /**
         * Package-private so the enclosing view sets it directly.
         */
        boolean editMode;
        private OnStateClickListener stateClickListener;
        private OnCheckListener checkListener;

        public interface OnStateClickListener {
            void onStateClick(MangaChapterDetailData chapter);
        }

        public interface OnCheckListener {
            void onCheckChanged(int checkedCount);
        }

        public void setOnStateClickListener(OnStateClickListener listener) {
            this.stateClickListener = listener;
        }

        public void setOnCheckListener(OnCheckListener listener) {
            this.checkListener = listener;
        }

        public void setChapters(List<MangaChapterDetailData> list) {
            this.chapters.clear();
            this.chapters.addAll(list);
            this.checked.clear();
            notifyDataSetChanged();
        }

        public boolean isEditMode() {
            return this.editMode;
        }

        /**
         * Does not notify the list. setEditMode notifies after calling it; other callers must
         * redraw on their own.
         */
        public void setAllChecked(boolean allChecked) {
            this.checked.clear();
            if (allChecked) {
                for (MangaChapterDetailData chapter : this.chapters) {
                    this.checked.add(chapter.getChapterId());
                }
            }
        }

        /** Checks or unchecks the chapter at the position. */
        public void toggleChecked(int position) {
            // Boxed so that remove takes the id as an object and removes it by value; a plain int
            // would be read as an index. If the id was absent, remove returns false and the id is
            // added, so each call flips the chapter.
            Integer chapterId = getItem(position).getChapterId();
            if (!this.checked.remove(chapterId)) {
                this.checked.add(chapterId);
            }
            notifyDataSetChanged();
            if (this.checkListener != null) {
                // Reports the count after the flip; for example, 3 once a third chapter is
                // checked.
                this.checkListener.onCheckChanged(this.checked.size());
            }
        }

        public List<Integer> getCheckedIds() {
            // Returns a copy, so callers may keep or iterate it while the checks change.
            return new ArrayList<>(this.checked);
        }

        public Iterable<Integer> getDownloadingIds() {
            // Chapters waiting or loading, in a fresh list each call, empty when there are none.
            return idsOf(MangaChapterDetailData.DOWN_STATE_TYPE_WAITTING, MangaChapterDetailData.DOWN_STATE_TYPE_LOADING);
        }

        public Iterable<Integer> getPausedIds() {
            // Paused or absent chapters, found the same way as the downloading ones.
            return idsOf(MangaChapterDetailData.DOWN_STATE_TYPE_PAUSE, MangaChapterDetailData.DOWN_STATE_TYPE_ABSENCE);
        }

        private List<Integer> idsOf(int state1, int state2) {
            List<Integer> ids = new ArrayList<>();
            for (MangaChapterDetailData chapter : this.chapters) {
                if (chapter.getDownStateType() == state1 || chapter.getDownStateType() == state2) {
                    ids.add(chapter.getChapterId());
                }
            }
            return ids;
        }

        /** The chapter of this id, or null. */
        public MangaChapterDetailData getChapter(int chapterId) {
            // A linear scan; with repeated ids, the first one wins.
            for (MangaChapterDetailData chapter : this.chapters) {
                if (chapter.getChapterId() == chapterId) {
                    return chapter;
                }
            }
            return null;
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
            // A recycled row is reused when given, and every field below is set again, because the
            // row may have shown another chapter.
            View view = convertView != null ? convertView : View.inflate(parent.getContext(), R.layout.manga_download_control_item, null);
            final MangaChapterDetailData chapter = getItem(position);
            CheckBox check = (CheckBox) view.findViewById(R.id.control_item_check);
            check.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
            check.setChecked(this.checked.contains(chapter.getChapterId()));
            // The box takes no taps itself, so its mark changes only through the checked list and
            // a redraw.
            check.setClickable(false);
            ((TextView) view.findViewById(R.id.control_item_name)).setText(parent.getContext().getString(R.string.manga_control_item, chapter.getChapterName(),
                    Formatter.formatFileSize(parent.getContext(), chapter.getHasDownSize()), Formatter.formatFileSize(parent.getContext(), chapter.getZipSize())));
            TextView state = (TextView) view.findViewById(R.id.control_item_state);
            state.setText(stateText(chapter.getDownStateType()));
            // A new listener on each bind captures this row's chapter, so a recycled row reports
            // its current chapter.
            state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stateClickListener != null) {
                        stateClickListener.onStateClick(chapter);
                    }
                }
            });
            return view;
        }

        /**
         * Any state other than waiting, loading and success shows the paused text, pause and
         * absence included.
         */
        private static int stateText(int state) {
            switch (state) {
                case MangaChapterDetailData.DOWN_STATE_TYPE_WAITTING:
                    return R.string.manga_state_waiting;
                case MangaChapterDetailData.DOWN_STATE_TYPE_LOADING:
                    return R.string.manga_state_loading;
                case MangaChapterDetailData.DOWN_STATE_TYPE_SUCCESS:
                    return R.string.manga_state_done;
                default:
                    return R.string.manga_state_paused;
            }
        }
    }
}
