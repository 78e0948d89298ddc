/*
 * Holds the picture and text views that NoDataViewFactory sizes and fills, which is why the fields
 * are package-visible. setTextOption writes the text, adding a second line when a sub text is
 * given, and the skin methods colour only the text, not the picture.
 */
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.base.PageContext;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/**
 * What a page shows instead of an empty list: a picture and a line of text (NoDataViewFactory).
 */
public class NoDataView extends LinearLayout {
    final ImageView mImageView;
    final TextView mTextView;

    public NoDataView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        this.mImageView = new ImageView(context);
        this.mTextView = new TextView(context);
        this.mTextView.setGravity(Gravity.CENTER);
        addView(this.mImageView);
        addView(this.mTextView);
    }

    /**
     * A null option leaves the text as it was; setText replaces any earlier text, so calling this
     * again does not stack lines.
     */
    public void setTextOption(NoDataViewFactory.TextOption option) {
        if (option != null) {
            this.mTextView.setText(option.textResId);
            // A sub text id of 0 means there is none; otherwise it is appended after a newline, so
            // main and sub text show as two lines in the one view.
            if (option.subTextResId != 0) {
                this.mTextView.append("\n");
                this.mTextView.append(getContext().getString(option.subTextResId));
            }
        }
    }

    public void onChangeSkinType(PageContext<?> pageContext, int skinType) {
        this.mTextView.setTextColor(SkinManager.getColor(skinType, R.color.cp_cont_d));
    }

    /** Applies the current skin's colours again. */
    public void refresh(PageContext<?> pageContext) {
        // Reads the skin type from the application, so callers need not keep track of it.
        onChangeSkinType(pageContext, com.baidu.tbadk.core.TbadkCoreApplication.getInst().getSkinType());
    }
}
