package com.baidu.tbadk.core.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.tieba.R;

/**
 * Builds the no-data view of a page and puts it into the page's container.
 */
public class NoDataViewFactory {
    public enum ImgType {
        NODATA
    }

    /** The picture: its kind and its size in dp (none: its own), and how far (px) it and the text sit below what is above. */
    public static class ImgOption {
        final ImgType type;
        final int size;
        int offsetY;
        int offsetTextY;

        private ImgOption(ImgType type, int size) {
            this.type = type;
            this.size = size;
        }

        public static ImgOption create(ImgType type, int size) {
            return new ImgOption(type, size);
        }

        public static ImgOption create(ImgType type, int width, int offsetY, int height, int offsetTextY) {
            ImgOption option = new ImgOption(type, Math.max(width, height));
            option.offsetY = offsetY;
            option.offsetTextY = offsetTextY;
            return option;
        }
    }

    /** The text, and a second line under it when subTextResId is not 0. */
    public static class TextOption {
        final int textResId;
        int subTextResId;

        private TextOption(int textResId) {
            this.textResId = textResId;
        }

        public static TextOption create(int textResId) {
            return new TextOption(textResId);
        }

        public static TextOption fromStringIds(int textResId, int subTextResId) {
            TextOption option = new TextOption(textResId);
            option.subTextResId = subTextResId;
            return option;
        }
    }

    /** A no-data view added to the container (a ViewGroup); button, when given, goes under the text. */
    public static NoDataView createNoDataView(Activity activity, View container, ImgOption imgOption, TextOption textOption, View button) {
        NoDataView view = new NoDataView(activity);
        if (imgOption != null) {
            int size = imgOption.size > 0 ? (int) (imgOption.size * activity.getResources().getDisplayMetrics().density) : LinearLayout.LayoutParams.WRAP_CONTENT;
            view.mImageView.setImageResource(R.drawable.pic_no_data);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size, size);
            imageParams.topMargin = Math.max(0, imgOption.offsetY);
            view.mImageView.setLayoutParams(imageParams);
            view.mTextView.setPadding(0, Math.max(0, imgOption.offsetTextY), 0, 0);
        }
        view.setTextOption(textOption);
        if (button != null) {
            view.addView(button);
        }
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }
}
