/*
 * Keeps an inflated item layout with its text and head icon views, so a pooled item can be bound
 * again without looking up its child views.
 */
package com.baidu.tieba.interviewlive.danmu;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.view.HeadImageView;

public class DanmuItemHolder {
    private RelativeLayout layout;
    private TextView contentText;
    private HeadImageView headIcon;

    public RelativeLayout getLayout() {
        return layout;
    }

    public void setLayout(RelativeLayout layout) {
        this.layout = layout;
    }

    public TextView getContentText() {
        return contentText;
    }

    public void setContentText(TextView contentText) {
        this.contentText = contentText;
    }

    public HeadImageView getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(HeadImageView headIcon) {
        this.headIcon = headIcon;
    }
}
