/*
 * Builds one thread card. The constructor inflates getLayout(), finds the author, title, abstract,
 * picture strip and bottom bar, and wires ImageLayout's taps to openImageViewer through
 * mImageIndex. bindThreadData fills the views from a ThreadData: it merges the media list with the
 * sparse data's values into one picture list, then applies the current skin. The picture strip and
 * the image viewer build that list the same way and keep only type-3 entries, in the same order,
 * so a tapped picture's index is also its position in the viewer's URL list. ImageLayout owns the
 * picture strip and CommentInfoLayout the two counts.
 */
package com.baidu.tieba.frs.entelechy.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.ImageViewerConfig;
import com.baidu.tbadk.core.data.MediaData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tbadk.widget.layout.ImageClickListener;
import com.baidu.tieba.R;

import java.util.ArrayList;

/**
 * A thread drawn as a card of the forum page's card style: author, title, abstract, up to three
 * pictures of its media list and sparse data (a tap opens the image viewer) and the reply and praise counts. A subclass gives its own
 * layout (getLayout), which holds the card's body (frs_thread_card_body) and its own views.
 */
public class FrsThreadCardView {
    /**
     * Caps the picture strip: once three images are shown, later type-3 entries are skipped.
     */
    private static final int MAX_IMAGES = 3;
    /**
     * mTbPageContext and mPageContext hold the same page context. Binding passes the first to the
     * skin change, and the viewer's toast uses the second.
     */
    protected final TbPageContext<?> mTbPageContext;
    protected final TbPageContext<?> mPageContext;
    protected final Context mContext;
    private final View mView;
    private final TextView mAuthorView;
    private final TextView mTitleView;
    private final TextView mAbstractView;
    protected ThreadData mThreadData;
    /**
     * Starts at 3, so the first bind recolours the title and abstract unless the app's skin type
     * is also 3.
     */
    protected int mSkinType = 3;
    /**
     * Picks the image load mode and is passed on to the viewer. Nothing in this class sets it, and
     * each bind reads its current value.
     */
    protected boolean mIsFromCdn;
    /**
     * Index of the tapped picture. The click listener sets it just before openImageViewer reads it
     * and resets it.
     */
    private int mImageIndex;
    protected final View mThreadImagesView;
    protected final ImageLayout mImageLayout;
    protected final CommentInfoLayout mCommentInfoLayout;
    protected final View mBottomBar;
    /**
     * Refers to the same view as mBottomBar.
     */
    protected final View mBottomInfoLayout;

    public FrsThreadCardView(TbPageContext<?> pageContext, BdUniqueId pageId) {
        this.mTbPageContext = pageContext;
        this.mPageContext = pageContext;
        this.mContext = pageContext.getPageActivity();
        // getLayout() is called from this constructor, before a subclass's own fields are set, so
        // an override must return its layout without relying on them. The layout is inflated
        // without a parent.
        this.mView = LayoutInflater.from(this.mContext).inflate(getLayout(), null);
        this.mAuthorView = (TextView) this.mView.findViewById(R.id.frs_card_author);
        this.mTitleView = (TextView) this.mView.findViewById(R.id.frs_card_title);
        this.mAbstractView = (TextView) this.mView.findViewById(R.id.frs_card_abstract);
        this.mThreadImagesView = this.mView.findViewById(R.id.frs_card_images);
        this.mImageLayout = new ImageLayout((LinearLayout) this.mThreadImagesView, pageId);
        // A tapped picture stores its index and opens the viewer at that index, passing false as
        // checkLong.
        this.mImageLayout.setImageClickListener((view, index, isOriginalImg) -> {
            this.mImageIndex = index;
            openImageViewer(false);
        });
        this.mBottomBar = this.mView.findViewById(R.id.frs_card_bottom);
        this.mBottomInfoLayout = this.mBottomBar;
        this.mCommentInfoLayout = new CommentInfoLayout((TextView) this.mView.findViewById(R.id.frs_card_reply_num), (TextView) this.mView.findViewById(R.id.frs_card_praise_num));
    }

    public int getLayout() {
        return R.layout.frs_thread_card;
    }

    public View getView() {
        return this.mView;
    }

    public Context getContext() {
        return this.mContext;
    }

    public void bindThreadData(ThreadData threadData) {
        this.mThreadData = threadData;
        if (threadData == null) {
            return;
        }
        this.mAuthorView.setText(threadData.getAuthor() == null ? null : threadData.getAuthor().getName_show());
        this.mTitleView.setText(threadData.getShownTitle());
        this.mAbstractView.setText(threadData.getAbstract());
        // The candidates are the media list followed by the sparse data's values in index order.
        // For example, two medias and one sparse entry give three candidates, of which ImageLayout
        // shows only the type-3 ones, up to three.
        ArrayList<MediaData> pictures = new ArrayList<>(threadData.getMedias());
        for (int i = 0; threadData.getSparseData() != null && i < threadData.getSparseData().size(); i++) {
            pictures.add(threadData.getSparseData().valueAt(i));
        }
        // mIsFromCdn is read at each bind, so a change to it shows from the next bind on.
        this.mImageLayout.setImages(pictures, this.mIsFromCdn);
        this.mCommentInfoLayout.setCounts(threadData.getReplyNum(), threadData.getPraise() == null ? 0 : threadData.getPraise().getNum());
        // The skin is applied after the data, so the text colours follow the app's current skin
        // type.
        onChangeSkinType(this.mTbPageContext, TbadkCoreApplication.getInst().getSkinType());
    }

    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
        // Recolours only when the skin type differs from the one last stored; the new type is
        // stored either way.
        if (this.mSkinType != skinType) {
            SkinManager.setViewTextColor(this.mTitleView, R.color.cp_cont_b);
            SkinManager.setViewTextColor(this.mAbstractView, R.color.cp_cont_d);
        }
        this.mSkinType = skinType;
    }

    /** Opens the thread's pictures in the image viewer, or says that no viewer is there. */
    protected void openImageViewer(boolean checkLong) {
        // The index is taken and reset to 0 first, so a later call that does not come from a
        // picture tap opens at the first picture.
        int index = this.mImageIndex;
        this.mImageIndex = 0;
        ArrayList<String> urls = new ArrayList<>();
        // Rebuilt from the thread exactly as in bindThreadData, so the positions match the shown
        // pictures. With no thread bound, the list is empty.
        ArrayList<MediaData> pictures = new ArrayList<>(this.mThreadData == null ? new ArrayList<MediaData>() : this.mThreadData.getMedias());
        for (int i = 0; this.mThreadData != null && this.mThreadData.getSparseData() != null && i < this.mThreadData.getSparseData().size(); i++) {
            pictures.add(this.mThreadData.getSparseData().valueAt(i));
        }
        for (MediaData media : pictures) {
            if (media.getType() == 3) {
                urls.add(media.getPicUrl());
            }
        }
        // With no type-3 picture, which includes having no bound thread, nothing opens; past this
        // point mThreadData is therefore non-null.
        if (urls.isEmpty()) {
            return;
        }
        // If no handler answers command 2010000, the user gets a toast instead of a message that
        // no one receives.
        if (!TbadkCoreApplication.getInst().appResponseToCmd(2010000)) {
            this.mPageContext.showToast(R.string.frs_no_image_viewer);
            return;
        }
        // The viewer gets all picture URLs, the start index, the forum and thread ids, the CDN
        // flag and the last URL in the list.
        ImageViewerConfig config = new ImageViewerConfig(this.mContext).createConfig(urls, index, "", String.valueOf(this.mThreadData.getFid()), this.mThreadData.getTid(), this.mIsFromCdn, urls.get(urls.size() - 1), false);
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2010000, config));
    }

    /** The card's pictures: up to three of the thread's pictures; a tap goes to the click listener. */
    public static class ImageLayout {
        private final LinearLayout mLayout;
        private final BdUniqueId mPageId;
        private ImageClickListener mListener;

        ImageLayout(LinearLayout layout, BdUniqueId pageId) {
            this.mLayout = layout;
            this.mPageId = pageId;
        }

        public void setImageClickListener(ImageClickListener listener) {
            this.mListener = listener;
        }

        void setImages(ArrayList<MediaData> medias, boolean fromCdn) {
            // The strip is cleared first, so rebinding a recycled card never keeps pictures of the
            // previous thread.
            this.mLayout.removeAllViews();
            for (MediaData media : medias) {
                // Non-type-3 entries are skipped, and once three images are in, the loop runs on
                // without adding any more.
                if (media.getType() != 3 || this.mLayout.getChildCount() == MAX_IMAGES) {
                    continue;
                }
                TbImageView image = new TbImageView(this.mLayout.getContext());
                image.setPageId(this.mPageId);
                image.setBackgroundResource(R.color.frs_tab_bar_bg);
                image.startLoad(media.getPicUrl(), fromCdn ? 13 : 14, false);
                // The index is read before addView, so the three images get 0, 1 and 2, matching
                // their order in the viewer's URL list.
                int index = this.mLayout.getChildCount();
                image.setOnClickListener(v -> {
                    if (this.mListener != null) {
                        this.mListener.onImageClick(v, index, false);
                    }
                });
                // Each image is a square with sides twice the ds88 dimension.
                int size = this.mLayout.getResources().getDimensionPixelSize(R.dimen.ds88) * 2;
                this.mLayout.addView(image, new LinearLayout.LayoutParams(size, size));
            }
            // When no picture was added, the strip is hidden and takes no space.
            this.mLayout.setVisibility(this.mLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /** The card's reply and praise counts; the reply count may be left out. */
    public static class CommentInfoLayout {
        private final TextView mReplyView;
        private final TextView mPraiseView;

        CommentInfoLayout(TextView replyView, TextView praiseView) {
            this.mReplyView = replyView;
            this.mPraiseView = praiseView;
        }

        void setCounts(int replyNum, long praiseNum) {
            this.mReplyView.setText(String.valueOf(replyNum));
            this.mPraiseView.setText(String.valueOf(praiseNum));
        }

        /**
         * Hides or shows only the reply count; the praise count stays visible.
         */
        public void setCommentNumEnable(boolean enable) {
            this.mReplyView.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }
}
