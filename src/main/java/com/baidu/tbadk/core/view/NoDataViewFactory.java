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

    /** The picture: its kind and its size in dp. */
    public static class ImgOption {
        final ImgType type;
        final int size;

        private ImgOption(ImgType type, int size) {
            this.type = type;
            this.size = size;
        }

        public static ImgOption create(ImgType type, int size) {
            return new ImgOption(type, size);
        }
    }

    public static class TextOption {
        final int textResId;

        private TextOption(int textResId) {
            this.textResId = textResId;
        }

        public static TextOption create(int textResId) {
            return new TextOption(textResId);
        }
    }

    /** A no-data view added to the container (a ViewGroup); button, when given, goes under the text. */
    public static NoDataView createNoDataView(Activity activity, View container, ImgOption imgOption, TextOption textOption, View button) {
        NoDataView view = new NoDataView(activity);
        if (imgOption != null) {
            int size = (int) (imgOption.size * activity.getResources().getDisplayMetrics().density);
            view.mImageView.setImageResource(R.drawable.pic_no_data);
            view.mImageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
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
