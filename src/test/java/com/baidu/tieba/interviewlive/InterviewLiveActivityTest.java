/*
 * Robolectric tests for the interview live page, run against the test server's interview_rows.
 * openTask starts the page's config, takes the intent it started and builds the activity; every
 * controller is kept in `pages`, so closePages can destroy all of them after each test. The server
 * holds 35 rows and the page shows the latest 30, so shown row i is server row i + 5. Polls happen
 * on resume, and the tests cover pulling older rows, the barrage, clicks on rows, the
 * original-post guide, and replies, including refused and failed ones.
 */
package com.baidu.tieba.interviewlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.tbadk.core.atomData.ImageViewerConfig;
import com.baidu.tbadk.core.atomData.InterviewLiveActivityConfig;
import com.baidu.tbadk.core.atomData.LoginActivityConfig;
import com.baidu.tbadk.core.atomData.PbActivityConfig;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.atomData.SubPbActivityConfig;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

public class InterviewLiveActivityTest extends AppTestCase {
    private final List<ActivityController<InterviewLiveActivity>> pages = new ArrayList<>();
    private ActivityController<InterviewLiveActivity> controller;

    /** Notes the configs the page sends to 2002003, 2004001, 2010000 beside the screens it asks to open. */
    @Before
    public void watchSentConfigs() {
        // The opened list then holds configs sent to these three message ids as well as the
        // screens the page starts.
        watchConfigs(2002003, 2004001, 2010000);
    }

    /** Closes the pages, so their polls and barrage stop. */
    @After
    public void closePages() {
        // Skips pages already destroyed by a test, such as the one closed to test the saved draft.
        for (ActivityController<InterviewLiveActivity> page : this.pages) {
            if (!page.get().isDestroyed()) {
                page.pause().stop().destroy();
            }
        }
    }

    /** Opens the live page of the data file's interview, as the app does, and waits for its rows. */
    private InterviewLiveActivity openLive() {
        // 30 rows means the first load is done; the other 5 server rows remain above, for pulling.
        InterviewLiveActivity page = openTask("7001");
        waitUntil(() -> rows(page) == 30);
        return page;
    }

    private InterviewLiveActivity openTask(String taskId) {
        // The config only starts an intent on the application; the test picks up that intent and
        // builds the activity from it itself.
        new InterviewLiveActivityConfig(RuntimeEnvironment.getApplication()).createNormalCfg("8001", taskId, "900", "摄影", 0, 0).start();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        this.controller = Robolectric.buildActivity(InterviewLiveActivity.class, intent).setup();
        this.pages.add(this.controller);
        return this.controller.get();
    }

    /** The interview rows the server holds now. */
    private static JSONArray serverRows() {
        return server.getState().optJSONArray("interview_rows");
    }

    private static BdTypeListView list(InterviewLiveActivity page) {
        return (BdTypeListView) page.findViewById(R.id.interview_live_list);
    }

    private static int rows(InterviewLiveActivity page) {
        return list(page).getData().size();
    }

    /** The view of the row at index (0: the oldest shown). */
    private static View row(InterviewLiveActivity page, int index) {
        BdTypeListView list = list(page);
        // Adds the header count to the index and builds a fresh view from the adapter, so rows off
        // screen can be read as well.
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void showsTheLatestRowsOfEachKind() {
        InterviewLiveActivity page = openLive();
        // Shown row 0 is server row 5, "第5条"; the five older rows are not loaded yet.
        assertTrue(texts(row(page, 0)).contains("第5条：构图比器材更重要。"));
        assertTrue(texts(row(page, 25)).contains("▶ 12″"));
        assertNotNull(row(page, 26).findViewById(R.id.tail_image_view));
        String pair = texts(row(page, 27));
        assertTrue(pair, pair.contains("上三脚架，快门线或者两秒自拍。") && pair.contains("木子 :") && pair.contains("夜景怎么拍才不糊？"));
        String voiceAnswer = texts(row(page, 28));
        assertTrue(voiceAnswer, voiceAnswer.contains("▶ 25″") && voiceAnswer.contains("能用语音讲讲人像吗？"));
        assertTrue(texts(row(page, 29)).contains("老周|主持|"));
    }

    @Test
    public void firstLoadFailureShowsTheRetryView() {
        InterviewLiveActivity page = openTask("9999");
        waitUntil(() -> texts(page).contains("加载失败：没有这场访谈（1）"));
        assertEquals(View.GONE, list(page).getVisibility());
    }

    @Test
    public void laterPollAddsTheRowTheServerGained() throws Exception {
        InterviewLiveActivity page = openLive();
        // Scrolling to the top first means the new row arrives while the list is not at the
        // bottom, which is when the new-messages bar should appear.
        list(page).setSelection(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Adds order 36, so the next poll has exactly one new row to bring in.
        serverRows().put(new JSONObject("{task_id:7001,order_id:36,question:{post_id:60100,user_id:30001,type:1,content:[{type:0,text:'下一个话题：旅行摄影'}]}}"));
        // Pausing and resuming starts the poll that picks up the new row.
        this.controller.pause().resume();
        waitUntil(() -> rows(page) == 31);
        assertTrue(texts(row(page, 30)).contains("下一个话题：旅行摄影"));
        View newMessages = page.findViewById(R.id.new_message_layout);
        assertEquals(View.VISIBLE, newMessages.getVisibility());
        newMessages.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, newMessages.getVisibility());
        // Tapping the bar hides it and scrolls the list to its last row.
        assertEquals(list(page).getCount() - 1, list(page).getLastVisiblePosition());
    }

    @Test
    public void pullingTheTopLoadsOlderRowsAboveThem() {
        InterviewLiveActivity page = openLive();
        BdTypeListView list = list(page);
        list.setSelection(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A downward drag of 100 dp from the top (100 multiplied by the screen density in pixels)
        // starts loading the five older rows, which go above the current ones.
        list.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 10 + 100 * page.getResources().getDisplayMetrics().density, 0));
        waitUntil(() -> rows(page) == 35);
        assertTrue(texts(row(page, 0)).contains("大家好，今天的访谈开始了，欢迎提问！"));
        // After the pull, the former first row, "第5条", is at index 5.
        assertTrue(texts(row(page, 5)).contains("第5条"));
    }

    /** Notes the text of each barrage line put on the page's tracks from now on, and the line. */
    private static List<String> watchDanmu(InterviewLiveActivity page, List<View> lines) {
        List<String> shown = new ArrayList<>();
        ViewGroup tracks = (ViewGroup) page.findViewById(R.id.danmu_root_view);
        for (int i = 0; i < tracks.getChildCount(); i++) {
            ((ViewGroup) tracks.getChildAt(i)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    shown.add(((TextView) child.findViewById(R.id.danmu_content)).getText().toString());
                    lines.add(child);
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        }
        return shown;
    }

    @Test
    public void danmuSwitchStopsAndRestartsTheBarrage() {
        InterviewLiveActivity page = openLive();
        List<View> lines = new ArrayList<>();
        List<String> shown = watchDanmu(page, lines);
        waitUntil(() -> shown.size() >= 3);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("老师讲得好清楚", "蹲一个夜景教程", "支持支持")));
        lines.get(lines.size() - 1).performClick();
        String last = shown.get(shown.size() - 1);
        // The line shown last is the one tapped, so the expected post id follows from its text:
        // "老师讲得好清楚" is 60005, "蹲一个夜景教程" is 60009 and any other line is 60012.
        assertEquals(last.equals("老师讲得好清楚") ? "60005" : last.equals("蹲一个夜景教程") ? "60009" : "60012",
                lastOpened(SubPbActivityConfig.class).getIntent().getStringExtra("post_id"));
        page.findViewById(R.id.danmu_switch).performClick();
        shown.clear();
        // With the barrage switched off, no line may appear during 1.2 seconds; switching it on
        // again must bring new lines.
        long end = System.currentTimeMillis() + 1200;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(0, shown.size());
        page.findViewById(R.id.danmu_switch).performClick();
        waitUntil(() -> shown.size() > 0);
    }

    @Test
    public void rowClicksSendTheirScreensConfigs() {
        InterviewLiveActivity page = openLive();
        row(page, 29).findViewById(R.id.header_img).performClick();
        assertEquals("30001", lastOpened(PersonInfoActivityConfig.class).getIntent().getStringExtra("user_id"));
        row(page, 27).findViewById(R.id.friend_question_container).performClick();
        SubPbActivityConfig subPb = lastOpened(SubPbActivityConfig.class);
        assertEquals("8001", subPb.getIntent().getStringExtra("thread_id"));
        // Shown row 27 is server row 27 + 5 = 32, so the sub-post page opens with that row's
        // question post id.
        assertEquals(String.valueOf(serverRows().optJSONObject(32).optJSONObject("question").optLong("post_id")), subPb.getIntent().getStringExtra("post_id"));
        row(page, 26).findViewById(R.id.tail_image_view).performClick();
        assertEquals("c/s/pic/interview-sample", lastOpened(ImageViewerConfig.class).getIntent().getStringArrayListExtra("url").get(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void originalPostButtonShowsItsGuideOnceThenOpensTheThread() {
        InterviewLiveActivity page = openLive();
        waitUntil(() -> texts(page).contains("点这里查看原帖"));
        // the guide dims the page but not the button it points at
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        // The guide is the last child of the decor view; it is drawn into a bitmap to read the
        // alpha value at two points of the navigation bar.
        View layer = decor.getChildAt(decor.getChildCount() - 1);
        Bitmap shot = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(shot));
        View bar = page.findViewById(R.id.view_navigation_bar);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The centre of the bar's rightmost square, where the original-post button sits, is left
        // fully clear (alpha 0), while the middle of the bar is dimmed to alpha 128.
        assertEquals(0, Color.alpha(shot.getPixel(at[0] + bar.getWidth() - bar.getHeight() / 2, at[1] + bar.getHeight() / 2)));
        assertEquals(128, Color.alpha(shot.getPixel(at[0] + bar.getWidth() / 2, at[1] + bar.getHeight() / 2)));
        click(page.findViewById(R.id.view_navigation_bar), "原帖");
        assertTrue(page.isFinishing());
        assertEquals("8001", lastOpened(PbActivityConfig.class).getIntent().getStringExtra("thread_id"));
        assertEquals("from_interview_live", lastOpened(PbActivityConfig.class).getIntent().getStringExtra("st_type"));
        // Waits 1.5 seconds on a second opening to show the guide does not come back after it was
        // shown once.
        InterviewLiveActivity again = openLive();
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(!texts(again).contains("点这里查看原帖"));
    }

    private static void send(InterviewLiveActivity page, String text) {
        // The comment container holds both the text field and the "发送" button.
        ViewGroup editor = (ViewGroup) page.findViewById(R.id.interview_comment_container);
        find(editor, EditText.class).setText(text);
        click(editor, "发送");
    }

    @Test
    public void signedInReplyIsStoredAndShowsOnTheNextPoll() {
        signIn("30003");
        InterviewLiveActivity page = openLive();
        assertEquals(View.VISIBLE, find(page.findViewById(R.id.interview_comment_container), EditText.class).getVisibility());
        send(page, "三脚架推荐哪款？");
        // The server goes from 35 to 36 rows; the page shows the reply only after its next poll,
        // as row 30, and clears the editor.
        waitUntil(() -> serverRows().length() == 36);
        waitUntil(() -> "发送成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> rows(page) == 31);
        String reply = texts(row(page, 30));
        assertTrue(reply, reply.contains("木子|") && reply.contains("三脚架推荐哪款？"));
        assertEquals("", find(page.findViewById(R.id.interview_comment_container), EditText.class).getText().toString());
    }

    @Test
    public void albumPicturesGoUpWithTheReply() throws Exception {
        signIn("30003");
        InterviewLiveActivity page = openLive();
        ViewGroup editor = (ViewGroup) page.findViewById(R.id.interview_comment_container);
        click(editor, "图片");
        // The album is opened for a result with request code 12002; after a photo is picked, the
        // editor shows "图片(1)".
        assertEquals(12002, lastOpened(com.baidu.tbadk.core.atomData.AlbumActivityConfig.class).getRequestCode());
        pickFromAlbum(page, shadowOf(page).getNextStartedActivityForResult().intent, 0);
        assertTrue(texts(editor).contains("图片(1)"));
        send(page, "刚拍的");
        waitUntil(() -> serverRows().length() == 36);
        // The reply is stored as the text first, then the uploaded picture, whose src is a server
        // picture path.
        JSONArray content = serverRows().getJSONObject(35).getJSONObject("question").getJSONArray("content");
        assertEquals("刚拍的", content.getJSONObject(0).getString("text"));
        assertTrue(content.getJSONObject(1).getString("src").contains("c/s/pic/"));
    }

    @Test
    public void replyWhosePictureDoesNotGoUpIsNotSent() throws Exception {
        signIn("30003");
        // Points the album, through the tb.album.dir property, at a folder holding only an empty
        // PNG, so the upload fails. The reply is then never stored and the network error toast is
        // shown. The property is cleared in finally so later tests use the normal album.
        java.io.File album = java.nio.file.Files.createTempDirectory("album").toFile();
        new java.io.File(album, "empty.png").createNewFile();
        System.setProperty("tb.album.dir", album.getPath());
        try {
            InterviewLiveActivity page = openLive();
            click(page.findViewById(R.id.interview_comment_container), "图片");
            pickFromAlbum(page, shadowOf(page).getNextStartedActivityForResult().intent, 0);
            send(page, "刚拍的");
            waitUntil(() -> page.getString(R.string.neterror).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertEquals(35, serverRows().length());
        } finally {
            System.clearProperty("tb.album.dir");
        }
    }

    @Test
    public void unsentTextComesBackWhenThePageOpensAgain() {
        InterviewLiveActivity page = openLive();
        find(page.findViewById(R.id.interview_comment_container), EditText.class).setText("还没写完的问题");
        // Destroying the page keeps the unsent text, and the next page opened for the same task
        // shows it again in a visible editor.
        this.controller.pause().stop().destroy();
        InterviewLiveActivity again = openLive();
        assertEquals("还没写完的问题", find(again.findViewById(R.id.interview_comment_container), EditText.class).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.interview_comment_container).getVisibility());
    }

    @Test
    public void refusedRepliesShowWhy() throws Exception {
        signIn("30003");
        InterviewLiveActivity page = openLive();
        // Text made only of spaces is refused with "内容不能为空".
        send(page, "  ");
        waitUntil(() -> "内容不能为空".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Setting ifpost to 0 on the first task makes the next page refuse to post, showing
        // forbid_info as the toast with no server call, so the rows stay at 35.
        server.getState().getJSONArray("interview_tasks").getJSONObject(0).put("anti", new JSONObject("{ifpost:0,forbid_info:'本吧暂停发言'}"));
        InterviewLiveActivity forbidden = openLive();
        send(forbidden, "能发吗？");
        assertEquals("本吧暂停发言", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(35, serverRows().length());
    }

    @Test
    public void replyOfAUserWithAnAntiStateShowsTheAntiDialogAndNoToast() {
        // User 30004's reply is stored (36 rows) but comes back with an anti state, so a dialog
        // asking for a captcha is shown instead of the success toast.
        signIn("30004");
        InterviewLiveActivity page = openLive();
        send(page, "要验证码吗？");
        waitUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发言需要输入验证码", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(!org.robolectric.shadows.ShadowToast.showedToast("发送成功"));
        assertEquals(36, serverRows().length());
    }

    @Test
    public void signedOutSendGoesToSignIn() {
        InterviewLiveActivity page = openLive();
        send(page, "三脚架推荐哪款？");
        // A signed-out send opens the login page with request code 11001 and posts nothing.
        assertEquals(11001, lastOpened(LoginActivityConfig.class).getRequestCode());
        assertEquals(35, serverRows().length());
    }

    @Test
    public void listenersDropADeletedPostAndOpenTappedLinks() throws Exception {
        InterviewLiveActivity page = openLive();
        // Server row 5 is shown row 0. Once message 2004007 reports that post deleted, the next
        // poll leaves 29 rows.
        long postId = serverRows().getJSONObject(5).getJSONObject("question").getLong("post_id");
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2004007,
                new com.baidu.tieba.pb.ManageMessageData(1, new com.baidu.tieba.tbadkCore.model.ForumManageModel.ManageResult(true, String.valueOf(postId)))));
        this.controller.pause().resume();
        waitUntil(() -> rows(page) == 29);
        // A tapped "ppinterview:" link opens another live page with the link's task and forum
        // values; is_good, which the link does not carry, comes out as 0.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2001332,
                new com.baidu.tbadk.widget.richText.RichTextLinkHandler.LinkClickData(0, "ppinterview:thread_id=8002&task_id=7002&forum_name=%E6%91%84%E5%BD%B1&is_top=1", 0)));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("7002", opened.getStringExtra("task_id"));
        assertEquals("摄影", opened.getStringExtra("forum_name"));
        assertEquals(1, opened.getIntExtra("is_top", 0));
        assertEquals(0, opened.getIntExtra("is_good", -1));
    }
}
