/*
 * Holder for picture interview rows. It adds a clip image view to the shared author header.
 * bindData finds the first image item in the answer's rich text, then loads its display URL, or
 * its source URL when the display URL is empty. It sizes the view by fitting the image into the
 * maximum local size and then zooming that result. The image data item is stored as the view's tag
 * for the click handler.
 */
package com.baidu.tieba.interviewlive.adapter;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.lib.loader.LoaderManager;
import com.baidu.tbadk.core.util.ImageResizer;
import com.baidu.tbadk.core.util.LocalViewSize;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.image.ZoomSize;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextData;
import com.baidu.tbadk.widget.richText.TbRichTextImageInfo;
import com.baidu.tieba.im.chat.view.ChatClipImageItemView;
import com.baidu.tieba.interviewlive.InterviewItem;
import com.baidu.tieba.pluginInjectCore.R;

import java.util.Iterator;

public class InterviewPicHolder extends InterviewItemHolder {
    private ChatClipImageItemView pictureView;

    public InterviewPicHolder(View root) {
        super(root);
        this.pictureView = (ChatClipImageItemView) root.findViewById(R.id.tail_image_view);
        if (this.pictureView != null) {
            this.pictureView.setLeft(true);
            // The placeholder depends on whether the loader accepts load type 10, the same type
            // later passed to startLoad.
            if (!LoaderManager.getInstance().canLoad(10)) {
                this.pictureView.setDefaultResource(R.drawable.pic_default);
            } else {
                this.pictureView.setDefaultResource(R.drawable.pic_punch_default);
            }
            this.pictureView.setClickable(true);
            this.pictureView.setSupportNoImage(true);
            this.pictureView.setInterceptOnClick(true);
            // The background is reapplied from the skin on every draw, so a skin change takes
            // effect on the next redraw.
            this.pictureView.setOnDrawCallback(new ChatClipImageItemView.OnDrawCallback() {
                @Override
                public void onDraw(Canvas canvas) {
                    SkinManager.setBackgroundColor(InterviewPicHolder.this.pictureView, R.color.cp_bg_line_d);
                }
            });
        }
    }

    @Override
    public void bindData(InterviewItem data, View.OnClickListener listener) {
        super.bindData(data, listener);
        if (data != null && data.getAnswer() != null) {
            // The listener is attached even when the answer has no image item.
            this.pictureView.setOnClickListener(listener);
            TbRichTextData pictureItem = findImageData(data.getAnswer().getRichText());
            // With no image item the URL, size and tag stay as the previous bind left them.
            if (pictureItem != null && pictureItem.getImageInfo() != null) {
                TbRichTextImageInfo imageItem = pictureItem.getImageInfo();
                String url = imageItem.getDisplayUrl();
                // TextUtils.isEmpty treats null and "" alike, so either falls back to the source
                // URL.
                if (TextUtils.isEmpty(url)) {
                    url = imageItem.getSourceUrl();
                }
                this.pictureView.startLoad(url, 10, false);
                LocalViewSize.ImageSize fullSize = LocalViewSize.getInstance().getMaxImageSize();
                // fitImageSize takes height before width. The fitted size is then passed through
                // getZoomedSize, and the zoomed width and height overwrite imgSize.
                LocalViewSize.ImageSize imgSize = LocalViewSize.getInstance().fitImageSize(fullSize, imageItem.getHeight(), imageItem.getWidth());
                ZoomSize zoomSize = ImageResizer.getInstance().getZoomedSize(imgSize.width, imgSize.height, true);
                imgSize.height = zoomSize.height;
                imgSize.width = zoomSize.width;
                // Relies on the view already having layout params from the inflated layout; only
                // width and height are changed.
                ViewGroup.LayoutParams params = this.pictureView.getLayoutParams();
                params.height = imgSize.height;
                params.width = imgSize.width;
                this.pictureView.setLayoutParams(params);
                this.pictureView.setImageDrawable(null);
                // The tag is the rich text item itself, so the click handler can read the
                // picture's info from the view.
                this.pictureView.setTag(pictureItem);
                this.pictureView.setDrawBorder(false);
            }
        }
    }

    // returns the first item of type 8, the one carrying the image info
    private TbRichTextData findImageData(TbRichText richText) {
        // A null rich text, or one with no image item, gives null, which bindData treats as no
        // picture.
        if (richText != null) {
            Iterator<TbRichTextData> it = richText.getDataList().iterator();
            while (it.hasNext()) {
                TbRichTextData data = it.next();
                if (data.getType() == TbRichTextData.TYPE_IMAGE) {
                    return data;
                }
            }
        }
        return null;
    }
}
