/*
 * Shows a manga cover page for one forum. onCreate reads the forum id and an entry-source code
 * from the launching intent, builds the like, unlike and cover-data models, binds the views, then
 * starts the cover load and shows a loading view. Clicks on every wired view go to onClick, which
 * tells them apart by identity. The chapter grid depends on three shared fields, chapters,
 * isReverseOrder and isShowAllChapters: reverseChapters changes the first two, and
 * refreshChapterList turns all three into the list given to the adapter. A static stack blur, run
 * on a background task, turns coverBitmap into a blurred header background.
 */
package com.baidu.tieba.manga.cover;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.lib.util.BdLog;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.FrsActivityConfig;
import com.baidu.tbadk.core.atomData.LoginActivityConfig;
import com.baidu.tbadk.core.atomData.MangaBrowserActivityConfig;
import com.baidu.tbadk.core.atomData.MangaDownloadListActivityConfig;
import com.baidu.tbadk.core.util.ResourceUtil;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoDataView;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.core.view.PullRefreshView;
import com.baidu.tbadk.core.view.WholeDisplayGridView;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.baidu.tieba.tbadkCore.LikeModel;
import com.baidu.tieba.tbadkCore.UnlikeModel;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Fields and methods that are not private can be reached by the same-package listener and callback
 * objects that are constructed with this activity.
 */
public class MangaCoverActivity extends BaseActivity<MangaCoverActivity> {
    private PullRefreshView mPullView;
    ScrollView centerScrollView;
    LinearLayout loadingContainer;
    TbImageView bookCover;
    TextView bookTitle;
    TextView categoryTitle;
    TextView authorTitle;
    TextView bottomTitle;
    CoverTextView introduce;
    private WholeDisplayGridView chapterGridView;
    private LinearLayout showMoreChapterContainer;
    private View splitLine3;
    private TextView reverseView;
    TextView introduceShowMore;
    private TextView focusText;
    TextView chaptersUpdateTitle;
    private TextView startToDownload;
    TextView startToRead;
    private View splitLine1;
    private RelativeLayout goForumContainer;
    TextView loadMoreView;
    private NavigationBar navigationBar;
    /**
     * Forum id from the "forum_id" extra, 0 when the extra is missing; it keys the cover data
     * model.
     */
    private long forumId;
    private NoNetworkView noNetworkView;
    LikeModel likeModel;
    private NoDataView mNoDataView;
    CoverDataModel coverDataModel;
    private FrameLayout operationGuideLayout;
    private boolean hasLoaded;
    ChapterListAdapter chapterAdapter;
    private final int noDataImageSize = 140;
    private final int loadingViewHeight = 400;
    /**
     * Chapter list in display order; reverseChapters replaces it with a new reversed list, and
     * refreshChapterList does nothing while it is null.
     */
    ArrayList<MangaChapterDetailData> chapters;
    /**
     * Entry-source code from the "from" extra; only 2 and 3 change the page, by revealing the
     * forum entry.
     */
    private int mFrom;
    CartoonDetail cartoonDetail;
    private UnlikeModel unlikeModel = null;
    /**
     * Once the show-more click sets this, refreshChapterList passes the whole list to the adapter
     * and hides the show-more row.
     */
    private boolean isShowAllChapters = false;
    private boolean isReverseOrder = false;
    /**
     * Source image for CoverBlurTask, which reads it on a background thread.
     */
    Bitmap coverBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before initViews, which attaches it to the chapter grid.
        this.chapterAdapter = new ChapterListAdapter(getBaseContext());
        Intent intent = getIntent();
        this.forumId = intent.getLongExtra("forum_id", 0L);
        this.mFrom = intent.getIntExtra("from", 0);
        setContentView(R.layout.cover_activity_layout);
        this.navigationBar = (NavigationBar) findViewById(R.id.top_tip_ll);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        // forumId is read before initModels uses it, and initViews binds goForumContainer and
        // loadingContainer before applyFromState and startLoading touch them.
        initModels();
        initViews();
        applyFromState();
        startLoading();
        TiebaStatic.log("c11123");
    }

    /**
     * Binds views from the layout, routes clicks of seven views to onClick, and wires the grid to
     * the shared adapter and a chapter click listener; the introduction's size listener also gets
     * this activity.
     */
    private void initViews() {
        this.centerScrollView = (ScrollView) findViewById(R.id.chat_temp_center);
        this.operationGuideLayout = (FrameLayout) findViewById(R.id.tv_operation_guide);
        this.loadingContainer = (LinearLayout) findViewById(R.id.loading_container);
        this.chapterGridView = (WholeDisplayGridView) findViewById(R.id.chapter_grid_view);
        this.noNetworkView = (NoNetworkView) findViewById(R.id.view_no_network);
        this.bookCover = (TbImageView) findViewById(R.id.book_cover);
        this.bookTitle = (TextView) findViewById(R.id.book_title);
        this.categoryTitle = (TextView) findViewById(R.id.category_title);
        this.authorTitle = (TextView) findViewById(R.id.author_title);
        this.bottomTitle = (TextView) findViewById(R.id.bottom_title);
        this.introduce = (CoverTextView) findViewById(R.id.introduce);
        this.showMoreChapterContainer = (LinearLayout) findViewById(R.id.show_more_chapter_container);
        this.splitLine3 = findViewById(R.id.split_line_3);
        this.reverseView = (TextView) findViewById(R.id.reverse_view);
        this.introduceShowMore = (TextView) findViewById(R.id.introduce_show_more);
        this.focusText = (TextView) findViewById(R.id.focus_text);
        this.chaptersUpdateTitle = (TextView) findViewById(R.id.chapters_update_title);
        this.startToDownload = (TextView) findViewById(R.id.start_to_download);
        this.startToRead = (TextView) findViewById(R.id.start_to_read);
        this.splitLine1 = findViewById(R.id.split_line_1);
        this.goForumContainer = (RelativeLayout) findViewById(R.id.go_forum_container);
        // Each of these views is matched by identity in onClick, so a view added here also needs a
        // branch there.
        this.introduce.setOnClickListener(this);
        this.showMoreChapterContainer.setOnClickListener(this);
        this.reverseView.setOnClickListener(this);
        this.focusText.setOnClickListener(this);
        this.startToDownload.setOnClickListener(this);
        this.startToRead.setOnClickListener(this);
        this.goForumContainer.setOnClickListener(this);
        // The same placeholder serves while the cover loads and when it fails to load.
        this.bookCover.setDefaultResource(R.drawable.pic_bookcover_load);
        this.bookCover.setDefaultErrorResource(R.drawable.pic_bookcover_load);
        this.bookCover.setAutoChangeStyle(false);
        this.introduce.setSizeChangeListener(new SizeChangeListener(this));
        this.chapterGridView.setForbidMove(true);
        this.chapterGridView.setAdapter(this.chapterAdapter);
        this.chapterGridView.setOnItemClickListener(new ChapterClickListener(this));
        this.mPullView = new PullRefreshView(getPageContext());
        this.mPullView.setListPullRefreshListener(new PullListener(this));
        this.loadMoreView = (TextView) getLayoutInflater().inflate(R.layout.load_more_view, null);
    }

    /**
     * Values 2 and 3 reveal the forum entry and its divider; any other value, including the
     * default 0, leaves the layout's own visibility.
     */
    private void applyFromState() {
        switch (this.mFrom) {
            case 2:
                showForumEntry();
                return;
            case 3:
                showForumEntry();
                return;
            default:
                return;
        }
    }

    private void showForumEntry() {
        this.goForumContainer.setVisibility(View.VISIBLE);
        this.splitLine1.setVisibility(View.VISIBLE);
    }

    /**
     * Loading is requested before the loading view appears in loadingContainer with
     * loadingViewHeight 400 as its height.
     */
    private void startLoading() {
        this.coverDataModel.loadData();
        showLoadingView(this.loadingContainer, true, this.loadingViewHeight);
    }

    /**
     * Like and unlike models are set up first; the cover model is keyed by this page's unique id
     * and the forum id and reports to a CoverLoadCallback bound to this activity.
     */
    private void initModels() {
        initLoaders();
        this.coverDataModel = new CoverDataModel(getUniqueId(), this.forumId);
        this.coverDataModel.setCallback(new CoverLoadCallback(this));
    }

    /**
     * Returns the formatted author line, or an empty string when StringUtils.isNull treats the
     * author as absent.
     */
    final String getAuthorText(CartoonDetail cartoonDetail) {
        String author = cartoonDetail.getAuthor();
        if (!StringUtils.isNull(author)) {
            return getActivity().getString(R.string.shelf_author_title_str, new Object[]{author});
        }
        return "";
    }

    // A status of 1 marks a finished cartoon; otherwise the first chapter's id is shown as the chapter total.
    final String getChapterText(CartoonDetail cartoonDetail) {
        // For an ongoing cartoon whose first chapter has id 35, the text is built from "35"; with
        // a null or empty chapter list the text stays empty.
        String text = "";
        if (cartoonDetail.getStatus() == 1) {
            text = getActivity().getString(R.string.chapter_already_finished);
        } else if (cartoonDetail.getChapterList() != null && !cartoonDetail.getChapterList().isEmpty()) {
            int count = cartoonDetail.getChapterList().get(0).getChapterId();
            text = getActivity().getString(R.string.chapter_total_chapter_str, new Object[]{count + ""});
        }
        return text;
    }

    /**
     * Requires cartoonDetail to be loaded. A logged-out user is sent to login and nothing toggles;
     * otherwise the current isLiked state picks unlike or like, whose results come back through
     * the callbacks set in initLoaders.
     */
    public void toggleFollow() {
        if (!TbadkCoreApplication.isLogin()) {
            TbadkCoreApplication.getInst().login(null, new CustomMessage(2002001, new LoginActivityConfig(TbadkCoreApplication.getInst().getContext(), true)));
            return;
        }
        String forumName = this.cartoonDetail.getForumName();
        // The long forum id is cast to int before both calls; like receives that int as a string,
        // with the "FRS" tag.
        int forumId = (int) this.cartoonDetail.getForumId();
        if (this.cartoonDetail.isLiked()) {
            this.unlikeModel.unlike(forumName, forumId);
        } else {
            this.likeModel.like(forumName, "" + forumId, "FRS");
        }
    }

    /**
     * Flips the order flag even when chapters is null, then builds a fresh reversed list rather
     * than reversing in place, so the list last given to the adapter stays as it was until
     * refreshChapterList runs; [1, 2, 3] becomes [3, 2, 1].
     */
    private void reverseChapters() {
        this.isReverseOrder = !this.isReverseOrder;
        ArrayList<MangaChapterDetailData> reversedChapters = new ArrayList<>();
        if (this.chapters != null) {
            for (int i = this.chapters.size() - 1; i >= 0; i--) {
                reversedChapters.add(this.chapters.get(i));
            }
            this.chapters = reversedChapters;
        }
    }

    /**
     * Only changes the follow button's label; toggleFollow reads the follow state from
     * cartoonDetail, not from this text.
     */
    final void setFocusState(boolean isFocused) {
        if (isFocused) {
            this.focusText.setText(R.string.focus_already_text);
        } else {
            this.focusText.setText(R.string.focus_text);
        }
    }

    /**
     * The two models report through different callback types, LoadDataCallback for likes and
     * ForumFollowCallback for unlikes.
     */
    private void initLoaders() {
        this.likeModel = new LikeModel(getPageContext());
        this.unlikeModel = new UnlikeModel();
        this.likeModel.setLoadDataCallBack(new LoadDataCallback(this));
        this.unlikeModel.setCallback(new ForumFollowCallback(this));
    }

    // Shows at most 16 chapters until the user asks for all of them.
    final void refreshChapterList() {
        // With 20 chapters collapsed, the show-more row appears and items 0 to 15 are copied; with
        // 10, all are copied and the row and its divider are hidden. After reverseChapters, the
        // first 16 of the reversed list are the last 16 of the original order.
        if (this.chapters != null) {
            ArrayList<MangaChapterDetailData> showedChapter = new ArrayList<>();
            if (!this.isShowAllChapters) {
                int size = this.chapters.size();
                if (size > 16) {
                    this.showMoreChapterContainer.setVisibility(View.VISIBLE);
                    size = 16;
                } else {
                    hideMoreChapters();
                }
                for (int i = 0; i < size; i++) {
                    showedChapter.add(this.chapters.get(i));
                }
            } else {
                // Expanded mode hands the adapter the chapters list itself, not a copy.
                showedChapter = this.chapters;
                hideMoreChapters();
            }
            this.chapterAdapter.setChapters(showedChapter);
        }
    }

    /**
     * Hides the show-more row together with its divider.
     */
    private void hideMoreChapters() {
        this.showMoreChapterContainer.setVisibility(View.GONE);
        this.splitLine3.setVisibility(View.GONE);
    }

    final void showNoDataView() {
        // Created once and reused; text and skin are reapplied on every call.
        if (this.mNoDataView == null) {
            // The view sits in operationGuideLayout, with the no-data image at noDataImageSize 140
            // and the manga no-data tip.
            this.mNoDataView = NoDataViewFactory.createNoDataView(getPageContext().getPageActivity(), this.operationGuideLayout, NoDataViewFactory.ImgOption.create(NoDataViewFactory.ImgType.NODATA, this.noDataImageSize), NoDataViewFactory.TextOption.create(R.string.manga_no_data_tip), null);
        }
        this.mNoDataView.setTextOption(NoDataViewFactory.TextOption.create(R.string.manga_no_data_tip));
        this.mNoDataView.onChangeSkinType(getPageContext(), TbadkCoreApplication.getInst().getSkinType());
        this.mNoDataView.setVisibility(View.VISIBLE);
    }

    /**
     * The read, download and forum branches use cartoonDetail, so they need the cover data to have
     * loaded.
     */
    @Override
    public void onClick(View view) {
        if (view == this.showMoreChapterContainer) {
            // Nothing in this activity sets the flag back, so the full list stays shown from here
            // on, also after reversals.
            this.isShowAllChapters = true;
            refreshChapterList();
        } else if (view == this.reverseView) {
            // The list is reversed before the refresh so the grid shows the new order; the label
            // and icon then follow the new flag.
            reverseChapters();
            refreshChapterList();
            if (this.isReverseOrder) {
                this.reverseView.setText(R.string.negative_sequence);
                Drawable drawable = ResourceUtil.getDrawable(R.drawable.manga_icon_dir_reverse);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.reverseView.setCompoundDrawables(drawable, null, null, null);
            } else {
                this.reverseView.setText(R.string.positive_sequence);
                Drawable drawable = ResourceUtil.getDrawable(R.drawable.manga_icon_dir_order);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                this.reverseView.setCompoundDrawables(drawable, null, null, null);
            }
        } else if (view == this.introduce) {
            // Expanding raises the introduction's line limit to 50, drops its padding and hides
            // the show-more hint; this branch has no collapse step.
            this.introduce.setMaxLines(50);
            this.introduce.setPadding(0, 0, 0, 0);
            this.introduceShowMore.setVisibility(View.GONE);
        } else if (view == this.focusText) {
            // Each logged action records its own statistics key before acting.
            TiebaStatic.log("c11131");
            toggleFollow();
        } else if (view == this.startToRead) {
            TiebaStatic.log("c11122");
            int last = this.cartoonDetail.getLastReadChapterId();
            // A last-read id of -1 means no chapter has been read, so reading starts at chapter 1.
            if (last == -1) {
                last = 1;
            }
            long cartoonId = this.cartoonDetail.getCartoonId();
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new MangaBrowserActivityConfig(getPageContext().getPageActivity(), cartoonId, last, 1)));
        } else if (view == this.startToDownload) {
            TiebaStatic.log("c11127");
            // A logged-out user is only sent to login and must tap download again afterwards.
            if (!TbadkCoreApplication.isLogin()) {
                TbadkCoreApplication.getInst().login(null, new CustomMessage(2002001, new LoginActivityConfig(TbadkCoreApplication.getInst().getContext(), true)));
            } else {
                MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new MangaDownloadListActivityConfig(getPageContext().getPageActivity(), this.cartoonDetail.getCartoonId())));
            }
        } else if (view == this.goForumContainer) {
            TiebaStatic.log("c11138");
            String barName = this.cartoonDetail.getForumName();
            // The forum page is opened by the name from cartoonDetail, tagged with the source
            // string "form_manga_cover", through command 2003000.
            MessageManager.getInstance().sendMessage(new CustomMessage(2003000, new FrsActivityConfig(getActivity()).createNormalCfg(barName, "form_manga_cover")));
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        // Only skinType 1 turns night mode on; the layout mode is reapplied to the operation guide
        // subtree and, when it is bound, to the no-network view.
        getLayoutMode().setNightMode(skinType == 1);
        getLayoutMode().onModeChanged(this.operationGuideLayout);
        if (this.noNetworkView != null) {
            this.noNetworkView.onChangeSkinType(getPageContext(), skinType);
        }
    }

    // Stack blur over the top-left half-width, quarter-height region; returns null when radius < 1.
    public static Bitmap fastBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        // The blur covers only the region from the origin to half the width and a quarter of the
        // height; a 600 by 800 source gives a 300 by 200 region.
        int MiniWidth = sentBitmap.getWidth() / 2;
        int MiniHeight = sentBitmap.getHeight() / 4;
        // With reuse the source is blurred in place, so it must be mutable for setPixels, and only
        // its top-left region changes; without reuse the region is first copied into a new bitmap,
        // which is then the result.
        if (canReuseInBitmap) {
            bitmap = sentBitmap;
        } else {
            bitmap = Bitmap.createBitmap(sentBitmap, 0, 0, MiniWidth, MiniHeight);
        }
        // The radius is checked only after the source or its copy is chosen; below 1 the method
        // returns null instead of a bitmap.
        if (radius < 1) {
            return null;
        }
        int w = MiniWidth;
        int h = MiniHeight;
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // div is the window width; radius 40 gives 81 samples per window.
        int div = (radius * 2) + 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        // divsum is radius + 1, and divsum2, its square, equals the sum of the triangular weights,
        // so dv maps a weighted sum of 8-bit values to their average. For radius 40, divsum2 is
        // 1681 and dv holds 1681 * 256 entries, so dv[1681 * 200] is 200.
        int divsum = (div + 1) >> 1;
        int divsum2 = divsum * divsum;
        int[] dv = new int[divsum2 * 256];
        for (int i = 0; i < divsum2 * 256; i++) {
            dv[i] = i / divsum2;
        }
        // A ring buffer of div rgb triples holds the samples now in the window; stackPointer
        // starts at the center slot.
        int[] stackShape = {div, 3};
        int[][] stack = (int[][]) Array.newInstance(int.class, stackShape);
        int r1 = radius + 1;
        int yw = 0;
        int yi = 0;
        // Horizontal pass: each row is read from pix and its averages go into the r, g and b
        // arrays.
        for (int y = 0; y < h; y++) {
            int rowStart = yi;
            int boutsum = 0;
            int goutsum = 0;
            int routsum = 0;
            int binsum = 0;
            int ginsum = 0;
            int rinsum = 0;
            int bsum = 0;
            int gsum = 0;
            int rsum = 0;
            // The window is seeded with clamped pixels, so positions left of column 0 repeat pixel
            // 0 and positions past the right edge repeat column wm.
            for (int offset = -radius; offset <= radius; offset++) {
                int p = pix[rowStart + Math.min(wm, Math.max(offset, 0))];
                int[] sir = stack[offset + radius];
                // Red, green and blue bytes are taken from the packed pixel; alpha plays no part
                // in the sums.
                sir[0] = (p & 16711680) >> 16;
                sir[1] = (p & 65280) >> 8;
                sir[2] = p & 255;
                // Weights rise linearly from 1 at the ends to radius + 1 at the center; samples
                // right of center go into the in sums, the center and left ones into the out sums.
                int rbs = r1 - Math.abs(offset);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (offset > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            int stackPointer = radius;
            int index = rowStart;
            int x = 0;
            // Each step writes the current average, then slides the window one pixel right without
            // summing it again.
            while (x < w) {
                r[index] = dv[rsum];
                g[index] = dv[gsum];
                b[index] = dv[bsum];
                // Subtracting the out sums takes one weight off every left-side sample, and the
                // oldest slot, radius behind the center, then leaves the out sums.
                int rsum2 = rsum - routsum;
                int gsum2 = gsum - goutsum;
                int bsum2 = bsum - boutsum;
                int[] sir2 = stack[((stackPointer - radius) + div) % div];
                int routsum2 = routsum - sir2[0];
                int goutsum2 = goutsum - sir2[1];
                int boutsum2 = boutsum - sir2[2];
                // The clamped source column for the incoming sample depends only on x, so row 0
                // computes it and every later row reuses it.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                // The incoming pixel overwrites the dropped slot and joins the in sums, and adding
                // the in sums gives every right-side sample one more weight.
                int p2 = pix[yw + vmin[x]];
                sir2[0] = (p2 & 16711680) >> 16;
                sir2[1] = (p2 & 65280) >> 8;
                sir2[2] = p2 & 255;
                int rinsum2 = rinsum + sir2[0];
                int ginsum2 = ginsum + sir2[1];
                int binsum2 = binsum + sir2[2];
                rsum = rsum2 + rinsum2;
                gsum = gsum2 + ginsum2;
                bsum = bsum2 + binsum2;
                // The sample that becomes the new center moves from the in sums to the out sums.
                stackPointer = (stackPointer + 1) % div;
                int[] sir3 = stack[stackPointer % div];
                routsum = routsum2 + sir3[0];
                goutsum = goutsum2 + sir3[1];
                boutsum = boutsum2 + sir3[2];
                rinsum = rinsum2 - sir3[0];
                ginsum = ginsum2 - sir3[1];
                binsum = binsum2 - sir3[2];
                index++;
                x++;
            }
            yw += w;
            yi = index;
        }
        // Vertical pass: each column of the horizontally blurred arrays is blurred the same way
        // and written back into pix.
        for (int x2 = 0; x2 < w; x2++) {
            int binsum3 = 0;
            int ginsum3 = 0;
            int rinsum3 = 0;
            int boutsum3 = 0;
            int goutsum3 = 0;
            int routsum3 = 0;
            int bsum3 = 0;
            int gsum3 = 0;
            int rsum3 = 0;
            // yp starts radius rows above the top; Math.max clamps those rows to row 0.
            int yp = (-radius) * w;
            for (int offset = -radius; offset <= radius; offset++) {
                int yi2 = Math.max(0, yp) + x2;
                int[] sir4 = stack[offset + radius];
                sir4[0] = r[yi2];
                sir4[1] = g[yi2];
                sir4[2] = b[yi2];
                int rbs2 = r1 - Math.abs(offset);
                rsum3 += r[yi2] * rbs2;
                gsum3 += g[yi2] * rbs2;
                bsum3 += b[yi2] * rbs2;
                if (offset > 0) {
                    rinsum3 += sir4[0];
                    ginsum3 += sir4[1];
                    binsum3 += sir4[2];
                } else {
                    routsum3 += sir4[0];
                    goutsum3 += sir4[1];
                    boutsum3 += sir4[2];
                }
                // yp stops advancing at the last row hm, so window positions below the image
                // repeat that row.
                if (offset < hm) {
                    yp += w;
                }
            }
            int index = x2;
            int stackPointer = radius;
            int y2 = 0;
            while (y2 < h) {
                // The blurred color is packed together with the pixel's original alpha byte.
                pix[index] = (-16777216 & pix[index]) | (dv[rsum3] << 16) | (dv[gsum3] << 8) | dv[bsum3];
                int rsum4 = rsum3 - routsum3;
                int gsum4 = gsum3 - goutsum3;
                int bsum4 = bsum3 - boutsum3;
                int[] sir5 = stack[((stackPointer - radius) + div) % div];
                int routsum4 = routsum3 - sir5[0];
                int goutsum4 = goutsum3 - sir5[1];
                int boutsum4 = boutsum3 - sir5[2];
                if (x2 == 0) {
                    // Row offsets for the incoming sample depend only on y2, so column 0 fills
                    // them and later columns reuse them; vmin is sized for the larger of width and
                    // height so both passes fit.
                    vmin[y2] = Math.min(y2 + r1, hm) * w;
                }
                int p3 = x2 + vmin[y2];
                sir5[0] = r[p3];
                sir5[1] = g[p3];
                sir5[2] = b[p3];
                int rinsum4 = rinsum3 + sir5[0];
                int ginsum4 = ginsum3 + sir5[1];
                int binsum4 = binsum3 + sir5[2];
                rsum3 = rsum4 + rinsum4;
                gsum3 = gsum4 + ginsum4;
                bsum3 = bsum4 + binsum4;
                stackPointer = (stackPointer + 1) % div;
                int[] sir6 = stack[stackPointer];
                routsum3 = routsum4 + sir6[0];
                goutsum3 = goutsum4 + sir6[1];
                boutsum3 = boutsum4 + sir6[2];
                rinsum3 = rinsum4 - sir6[0];
                ginsum3 = ginsum4 - sir6[1];
                binsum3 = binsum4 - sir6[2];
                index += w;
                y2++;
            }
        }
        // Only the region is written back, so with reuse the rest of the source keeps its pixels.
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Runs fastBlur off the main thread with radius 40 on a copy of the cover's top-left region,
     * then uses the result as the header background.
     */
    class CoverBlurTask extends BdAsyncTask<Object, Integer, Boolean> {
        private Drawable blurredDrawable;

        CoverBlurTask() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            try {
                // A null coverBitmap or a failure inside the blur ends in the catch, which logs it
                // and reports false.
                Bitmap blurImage = MangaCoverActivity.fastBlur(MangaCoverActivity.this.coverBitmap, 40, false);
                this.blurredDrawable = new BitmapDrawable(blurImage);
                return true;
            } catch (Exception exp) {
                BdLog.detailException(exp);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            applyHeaderBackground(isSuccess);
        }

        /**
         * Only an explicit TRUE applies the drawable; false or null leaves the current header
         * background in place.
         */
        protected void applyHeaderBackground(Boolean isSuccess) {
            if (Boolean.TRUE.equals(isSuccess)) {
                MangaCoverActivity.this.findViewById(R.id.header_info_container).setBackgroundDrawable(this.blurredDrawable);
            }
        }
    }
}
