/*
 * Builds the video list screen from views the activity's layout already holds, and routes its
 * input outward: row taps go through the ViewEventCenter, scrolling to the bottom goes to the
 * ViewListener, and thread buttons go to whatever listener setVideos last received. The adapter's
 * one video list is shared state: setVideos replaces or extends it, the rows are drawn from it,
 * and play looks up its index there. So an index passed to play must refer to the rows as
 * setVideos last left them. The lifecycle calls only forward to the PlayController.
 */
package com.baidu.tieba.VideoList;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.mvc.core.ViewEventCenter;
import com.baidu.tieba.R;
import com.baidu.tieba.VideoList.barrage.BarrageController;
import com.baidu.tieba.VideoList.model.VideoListData;
import com.baidu.tieba.play.PlayController;

import java.util.ArrayList;
import java.util.List;

/**
 * The video list screen: the player with its barrage layer on top, the list of videos below it.
 * Tapping a row raises EVENT_PLAY with its index; a row's thread button goes to the page's thread
 * listener; reaching the end of the list asks the ViewListener for more.
 */
public class VideoListViewController {
    /**
     * The same id is raised by the row click listener below and checked by the event delegate, so
     * both sides must use this constant.
     */
    public static final int EVENT_PLAY = 1;
    private final Activity mActivity;
    private final View mMainView;
    private final View mBackButton;
    private final TextView mBarrageButton;
    private final TextView mPlayingTitle;
    private final TextView mNoData;
    private final PlayController mPlayController;
    private final BarrageController mBarrageController;
    /**
     * The only copy of the shown videos; both the drawn rows and play read from it.
     */
    private final VideoAdapter mAdapter = new VideoAdapter();
    /**
     * Null until setViewListener runs; the scroll-to-bottom callback checks for that and drops the
     * event.
     */
    private ViewListener mViewListener;
    /**
     * Replaced on every setVideos call, so every row bound afterwards uses the newest listener;
     * null before the first call.
     */
    private View.OnClickListener mThreadClickListener;

    public VideoListViewController(Activity activity, final ViewEventCenter eventCenter) {
        this.mActivity = activity;
        this.mMainView = activity.findViewById(R.id.video_list_root);
        this.mBackButton = activity.findViewById(R.id.video_list_back);
        this.mBarrageButton = (TextView) activity.findViewById(R.id.video_list_barrage);
        this.mPlayingTitle = (TextView) activity.findViewById(R.id.video_list_playing_title);
        this.mNoData = (TextView) activity.findViewById(R.id.video_list_no_data);
        this.mPlayController = new PlayController((VideoView) activity.findViewById(R.id.video_list_player));
        // The activity must be a BaseActivity, because BarrageController registers its network
        // listener on it in its constructor.
        this.mBarrageController = new BarrageController((BaseActivity<?>) activity, (LinearLayout) activity.findViewById(R.id.video_list_barrage_layer));
        BdListView listView = (BdListView) activity.findViewById(R.id.video_list_listview);
        listView.setAdapter(this.mAdapter);
        // The row position is boxed to an Integer, which is the payload type the play delegate
        // accepts.
        listView.setOnItemClickListener((parent, view, position, id) -> eventCenter.dispatchEvent(EVENT_PLAY, position));
        listView.setOnSrollToBottomListener(() -> {
            if (this.mViewListener != null) {
                this.mViewListener.onScrollToEnd();
            }
        });
    }

    public void setViewListener(ViewListener viewListener) {
        this.mViewListener = viewListener;
    }

    public View getBackButton() {
        return this.mBackButton;
    }

    public View getBarrageButton() {
        return this.mBarrageButton;
    }

    public void setBarrageOpen(boolean open) {
        // The button label follows the state, and the barrage controller shows or hides its layer
        // and asks again for the barrage.
        this.mBarrageButton.setText(open ? R.string.video_list_barrage_on : R.string.video_list_barrage_off);
        this.mBarrageController.setOpen(open);
    }

    /** Shows a page of videos: page 1 replaces the list, later pages extend it. */
    public void setVideos(boolean reset, List<VideoListData.VideoItem> videos, View.OnClickListener threadClickListener) {
        this.mThreadClickListener = threadClickListener;
        if (reset) {
            this.mAdapter.videos.clear();
        }
        this.mAdapter.videos.addAll(videos);
        this.mAdapter.notifyDataSetChanged();
        // The no-data text shows only when the list is empty after the add. A reset with an empty
        // list, as after a failed first load, shows it; an empty later page leaves the existing
        // rows and keeps it hidden.
        this.mNoData.setVisibility(this.mAdapter.videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Plays the video of this row and follows its barrage. */
    public void play(int index) {
        // The index must lie within the adapter's list, since List.get throws for anything outside
        // 0 to size minus 1.
        VideoListData.VideoItem video = this.mAdapter.getItem(index);
        this.mPlayController.play(video.videoUrl);
        this.mPlayingTitle.setText(video.title);
        // tid was made with String.valueOf from a numeric id, so it parses back to the same long;
        // the int duration widens to double.
        this.mBarrageController.setVideo(Long.parseLong(video.tid), video.duration);
    }

    /** After a write screen returns OK, as when the user sent a barrage, the barrage reloads. */
    public void onRequestResultOk() {
        // load clears the layer and sends a request only when the barrage is on and a video has
        // been set.
        this.mBarrageController.load();
    }

    /** This screen has no full-screen player, so back is never held here. */
    public boolean handleBackPressed() {
        return false;
    }

    public void onResume() {
        this.mPlayController.resume();
    }

    public void onPause() {
        this.mPlayController.pause();
    }

    public void destroy() {
        this.mPlayController.stop();
    }

    public PlayController getPlayController() {
        return this.mPlayController;
    }

    public BaseAdapter getAdapter() {
        return this.mAdapter;
    }

    public View getMainView() {
        return this.mMainView;
    }

    public BarrageController getBarrageController() {
        return this.mBarrageController;
    }

    public interface ViewListener {
        void onScrollToEnd();
    }

    private class VideoAdapter extends BaseAdapter {
        final List<VideoListData.VideoItem> videos = new ArrayList<>();

        @Override
        public int getCount() {
            // The row count always follows the shared video list, so notifyDataSetChanged after
            // each change is enough to redraw.
            return this.videos.size();
        }

        @Override
        public VideoListData.VideoItem getItem(int position) {
            return this.videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; a new one is inflated against the parent for its
            // layout params but not attached to it.
            View view = convertView != null ? convertView : LayoutInflater.from(mActivity).inflate(R.layout.video_list_item, parent, false);
            VideoListData.VideoItem video = getItem(position);
            ((TextView) view.findViewById(R.id.video_item_title)).setText(video.title);
            ((TextView) view.findViewById(R.id.video_item_info)).setText(mActivity.getString(R.string.video_list_item_info, video.authorName, video.replyNum));
            View threadButton = view.findViewById(R.id.video_item_thread);
            // The tag holds the row's thread id as a String, the type the thread click listener
            // checks before opening the thread.
            threadButton.setTag(video.tid);
            // Set again on every bind, so a recycled row never keeps a stale listener.
            threadButton.setOnClickListener(mThreadClickListener);
            return view;
        }
    }
}
