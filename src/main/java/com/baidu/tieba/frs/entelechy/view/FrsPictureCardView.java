/*
 * Shows a thread as a single large picture card. The constructor inflates title and picture stubs
 * into the superclass layout. bindThreadData strips the thread's media and sparse data, lets the
 * superclass bind the common parts, then loads the PictureInfo URL into a full-width picture sized
 * to 760:428. The bound URL is stored in mImageUrls, which mImageClickListener reads to open the
 * image viewer through a message with command 2010000. onChangeSkinType recolors the title and
 * description only when the skin type changes.
 */
package com.baidu.tieba.frs.entelechy.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.SettingManager;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.ImageViewerConfig;
import com.baidu.tbadk.core.data.PictureInfo;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.coreExtra.view.ImageUrlData;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.card.data.BaseCardData;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class FrsPictureCardView extends FrsThreadCardView {
    private TextView mDescView;
    /**
     * Holds at most one URL, the picture from the latest bind that showed an image. The click
     * handler does nothing while it is empty.
     */
    private ArrayList<String> mImageUrls = new ArrayList<>();
    private TbImageView mPictureView;
    private View mPictureContainer;
    private TextView mTitleView;

    /**
     * Anything but a ThreadData fails here with ClassCastException.
     */
    public void setCardData(BaseCardData data) {
        bindThreadData((ThreadData) data);
    }

    public FrsPictureCardView(TbPageContext<?> pageContext, BdUniqueId skinType) {
        super(pageContext, skinType);
        View root = getView();
        if (root != null) {
            ((ViewStub) root.findViewById(R.id.frs_card_picture_title_stub)).inflate();
            View title = root.findViewById(R.id.frs_card_picture_title);
            if (title instanceof TextView) {
                this.mTitleView = (TextView) title;
            }
            this.mPictureContainer = ((ViewStub) root.findViewById(R.id.frs_card_picture_stub)).inflate();
            View pictureView = root.findViewById(R.id.frs_card_picture_image);
            // The instanceof checks leave fields null when a view is missing or has another type,
            // and bindThreadData then does nothing.
            if (pictureView instanceof TbImageView) {
                this.mPictureView = (TbImageView) pictureView;
                this.mPictureView.setPageId(skinType);
            }
            View desc = root.findViewById(R.id.frs_card_picture_desc);
            if (desc instanceof TextView) {
                this.mDescView = (TextView) desc;
            }
        }
    }

    @Override
    public void bindThreadData(ThreadData threadData) {
        // Binding needs the picture container, the picture view and the superclass image grid. If
        // any is null, the whole bind is skipped.
        if (threadData != null && this.mPictureContainer != null && this.mPictureView != null && this.mThreadImagesView != null) {
            if (threadData.getMedias() != null) {
                // This clears the caller's media list and sparse data, so the superclass binds the
                // thread without its media.
                threadData.getMedias().clear();
            }
            threadData.setSparseData(null);
            PictureInfo imageInfo = threadData.getPictureInfo();
            // Without PictureInfo, the superclass is not called and the views keep their previous
            // content.
            if (imageInfo != null) {
                super.bindThreadData(threadData);
                // The picture appears only when image display is enabled in settings and the URL
                // is non-empty. Otherwise the container is hidden, but mImageUrls still holds the
                // last URL.
                if (SettingManager.getInstance().isShowImages() && imageInfo != null && !StringUtils.isNull(imageInfo.getUrl())) {
                    this.mImageUrls.clear();
                    this.mImageUrls.add(imageInfo.getUrl());
                    this.mPictureContainer.setVisibility(View.VISIBLE);
                    this.mPictureView.setSupportNoImage(true);
                    this.mPictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Uses URL type 13 when mIsFromCdn is set and 14 otherwise, the same choice
                    // the click handler stores in ImageUrlData.
                    this.mPictureView.startLoad(imageInfo.getUrl(), this.mIsFromCdn ? 13 : 14, false);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.mPictureContainer.getLayoutParams();
                    // The width is the screen width less the card margin. For example, 1040 px
                    // gives a height of 1040 × 428 / 760 = 585.68, truncated to 585.
                    params.width = UiUtils.getScreenWidth(getContext()) - UiUtils.getDimens(getContext(), R.dimen.frs_card_picture_margin);
                    // keep the picture at a 760:428 aspect ratio
                    params.height = (int) ((params.width * 428.0f) / 760.0f);
                    this.mPictureContainer.setLayoutParams(params);
                } else {
                    this.mPictureContainer.setVisibility(View.GONE);
                }
                this.mPictureView.setOnClickListener(this.mImageClickListener);
                // The superclass image grid is always hidden on this card, so only the single
                // picture shows.
                this.mThreadImagesView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
        // Only the title and description are recolored here, and only when the skin type changes.
        // The superclass handles the rest.
        if (skinType != this.mSkinType) {
            SkinManager.setViewTextColor(this.mTitleView, R.color.frs_card_title_text);
            SkinManager.setViewTextColor(this.mDescView, R.color.interview_guide_text);
        }
        super.onChangeSkinType(pageContext, skinType);
    }

    public void setBottomBarVisible(boolean isVisible) {
        if (this.mBottomBar != null) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            this.mBottomBar.setVisibility(isVisible ? 0 : 8);
        }
    }

    private View.OnClickListener mImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ListUtils.getCount(FrsPictureCardView.this.mImageUrls) > 0) {
                // When no handler answers command 2010000, a toast is shown and nothing opens. The
                // same command id then carries the config.
                if (!TbadkCoreApplication.getInst().appResponseToCmd(2010000)) {
                    FrsPictureCardView.this.mPageContext.showToast(R.string.frs_no_image_viewer);
                    return;
                }
                String curImageUrl = FrsPictureCardView.this.mImageUrls.get(0);
                // The viewer receives a one-entry map for the current URL, with no original-size
                // button, no long-picture handling and zero thread and post ids.
                ConcurrentHashMap<String, ImageUrlData> imageUrlDataMap = new ConcurrentHashMap<>();
                ImageUrlData cacheImageUrlData = new ImageUrlData();
                cacheImageUrlData.urlType = FrsPictureCardView.this.mIsFromCdn ? 13 : 14;
                cacheImageUrlData.imageUrl = curImageUrl;
                cacheImageUrlData.originalUrl = curImageUrl;
                cacheImageUrlData.originalSize = 0L;
                cacheImageUrlData.isLongPic = false;
                cacheImageUrlData.mIsShowOrigonButton = false;
                cacheImageUrlData.threadId = 0L;
                cacheImageUrlData.postId = 0L;
                imageUrlDataMap.put(curImageUrl, cacheImageUrlData);
                ImageViewerConfig config = new ImageViewerConfig(FrsPictureCardView.this.mPageContext.getPageActivity()).createConfig(FrsPictureCardView.this.mImageUrls, 0, "", "", "", FrsPictureCardView.this.mIsFromCdn, curImageUrl, false, imageUrlDataMap, false);
                config.getIntent().putExtra("from", "frs");
                // The clicked view's on-screen bounds are passed as an extra named
                // "source_rect_in_screen", together with "from" set to "frs".
                Rect src = new Rect();
                v.getGlobalVisibleRect(src);
                config.getIntent().putExtra("source_rect_in_screen", src);
                MessageManager.getInstance().sendMessage(new CustomMessage(2010000, config));
            }
        }
    };
}
