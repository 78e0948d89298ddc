/*
 * Builds the manga reader screen on the given activity and keeps the views it needs. The
 * constructor sets the content layout, binds the image list to an inner adapter and makes the
 * activity the click listener of nine buttons. All taps therefore go back to the activity, which
 * calls toggleMoreMenu, setSwitchChecked and the like in response. showChapter swaps the adapter's
 * image list and scrolls back to the top. setTime and setBattery each rewrite the status line from
 * both stored halves.
 */
package com.baidu.tieba.manga.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.manga.MangaBrowserActivity;
import com.baidu.tieba.manga.data.ChapterImage;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The reader's page: the chapter's images one under the other, a top bar (back, title, more), a
 * menu under more (share, download, report), a bottom bar (chapters, favour, comments, full
 * screen) and a line with the time and the battery. The bars show while the switch is on.
 */
public class MangaView {
    private final MangaBrowserActivity activity;
    private final View rootLayout;
    private final BrowserListView listView;
    private final View topBar;
    private final View bottomBar;
    private final View moreMenu;
    private final TextView titleView;
    private final TextView statusView;
    private final ImageAdapter adapter = new ImageAdapter();
    private String time = "";
    private String battery = "";

    public MangaView(MangaBrowserActivity activity) {
        this.activity = activity;
        // The layout must be set before any findViewById below, or every lookup returns null.
        activity.setContentView(R.layout.manga_browser_layout);
        this.rootLayout = activity.findViewById(R.id.browser_root);
        this.listView = (BrowserListView) activity.findViewById(R.id.browser_list);
        this.listView.setAdapter(this.adapter);
        this.topBar = activity.findViewById(R.id.browser_top_bar);
        this.bottomBar = activity.findViewById(R.id.browser_bottom_bar);
        this.moreMenu = activity.findViewById(R.id.browser_more_menu);
        this.titleView = (TextView) activity.findViewById(R.id.browser_title);
        this.statusView = (TextView) activity.findViewById(R.id.browser_status);
        // The activity must implement View.OnClickListener. It receives the taps of all nine
        // buttons and tells them apart by id.
        int[] buttons = {R.id.browser_back, R.id.browser_more, R.id.browser_share, R.id.browser_download, R.id.browser_report,
                R.id.browser_chapter_list, R.id.browser_favor, R.id.browser_comment, R.id.browser_switch};
        for (int id : buttons) {
            activity.findViewById(id).setOnClickListener(activity);
        }
        // Fills the time part of the status line at once. The battery part is added once
        // setBattery is called.
        setTime(new Date());
    }

    public View getRootLayout() {
        return this.rootLayout;
    }

    public BrowserListView getListView() {
        return this.listView;
    }

    /**
     * Returns the same view as getRootLayout.
     */
    public View getContainerView() {
        return this.rootLayout;
    }

    /**
     * Each button getter looks its view up by id on every call instead of keeping a field.
     */
    public View getBackButton() {
        return this.activity.findViewById(R.id.browser_back);
    }

    public View getMoreButton() {
        return this.activity.findViewById(R.id.browser_more);
    }

    public View getShareButton() {
        return this.activity.findViewById(R.id.browser_share);
    }

    public View getDownloadButton() {
        return this.activity.findViewById(R.id.browser_download);
    }

    public View getReportButton() {
        return this.activity.findViewById(R.id.browser_report);
    }

    public View getChapterListButton() {
        return this.activity.findViewById(R.id.browser_chapter_list);
    }

    public View getFavorButton() {
        return this.activity.findViewById(R.id.browser_favor);
    }

    public View getCommentButton() {
        return this.activity.findViewById(R.id.browser_comment);
    }

    public View getSwitchButton() {
        return this.activity.findViewById(R.id.browser_switch);
    }

    public void toggleMoreMenu() {
        // Only VISIBLE turns into GONE. GONE and INVISIBLE alike turn into VISIBLE.
        this.moreMenu.setVisibility(this.moreMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void hideMoreMenu() {
        this.moreMenu.setVisibility(View.GONE);
    }

    /** Shows the bars while checked; unchecked reads full screen. */
    public void setSwitchChecked(boolean checked) {
        this.topBar.setVisibility(checked ? View.VISIBLE : View.GONE);
        this.bottomBar.setVisibility(checked ? View.VISIBLE : View.GONE);
        // The menu belongs with the top bar, so it closes with the bars. Turning the bars back on
        // does not reopen it.
        if (!checked) {
            hideMoreMenu();
        }
    }

    /** Shows the chapter's images from the top, titled with its name and number. */
    public void showChapter(MangaChapterDetailData chapter, int chapterId, long cartoonId) {
        // The title string takes the chapter name and chapterId as its two format arguments.
        this.titleView.setText(this.activity.getString(R.string.browser_title, chapter.getChapterName(), chapterId));
        ((TextView) getFavorButton()).setText(chapter.isFavor() ? R.string.manga_favored : R.string.manga_favor);
        // A chapter without images gets an empty list, so getCount returns 0 and the list shows
        // nothing instead of failing.
        this.adapter.images = chapter.getImages() == null ? new ArrayList<ChapterImage>() : chapter.getImages();
        this.adapter.notifyDataSetChanged();
        // Scrolls back to the first image, so a new chapter never opens at the old scroll
        // position.
        this.listView.setSelection(0);
    }

    public void setBattery(int percent) {
        // For example, 85 becomes "85%". The status line is rebuilt from both parts, so this
        // update keeps the last time.
        this.battery = percent + "%";
        this.statusView.setText(this.time + "  " + this.battery);
    }

    public void setTime(Date date) {
        // Uses 24-hour hours and minutes, for example 14:05. A new formatter is made on each call.
        this.time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        this.statusView.setText(this.time + "  " + this.battery);
    }

    /**
     * Feeds the list one image view per chapter image. MangaView replaces images and then calls
     * notifyDataSetChanged.
     */
    private static class ImageAdapter extends BaseAdapter {
        List<ChapterImage> images = new ArrayList<>();

        @Override
        public int getCount() {
            return this.images.size();
        }

        @Override
        public ChapterImage getItem(int position) {
            return this.images.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id only means the same image until the list is
            // replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TbImageView imageView = (TbImageView) convertView;
            // Only a new view is set up here. A recycled one keeps these settings and just gets a
            // new image below.
            if (imageView == null) {
                imageView = new TbImageView(parent.getContext());
                // Full width, with height taken from the image: adjustViewBounds keeps its ratio,
                // and the minimum height keeps an unloaded row from collapsing.
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setMinimumHeight(parent.getResources().getDimensionPixelSize(R.dimen.ds300));
                imageView.setDefaultResource(R.drawable.pic_bookcover_load);
            }
            // Runs for recycled views too, so each reused view loads the image of its new
            // position.
            imageView.startLoad(getItem(position).getImageUrl(), 10, false);
            return imageView;
        }
    }
}
