/*
 * Shows up to three media images side by side in one row. setTags stores the media array, binds
 * entries to the left, center and right children in that order, and requests a new layout.
 * onMeasure, onLayout and dispatchDraw each read the stored array. A null or empty array gives a
 * 0×0 view that draws nothing. Otherwise dispatchDraw draws one, two or three children to match
 * the entry count.
 */
package com.baidu.tieba.post;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.personExtra.PersonPostModel;

public class TripleTbImageView extends ViewGroup {
    /**
     * Static, so it holds the width from the first measure pass of any instance. Later passes
     * leave it unchanged.
     */
    private static int cachedMeasureWidth;
    private int imageSize;
    public TbImageView leftImage;
    public TbImageView centerImage;
    public TbImageView rightImage;
    private int mPadding;
    public Object[] mediaItems;
    /**
     * When false, setTags sets the gap to zero, and bindImage shows a fixed badge for type-5 media
     * instead of loading a URL.
     */
    private boolean paddingEnabled = true;

    public TripleTbImageView(Context context) {
        this(context, null);
    }

    public TripleTbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.leftImage = new TbImageView(context);
        this.centerImage = new TbImageView(context);
        this.rightImage = new TbImageView(context);
        this.leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.centerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.rightImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(this.leftImage);
        addView(this.centerImage);
        addView(this.rightImage);
        // The gap at both edges and between images. setTags recomputes it from paddingEnabled on
        // every call.
        this.mPadding = UiUtils.dip2px(context, 6.0f);
    }

    public void setTags(Object[] mediaList) {
        this.mediaItems = mediaList;
        if (this.paddingEnabled) {
            this.mPadding = UiUtils.dip2px(getContext(), 6.0f);
        } else {
            this.mPadding = 0;
        }
        // A null or empty array clears every tag. The measure and draw passes then treat the view
        // as empty.
        if (mediaList == null) {
            this.leftImage.setTag(null);
            this.centerImage.setTag(null);
            this.rightImage.setTag(null);
            requestLayout();
            invalidate();
            return;
        }
        int len = mediaList.length;
        if (len == 0) {
            this.leftImage.setTag(null);
            this.centerImage.setTag(null);
            this.rightImage.setTag(null);
            requestLayout();
            invalidate();
            return;
        }
        // Passed to startLoad as both width and height for every bound image, whatever size the
        // children are measured to.
        this.imageSize = 200;
        // Slots fill left to right and unused slots get a null tag. An array longer than three
        // binds nothing and leaves the earlier tags in place.
        if (len == 1) {
            bindImage((PersonPostModel.Media) mediaList[0], this.leftImage);
            this.centerImage.setTag(null);
            this.rightImage.setTag(null);
        } else if (len == 2) {
            bindImage((PersonPostModel.Media) mediaList[0], this.leftImage);
            bindImage((PersonPostModel.Media) mediaList[1], this.centerImage);
            this.rightImage.setTag(null);
        } else if (len == 3) {
            bindImage((PersonPostModel.Media) mediaList[0], this.leftImage);
            bindImage((PersonPostModel.Media) mediaList[1], this.centerImage);
            bindImage((PersonPostModel.Media) mediaList[2], this.rightImage);
        }
        requestLayout();
        invalidate();
    }

    private void bindImage(PersonPostModel.Media media, TbImageView imageView) {
        if (media == null || imageView == null) {
            return;
        }
        String imageUrl = media.big_pic;
        // Types 3 and 5 get their own placeholder. Type 5 with padding off also uses the badge on
        // error and loads a null URL.
        if (media.type == 3) {
            imageView.setDefaultResource(R.drawable.icon_sign_again_1);
        } else if (media.type == 5) {
            imageView.setDefaultResource(R.drawable.label_red_svip);
            if (!this.paddingEnabled) {
                imageView.setDefaultErrorResource(R.drawable.label_red_svip);
                imageUrl = null;
            } else {
                imageView.setDefaultErrorResource(0);
            }
        }
        imageView.setTag(imageUrl);
        imageView.startLoad(imageUrl, 10, this.imageSize, this.imageSize, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1073741823 is the MeasureSpec size mask: it keeps the size bits and drops the mode bits,
        // as MeasureSpec.getSize does.
        int size = 1073741823 & widthMeasureSpec;
        if (cachedMeasureWidth == 0) {
            cachedMeasureWidth = size;
        }
        if (this.mediaItems == null || this.mediaItems.length == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Height is 0.33 of the width, rounded. A 900px width gives 297 + 0.5, which truncates to
        // 297.
        setMeasuredDimension(size, (int) ((0.33f * size) + 0.5f));
        // Adding EXACTLY makes an exact spec. Four gaps (two edges, two between) are removed and
        // the rest is split in three. With 900px and an 18px gap: (900 − 72) / 3 = 276.
        int childWidth = MeasureSpec.EXACTLY + ((size - (this.mPadding * 4)) / 3);
        // The mask strips the mode bits before scaling. A 276px child gives 91.08 + 0.5, which
        // truncates to 91.
        int childHeight = MeasureSpec.EXACTLY + ((int) ((0.33f * (childWidth & 1073741823)) + 0.5f));
        measureChild(this.leftImage, childWidth, childHeight);
        measureChild(this.centerImage, childWidth, childHeight);
        measureChild(this.rightImage, childWidth, childHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children start one gap below the top and end one gap above the bottom. Their height
        // therefore follows the parent's height, not the measured child height.
        int top = 0 + this.mPadding;
        int bottom = Math.min(b, getHeight());
        if (this.mediaItems != null && this.mediaItems.length != 0) {
            // Same width formula as onMeasure. Child i starts at (i+1) gaps plus i widths, so with
            // width 276 and gap 18 the children start at 18, 312 and 606, and the last one ends at
            // 882.
            int width = (getMeasuredWidth() - (this.mPadding * 4)) / 3;
            this.leftImage.layout(this.mPadding, top, this.mPadding + width, bottom > this.mPadding ? bottom - this.mPadding : bottom);
            this.centerImage.layout((this.mPadding * 2) + width, top, (this.mPadding * 2) + (width * 2), bottom > this.mPadding ? bottom - this.mPadding : bottom);
            this.rightImage.layout((this.mPadding * 3) + (width * 2), top, (this.mPadding * 3) + (width * 3), bottom > this.mPadding ? bottom - this.mPadding : bottom);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (this.mediaItems == null || this.mediaItems.length == 0) {
            return;
        }
        long time = getDrawingTime();
        // Only filled slots are drawn, so unbound children stay hidden. More than three entries
        // falls to default and draws nothing.
        switch (this.mediaItems.length) {
            case 1:
                drawChild(canvas, this.leftImage, time);
                return;
            case 2:
                drawChild(canvas, this.leftImage, time);
                drawChild(canvas, this.centerImage, time);
                return;
            case 3:
                drawChild(canvas, this.leftImage, time);
                drawChild(canvas, this.centerImage, time);
                drawChild(canvas, this.rightImage, time);
                return;
            default:
                return;
        }
    }
}
