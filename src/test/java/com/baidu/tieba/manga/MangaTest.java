/*
 * Drives the manga screens (shelf, category, cover, reader, download list and download control)
 * and the book store message flow end to end against the test server's state. Each test runs
 * signed in as user 10001 unless it signs out. Screens are opened through their config objects,
 * and every asynchronous result is awaited with waitUntil before it is asserted. Helpers unwrap
 * header adapters, collect views of one type across a window and accept the mobile-data prompt, so
 * the counts cover data rows only. Downloads go through the MangaCacheManager and DownloadManager
 * singletons, whose chapter records and files the tests inspect directly.
 */
package com.baidu.tieba.manga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.core.atomData.LoginActivityConfig;
import com.baidu.tbadk.core.atomData.MangaBrowserActivityConfig;
import com.baidu.tbadk.core.atomData.MangaCategoryActivityConfig;
import com.baidu.tbadk.core.atomData.MangaCoverActivityConfig;
import com.baidu.tbadk.core.atomData.MangaDownloadControlActivityConfig;
import com.baidu.tbadk.core.atomData.MangaDownloadListActivityConfig;
import com.baidu.tbadk.core.atomData.MangaShelfActivityConfig;
import com.baidu.tbadk.download.DownloadManager;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.R;
import com.baidu.tieba.manga.bookstore.FrsMangaStoreCacheResponseMessage;
import com.baidu.tieba.manga.bookstore.MangaBookStoreCache;
import com.baidu.tieba.manga.bookstore.MangaBookStoreData;
import com.baidu.tieba.manga.bookstore.MangaBookStoreHttpResponseMessage;
import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.baidu.tieba.manga.model.MangaCacheManager;
import com.baidu.tieba.manga.shelf.ShelfBook;
import com.baidu.tieba.manga.view.BrowserListView;
import com.baidu.tieba.manga.view.ChapterListDialog;
import com.baidu.tieba.manga.view.ReportDialog;
import com.baidu.tbadk.widget.TbImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

public class MangaTest extends AppTestCase {
    @Before
    public void signIn() {
        signIn("10001");
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // ListView.getAdapter returns a HeaderViewListAdapter when headers or footers exist, and
        // its count includes them. Unwrapping makes a count of 10 mean ten data rows.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Collects the view itself and every descendant of the type in pre-order, so get(0) is the
     * first match in tree order and get(size - 1) is the last.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /** Agrees to the download over mobile data when the app asks. */
    private static void confirmIfAsked() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked: a showing AlertDialog gets its positive button
        // clicked, and otherwise nothing happens, so callers can use this whether or not a prompt
        // appeared.
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /** The books of the shelf's tabs. */
    private static List<String> shelfNames(Activity shelf) {
        List<String> names = new ArrayList<>();
        // Every ListView in the shelf window is walked, so the books of all tabs are joined in
        // tree order. Each item is cast to ShelfBook.
        for (ListView list : find(shelf.getWindow().getDecorView(), ListView.class, new ArrayList<>())) {
            for (int i = 0; i < rows(list).getCount(); i++) {
                names.add(((ShelfBook) rows(list).getItem(i)).getCartoonName());
            }
        }
        return names;
    }

    private MangaBrowserActivity openReader(int chapterId) {
        MangaBrowserActivity reader = open(new MangaBrowserActivityConfig(app(), 1, chapterId, 1));
        // Waits until the model holds both the current chapter and the chapter list, since the
        // tests read both right after this returns.
        waitUntil(() -> reader.mangaModel.getCurrentChapter() != null && reader.mangaModel.getChapterList() != null);
        return reader;
    }

    @Test
    public void shelfListsTheFollowsAndAFavourAddedInTheReader() {
        MangaBrowserActivity reader = openReader(1);
        reader.mangaView.getFavorButton().performClick();
        // The favour is complete once the button text changes; only then is the shelf opened, so
        // the new book can appear there.
        waitUntil(() -> "已收藏".contentEquals(((TextView) reader.mangaView.getFavorButton()).getText()));
        com.baidu.tieba.manga.shelf.MangaShelfActivity shelf = open(new MangaShelfActivityConfig(app()));
        // Exactly three names are expected, in this order.
        waitUntil(() -> shelfNames(shelf).size() == 3);
        assertEquals(List.of("星海拾光", "龙骨少年", "雾港侦探"), shelfNames(shelf));
    }

    @Test
    public void categoryShowsItsCartoonsOverTwoPagesAndAnEmptyOneShowsNoData() {
        com.baidu.tieba.manga.category.MangaCategoryActivity page = open(new MangaCategoryActivityConfig(app(), 1, "热血"));
        ListView list = page.findViewById(R.id.category_list_view);
        // The first page fills ten rows. Selecting the last position of the list (which counts any
        // footer) loads the next page, which adds two rows for twelve.
        waitUntil(() -> rows(list).getCount() == 10);
        list.setSelection(list.getCount() - 1);
        waitUntil(() -> rows(list).getCount() == 12);

        com.baidu.tieba.manga.category.MangaCategoryActivity empty = open(new MangaCategoryActivityConfig(app(), 2, "空"));
        ListView emptyList = empty.findViewById(R.id.category_list_view);
        // With no cartoons the list is set to GONE, and the first NoDataView in the window is
        // expected to be visible.
        waitUntil(() -> emptyList.getVisibility() == View.GONE);
        List<com.baidu.tbadk.core.view.NoDataView> noData = find(empty.getWindow().getDecorView(), com.baidu.tbadk.core.view.NoDataView.class, new ArrayList<>());
        assertEquals(View.VISIBLE, noData.get(0).getVisibility());
    }

    @Test
    public void coverShowsItsChaptersAndFollowChangesTheServer() throws Exception {
        com.baidu.tieba.manga.cover.MangaCoverActivity cover = open(new MangaCoverActivityConfig(app(), 701, 2));
        GridView grid = cover.findViewById(R.id.chapter_grid_view);
        // The grid first shows 16 of the 18 chapters, starting at chapter id 18. Show-more expands
        // it to all 18, and reverse puts chapter id 1 first.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 16);
        assertEquals(18, ((MangaChapterDetailData) grid.getAdapter().getItem(0)).getChapterId());
        cover.findViewById(R.id.show_more_chapter_container).performClick();
        cover.findViewById(R.id.reverse_view).performClick();
        assertEquals(18, grid.getAdapter().getCount());
        assertEquals(1, ((MangaChapterDetailData) grid.getAdapter().getItem(0)).getChapterId());

        cover.findViewById(R.id.start_to_read).performClick();
        // opened records the configs the screens started; the last one must be a reader config
        // whose chapter_id extra is 1.
        assertEquals(1, ((MangaBrowserActivityConfig) this.opened.get(this.opened.size() - 1)).getIntent().getIntExtra("chapter_id", 0));
        cover.findViewById(R.id.start_to_download).performClick();
        assertNotNull(lastOpened(MangaDownloadListActivityConfig.class));

        TextView focus = cover.findViewById(R.id.focus_text);
        focus.performClick();
        waitUntil(() -> "已关注".contentEquals(focus.getText()));
        // Following appends a record with fid 701 to the end of forum_likes; unfollowing leaves
        // forum_likes with one entry.
        JSONArray likes = server.getState().getJSONArray("forum_likes");
        assertEquals(701, likes.getJSONObject(likes.length() - 1).getLong("fid"));
        focus.performClick();
        waitUntil(() -> "关注".contentEquals(focus.getText()));
        assertEquals(1, server.getState().getJSONArray("forum_likes").length());
    }

    @Test
    public void coverOfAnUnfinishedCartoonWithNoChapterYetOpens() throws Exception {
        // Empties the chapters of the second cartoon record before the cover opens. The test
        // passes once the cartoon's name is shown, so an empty chapter array must not stop the
        // cover from loading.
        server.getState().getJSONArray("manga_cartoons").getJSONObject(1).put("chapters", new JSONArray());
        com.baidu.tieba.manga.cover.MangaCoverActivity cover = open(new MangaCoverActivityConfig(app(), 702, 2));
        waitUntil(() -> texts(cover).contains("龙骨少年"));
    }

    @Test
    public void readerShowsChapterOneAndMovesToChapterTwo() {
        MangaBrowserActivity reader = openReader(1);
        BrowserListView list = reader.mangaView.getListView();
        // Chapter 1 has three pages. Each row is a TbImageView whose url ends in the cartoon,
        // chapter and page ids.
        assertEquals(3, rows(list).getCount());
        assertTrue(((TbImageView) rows(list).getView(0, null, list)).getUrl().endsWith("c/e/cartoon/img/1_1_1.png"));
        // pulling up past the last page reads the next chapter
        waitUntil(() -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        list.setSelection(2);
        waitUntil(() -> list.getFirstVisiblePosition() > 0);
        // The drag runs from y = pull + 20 down to y = 20, an upward move of exactly pull, which
        // is the ds300 dimension plus 10 pixels.
        int pull = reader.getResources().getDimensionPixelSize(R.dimen.ds300) + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, pull + 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 20, 0));
        waitUntil(() -> reader.mangaModel.getCurrentChapter().getChapterId() == 2);
        assertEquals("相遇 第2话", ((TextView) reader.findViewById(R.id.browser_title)).getText().toString());
        // After moving to chapter 2, the read chapter recorded for cartoon 1 is still 1.
        assertEquals(1, MangaCacheManager.getInstance().getReadChapterId(1));
        // the chapter list jumps to a chapter
        reader.mangaView.getChapterListButton().performClick();
        ChapterListDialog dialog = (ChapterListDialog) ShadowDialog.getLatestDialog();
        // The dialog's first ListView lists all 18 chapters. Clicking position 4 is expected to
        // open chapter id 5.
        ListView chapters = find(dialog.getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        assertEquals(18, chapters.getCount());
        chapters.performItemClick(null, 4, 4);
        waitUntil(() -> reader.mangaModel.getCurrentChapter().getChapterId() == 5);
    }

    @Test
    public void readerReportsAChapterAndDownloadsItsZip() throws Exception {
        MangaBrowserActivity reader = openReader(1);
        reader.mangaView.getReportButton().performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ReportDialog);
        ReportDialog report = (ReportDialog) ShadowDialog.getLatestDialog();
        // Reason 1 is preselected, and the last Button in tree order submits the report.
        assertEquals(1, report.getSelectedReason());
        List<Button> buttons = find(report.getWindow().getDecorView(), Button.class, new ArrayList<>());
        buttons.get(buttons.size() - 1).performClick();
        waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one report is stored, carrying the signed-in user and the chapter being read.
        assertEquals(1, server.getState().getJSONArray("manga_reports").length());
        JSONObject stored = server.getState().getJSONArray("manga_reports").getJSONObject(0);
        assertEquals("10001", stored.getString("user"));
        assertEquals(1, stored.getInt("chapter_id"));

        reader.mangaView.getDownloadButton().performClick();
        confirmIfAsked();
        waitUntil(() -> MangaCacheManager.getInstance().getDownloadedChapter(1, 1) != null);
        // The zip is stored under DOWNLOAD_TYPE with the key "1_1", which joins the cartoon and
        // chapter ids. Its three entries match the three pages, and the stored chapter lists three
        // images.
        File zip = DownloadManager.getInstance().getFile(MangaCacheManager.DOWNLOAD_TYPE, "1_1");
        try (ZipFile file = new ZipFile(zip)) {
            assertEquals(3, file.size());
        }
        assertEquals("本话已下载完成", ShadowToast.getTextOfLatestToast());
        assertEquals(3, MangaCacheManager.getInstance().getDownloadedChapter(1, 1).getImages().size());
    }

    @Test
    public void loggedOutReportAndDownloadGoToSignIn() throws Exception {
        signOut();
        MangaBrowserActivity reader = openReader(1);
        reader.mangaView.getReportButton().performClick();
        assertNotNull(lastOpened(LoginActivityConfig.class));
        // Cleared so that the download check cannot pass on the login config that the report click
        // already opened.
        this.opened.clear();
        reader.mangaView.getDownloadButton().performClick();
        assertNotNull(lastOpened(LoginActivityConfig.class));
        // Neither action reached the server or the cache: no report is stored and no chapter is
        // downloaded.
        assertEquals(0, server.getState().getJSONArray("manga_reports").length());
        assertNull(MangaCacheManager.getInstance().getDownloadedChapter(1, 1));
    }

    @Test
    public void bookStoreOfAForumIsFetchedAndKeptForTheNextTime() {
        List<Object> stores = new ArrayList<>();
        // One listener collects the data of custom message 2003015, the other collects the data of
        // http message 1001711; both append to the same list.
        MessageManager.getInstance().registerListener(new CustomMessageListener(2003015) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                stores.add(((FrsMangaStoreCacheResponseMessage) message).getBookStoreData());
            }
        });
        MessageManager.getInstance().registerListener(new HttpMessageListener(1001711) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                stores.add(((MangaBookStoreHttpResponseMessage) message).getBookStoreData());
            }
        });
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2003011, 701L));
        // The first request yields exactly one message, whose first cartoon is checked.
        waitUntil(() -> stores.size() == 1);
        assertEquals("星海拾光", ((MangaBookStoreData) stores.get(0)).getCartoonList().get(0).getCartoonName());
        // Waits until the book store of forum 701 has been cached before asking again.
        waitUntil(() -> new MangaBookStoreCache().getCache("701") != null);
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2003011, 701L));
        // The second request brings two more messages, and stores[1] must hold MangaBookStoreData.
        waitUntil(() -> stores.size() == 3);
        assertTrue(stores.get(1) instanceof MangaBookStoreData);
    }

    @Test
    public void readerTellsWhenAChapterIsMissing() {
        // Chapter 99 is not among the cartoon's chapters, and the reader shows a toast instead.
        open(new MangaBrowserActivityConfig(app(), 1, 99, 1));
        waitUntil(() -> "章节不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadListSumsTheChosenChaptersAndDownloadsThem() {
        MangaDownloadListActivity page = open(new MangaDownloadListActivityConfig(app(), 1));
        ListView list = page.findViewById(R.id.download_list);
        waitUntil(() -> rows(list).getCount() == 18);
        // Picks positions 0 and 2, which are chapters 1 and 3, as checked after the download.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        long size = ((MangaChapterDetailData) rows(list).getItem(0)).getZipSize() + ((MangaChapterDetailData) rows(list).getItem(2)).getZipSize();
        assertTrue(size > 0);
        // The expected summary uses the same string resource and Formatter.formatFileSize on the
        // summed zip sizes, so it matches the page's locale formatting.
        assertEquals(page.getString(R.string.manga_download_summary, 2, Formatter.formatFileSize(page, size)),
                ((TextView) page.findViewById(R.id.download_summary)).getText().toString());

        page.findViewById(R.id.download_button).performClick();
        confirmIfAsked();
        waitUntil(() -> MangaCacheManager.getInstance().getDownloadedChapter(1, 1) != null && MangaCacheManager.getInstance().getDownloadedChapter(1, 3) != null);
        assertEquals("启程", MangaCacheManager.getInstance().getDownloadedChapter(1, 1).getChapterName());
        // the shelf's second tab lists the downloaded book
        com.baidu.tieba.manga.shelf.MangaShelfActivity shelf = open(new MangaShelfActivityConfig(app()));
        // After the download, the shelf lists the downloaded book.
        waitUntil(() -> shelfNames(shelf).contains("星海拾光"));
    }

    @Test
    public void downloadControlListsAndDeletesADownloadedChapter() {
        MangaChapterDetailData chapter = new MangaChapterDetailData();
        chapter.setChapterId(2);
        chapter.setZipUrl(server.getAddress() + "c/e/cartoon/zip/1_2.zip");
        // Downloads chapter 2 through the cache manager directly rather than the UI, then waits
        // for its record.
        MangaCacheManager.getInstance().downloadChapter(1, chapter, false, null, null);
        waitUntil(() -> MangaCacheManager.getInstance().getDownloadedChapter(1, 2) != null);

        MangaDownloadControlActivity page = open(new MangaDownloadControlActivityConfig(app(), 1, "星海拾光"));
        ListView list = page.findViewById(R.id.control_list);
        waitUntil(() -> rows(list).getCount() == 1);
        // Enters edit mode, selects all and deletes, then accepts the confirmation. The row, the
        // zip file and the chapter record must all be gone.
        page.findViewById(R.id.control_edit).performClick();
        page.findViewById(R.id.control_select_all).performClick();
        page.findViewById(R.id.control_delete).performClick();
        confirmIfAsked();
        waitUntil(() -> rows(list).getCount() == 0);
        assertFalse(DownloadManager.getInstance().getFile(MangaCacheManager.DOWNLOAD_TYPE, "1_2").exists());
        assertNull(MangaCacheManager.getInstance().getDownloadedChapter(1, 2));
    }

    @Test
    public void chapterStoppedWhileWaitingItsTurnEndsPaused() throws Exception {
        // Port 0 gets a free port. The socket accepts the connection but never answers, so the
        // download of chapter 2 stays open.
        try (ServerSocket silent = new ServerSocket(0)) {
            MangaChapterDetailData first = new MangaChapterDetailData();
            first.setChapterId(2);
            first.setZipUrl("http://127.0.0.1:" + silent.getLocalPort() + "/1_2.zip");
            MangaCacheManager.getInstance().downloadChapter(1, first, false, null, null);
            // accept blocks until the manager connects, so chapter 2's download has started before
            // chapter 3 is queued.
            try (Socket held = silent.accept()) {
                MangaChapterDetailData waiting = new MangaChapterDetailData();
                waiting.setChapterId(3);
                waiting.setZipUrl(server.getAddress() + "c/e/cartoon/zip/1_3.zip");
                List<Boolean> ends = new ArrayList<>();
                // The callback records each end with its success flag; stopping chapter 3 must end
                // it once, with false and the pause state.
                MangaCacheManager.getInstance().downloadChapter(1, waiting, false, null, (chapter, success) -> ends.add(success));
                MangaCacheManager.getInstance().stopDownload(1, 3);
                waitUntil(() -> ends.size() == 1);
                assertFalse(ends.get(0));
                assertEquals(MangaChapterDetailData.DOWN_STATE_TYPE_PAUSE, waiting.getDownStateType());
            }
        }
    }
}
