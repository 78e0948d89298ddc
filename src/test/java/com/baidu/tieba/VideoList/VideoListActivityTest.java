/*
 * Robolectric tests for the video list screen. Each test opens the screen through the inherited
 * open with a forum id and then waits on the list, the barrage layer or the empty view until the
 * server's reply has been rendered. They cover loading a second page when the selection reaches
 * the end, barrage toggling for the playing video, opening a row's thread, and the empty state.
 */
package com.baidu.tieba.VideoList;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.core.atomData.PbActivityConfig;
import com.baidu.tbadk.core.atomData.VideoListActivityConfig;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivityTest extends AppTestCase {
    private VideoListActivity openForum(String forumId) {
        // Only the forum id varies; the tests expect forum 300 to have at least twelve videos in
        // the loaded data and forum 999 none.
        return open(new VideoListActivityConfig(RuntimeEnvironment.getApplication(), forumId, null, 10001, "frs"));
    }

    private static ListView list(VideoListActivity activity) {
        return (ListView) activity.findViewById(R.id.video_list_listview);
    }

    /**
     * Reads the layer's children in order, each assumed to be a TextView; a child of any other
     * type throws ClassCastException.
     */
    private static List<String> barrage(VideoListActivity activity) {
        LinearLayout layer = (LinearLayout) activity.findViewById(R.id.video_list_barrage_layer);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < layer.getChildCount(); i++) {
            texts.add(((TextView) layer.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void showsTheForumsVideosPageByPage() {
        VideoListActivity activity = openForum("300");
        waitUntil(() -> list(activity).getCount() == 10);
        assertEquals("春日河边骑行", ((TextView) activity.findViewById(R.id.video_list_playing_title)).getText().toString());
        // Selecting row 9, the last of the ten loaded, is expected to fetch the next page, and a
        // count of 12 shows that page added two rows.
        list(activity).setSelection(9);
        waitUntil(() -> list(activity).getCount() == 12);
        // getView with a null convertView inflates a fresh row, so position 10, the first row of
        // the second page, can be read without scrolling.
        assertEquals("老式相机开箱", list(activity).getAdapter().getView(10, null, list(activity)).<TextView>findViewById(R.id.video_item_title).getText().toString());
    }

    @Test
    public void barrageButtonShowsThePlayingVideosBarrage() {
        VideoListActivity activity = openForum("300");
        waitUntil(() -> list(activity).getCount() == 10);
        activity.findViewById(R.id.video_list_barrage).performClick();
        waitUntil(() -> barrage(activity).size() == 3);
        assertEquals("[前排围观, 风景真好, 这是哪条河]", barrage(activity).toString());
        // Clicking row 1 switches the playing video, and the layer is expected to be refilled with
        // that video's single entry rather than appended to.
        list(activity).performItemClick(null, 1, 1);
        waitUntil(() -> barrage(activity).size() == 1);
        assertEquals("看饿了", barrage(activity).get(0));
        // A second tap on the same button hides the layer, which is checked at once with no wait.
        activity.findViewById(R.id.video_list_barrage).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.video_list_barrage_layer).getVisibility());
    }

    @Test
    public void aRowsThreadButtonOpensTheThread() {
        // Registered before the click, so the config dispatched on 2004001 lands in opened for
        // lastOpened to find.
        watchConfigs(2004001);
        VideoListActivity activity = openForum("300");
        waitUntil(() -> list(activity).getCount() == 10);
        // Row 2 is expected to carry thread 7003 in the loaded data.
        list(activity).getAdapter().getView(2, null, list(activity)).findViewById(R.id.video_item_thread).performClick();
        assertEquals("7003", lastOpened(PbActivityConfig.class).getIntent().getStringExtra("thread_id"));
        assertEquals("midpage", lastOpened(PbActivityConfig.class).getIntent().getStringExtra("video_source"));
    }

    @Test
    public void anEmptyForumShowsTheNoDataState() {
        VideoListActivity activity = openForum("999");
        // The test waits on the no-data view instead of the count, because a count of 0 already
        // holds before any reply arrives.
        waitUntil(() -> activity.findViewById(R.id.video_list_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, list(activity).getCount());
    }
}
