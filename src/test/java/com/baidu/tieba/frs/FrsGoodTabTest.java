/*
 * Robolectric tests for the good-thread tab of a forum, run against the test server's forum data.
 * openTab records configs sent to 2004001 and 2002003 into `opened`, then builds FrsGoodActivity
 * for a forum name. titles() builds every row through the type adapter and reads its title view.
 * The tests cover paging, recreation, the tab bar, the recommended users row, offline and error
 * pages, refresh on message 2003003, and removal of a thread after an activity result.
 */
package com.baidu.tieba.frs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.tbadk.core.SettingManager;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.R;
import com.baidu.tieba.frs.frsgood.FrsGoodActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class FrsGoodTabTest extends AppTestCase {
    private FrsGoodActivity openTab(String forumName) {
        // Must run before the activity is built, or configs sent during setup would not be
        // recorded.
        watchConfigs(2004001, 2002003);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrsGoodActivity.class).putExtra("name", forumName);
        return Robolectric.buildActivity(FrsGoodActivity.class, intent).setup().get();
    }

    private static BdTypeListView list(FrsGoodActivity activity) {
        return (BdTypeListView) activity.findViewById(R.id.frs_good_list);
    }

    /** The titles of the thread rows as the list draws them. */
    private static List<String> titles(FrsGoodActivity activity) {
        List<String> titles = new ArrayList<>();
        BdTypeListView list = list(activity);
        // Gets a fresh view for each position from the type adapter instead of the visible
        // children, so rows off screen count too. Rows without a thread title, such as the
        // recommended users row, are skipped.
        for (int i = 0; i < list.getTypeAdapter().getCount(); i++) {
            TextView title = list.getTypeAdapter().getView(i, null, list).findViewById(R.id.frs_thread_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @After
    public void normalPages() {
        // SettingManager is a shared singleton, so the small-page setting is reset after each test
        // to keep it from reaching the next one.
        SettingManager.getInstance().setSmallPageEnabled(false);
    }

    @Test
    public void showsTheForumsGoodThreadsOverTwoPages() {
        // With small pages on, the first page holds 35 threads and scrolling to the last row loads
        // the other 5, giving 40 in all and the "no more" footer.
        SettingManager.getInstance().setSmallPageEnabled(true);
        FrsGoodActivity activity = openTab("摄影");
        waitUntil(() -> titles(activity).size() == 35);
        assertEquals("[精] 入门单反怎么选", titles(activity).get(0));
        list(activity).setSelection(list(activity).getCount() - 1);
        waitUntil(() -> titles(activity).size() == 40);
        assertEquals("[精] 旅途中的纪实摄影（续）", titles(activity).get(39));
        assertEquals(activity.getString(R.string.frs_no_more), ((TextView) activity.findViewById(R.id.frs_good_footer)).getText().toString());
    }

    @Test
    public void recreatedPageKeepsOneTabWithItsThreads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrsGoodActivity.class).putExtra("name", "摄影");
        org.robolectric.android.controller.ActivityController<FrsGoodActivity> controller = Robolectric.buildActivity(FrsGoodActivity.class, intent).setup();
        waitUntil(() -> titles(controller.get()).size() == 40);
        // After recreation the fragment container must again hold only one child, with the 40
        // threads loaded once more.
        controller.recreate();
        waitUntil(() -> titles(controller.get()).size() == 40);
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.frs_good_fragment)).getChildCount());
    }

    @Test
    public void aTabShowsItsGoodThreadsAndARowOpensItsThread() {
        FrsGoodActivity activity = openTab("摄影");
        waitUntil(() -> titles(activity).size() == 40);
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.frs_good_tab_bar);
        // Child 2 of the tab bar is a category tab with 20 good threads, led by "[精] 逆光人像怎么拍".
        tabs.getChildAt(2).performClick();
        waitUntil(() -> titles(activity).size() == 20);
        assertEquals("[精] 逆光人像怎么拍", titles(activity).get(0));
        BdTypeListView list = list(activity);
        // Positions count the header views, so the header count is the first thread row. A click
        // opens thread 8002 in forum 400.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals("8002", opened.get(0).getIntent().getStringExtra("thread_id"));
        assertEquals("400", opened.get(0).getIntent().getStringExtra("forum_id"));
        // A long click on the second thread opens a menu; item 2 opens thread 8004 with
        // jump_to_last_read false.
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount() + 1, 0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu.getListView()).performItemClick(2);
        assertEquals("8004", opened.get(1).getIntent().getStringExtra("thread_id"));
        assertFalse(opened.get(1).getIntent().getBooleanExtra("jump_to_last_read", true));
    }

    @Test
    public void theRecommendedUsersRowOpensAPersonAndFollows() throws Exception {
        signIn("10001");
        FrsGoodActivity activity = openTab("摄影");
        waitUntil(() -> titles(activity).size() == 40);
        BdTypeListView list = list(activity);
        // Position 2 of the adapter is the recommended users row; its group list holds one child
        // per user.
        ViewGroup users = (ViewGroup) list.getTypeAdapter().getView(2, null, list).findViewById(R.id.frs_rec_group_list);
        users.getChildAt(1).performClick();
        assertEquals("20002", opened.get(0).getIntent().getStringExtra("user_id"));
        assertEquals("frs_head", opened.get(0).getIntent().getStringExtra("from"));
        // Following the first user, uid 20001, adds exactly one entry to the server's user_follows
        // for the signed-in 10001.
        users.getChildAt(0).findViewById(R.id.rec_user_like).performClick();
        waitUntil(() -> server.getState().optJSONArray("user_follows") != null && server.getState().optJSONArray("user_follows").length() == 1);
        assertEquals("[{\"user\":\"10001\",\"uid\":20001}]", server.getState().getJSONArray("user_follows").toString());
    }

    @Test
    public void offlineShowsTheNoNetworkPage() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the page shows the refresh view at once and hides the list,
        // without waiting.
        shadowOf(manager).setActiveNetworkInfo(null);
        FrsGoodActivity activity = openTab("摄影");
        assertNotNull(activity.findViewById(R.id.net_refresh_view));
        assertEquals(View.GONE, list(activity).getVisibility());
    }

    @Test
    public void pullRefreshOn2003003ShowsTheServersChangesAndAResultRemovesAThread() throws Exception {
        FrsGoodActivity activity = openTab("摄影");
        waitUntil(() -> titles(activity).size() == 40);
        // Changes the first thread's title on the server, so the refresh triggered by 2003003 can
        // be seen in the first row.
        server.getState().getJSONArray("frs_threads").getJSONObject(0).put("title", "入门单反怎么选（更新）");
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2003003));
        waitUntil(() -> titles(activity).get(0).equals("[精] 入门单反怎么选（更新）"));
        Intent deleted = new Intent().putExtra("tid", "8001").putExtra("type", 0);
        // A result with request code 18003, tid 8001 and type 0 removes that thread at once: the
        // list goes from 40 to 39 and the next thread moves to the top.
        activity.getSupportFragmentManager().findFragmentById(R.id.frs_good_fragment).onActivityResult(18003, Activity.RESULT_OK, deleted);
        assertEquals("[精] 逆光人像怎么拍", titles(activity).get(0));
        assertEquals(39, titles(activity).size());
    }

    @Test
    public void anUnknownForumShowsTheServersError() {
        FrsGoodActivity activity = openTab("没有这个吧");
        waitUntil(() -> activity.findViewById(R.id.net_refresh_view) != null);
        TextView message = (TextView) ((ViewGroup) activity.findViewById(R.id.net_refresh_view)).getChildAt(0);
        // The error text shows the server's message together with its code in brackets.
        assertEquals("加载失败：这个吧不存在（340001）", message.getText().toString());
    }
}
