package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the web view screen on a URL under a title; needCookie says whether the page gets the
 * signed-in user's cookie.
 */
public class TbWebViewActivityConfig extends IntentConfig {
    public TbWebViewActivityConfig(Context context, String title, String url, boolean needCookie) {
        super(context);
        getIntent().putExtra("title", title);
        getIntent().putExtra("url", url);
        getIntent().putExtra("need_cookie", needCookie);
    }
}
