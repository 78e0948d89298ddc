package com.baidu.tbadk.widget.richText;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.lib.pool.ObjectPool;
import com.baidu.tbadk.gif.GifView;

/**
 * A page that shows rich texts: it lends the views they are made of (a null pool: make new ones)
 * and hears taps on their users, links and the like.
 */
public interface RichTextViewHost {
    ListView getListView();

    int getRichTextViewId();

    ObjectPool<ImageView> getImageViewPool();

    ObjectPool<TextView> getTextViewPool();

    ObjectPool<GifView> getGifViewPool();

    ObjectPool<View> getVoiceViewPool();

    ObjectPool<LinearLayout> getLinearLayoutPool();

    ObjectPool<RelativeLayout> getRelativeLayoutPool();

    void onUserClicked(Context context, String userId);

    void onLinkClicked(Context context, String url);

    void onPhoneClicked(Context context, String phone);

    void onEmailClicked(Context context, String email);

    void onVideoClicked(Context context, String url);

    void onLinkButtonClicked(Context context, String url, String text);

    void onTopicClicked(Context context, String topic);
}
