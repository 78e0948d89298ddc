/*
 * Hosts drift-bottle web pages in a WebView and bridges them to native screens. onCreate first
 * reads the intent to pick a start URL, then builds a JsBridge for TbJsBridge prompt calls. It
 * then asks BottleForumModel for a forum list and finally builds the web controller and loads
 * mUrl. Because handleIntent runs before initUI, webController is still null at that point, so
 * loadUrlByType only records mUrl; initUI loads it later. The WebViewClient keeps mUrl, pageState
 * and threadId in step with the page that is starting. The page's JS fills the report ids, and the
 * forum callback fills hotTopicList for the write screen.
 */
package com.baidu.tieba.bigimg.pb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.TbWebViewActivityConfig;
import com.baidu.tbadk.core.atomData.WriteActivityConfig;
import com.baidu.tbadk.core.data.HotTopicBussinessData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.core.util.LoginHelper;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.UrlRouter;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.util.UrlParamHelper;
import com.baidu.tieba.likedForum.BottleForumModel;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tbadkCore.jsbridge.JsBridge;
import com.baidu.tieba.tbadkCore.jsbridge.JsInterfaceHandler;
import com.baidu.tieba.tbadkCore.jsbridge.JsPromptCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tbclient.RecommendForumListForBottle.ForumInfo;

public class BigImgPbActivity extends BaseActivity<BigImgPbActivity> implements BottleForumModel.Callback {
    /**
     * Set together with threadId and postId by the page's driftBottle call, and cleared by
     * resetBottleState; openPostReport needs all three to be non-empty.
     */
    private String forumId;
    /**
     * Created on the first forum callback and only appended to; entry 0 becomes the forum that the
     * write screen opens with.
     */
    private ArrayList<HotTopicBussinessData> hotTopicList;
    private BottleForumModel likedForumHelper;
    private JsBridge jsBridge;
    private JsPromptCallback jsCallback;
    /**
     * The URL most recently recorded. If it is still empty when initUI runs, no start page was
     * chosen and the activity finishes.
     */
    private String mUrl = "";
    private String postId;
    /**
     * Starts at 0, becomes 1 when a home page starts loading, and becomes 2 when a detail URL is
     * recorded while it is 1. Example: home starts (1), then the user opens a detail page, so
     * loadUrlByType moves it to 2 and the controller gets setUrl(url, true).
     */
    private int pageState = 0;
    private String threadId;
    private BigImgWebController webController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // handleIntent returns false for a null intent, or for type 1 without a thread id.
        // Returning at once means no bridge, model or web view is built.
        if (!handleIntent(getIntent())) {
            finish();
            return;
        }
        setSwipeBackEnabled(false);
        this.jsBridge = new JsBridge();
        // Claims a prompt only when the object is TbJsBridge and a result is present. Returning
        // false leaves the prompt unhandled by this handler.
        this.jsBridge.addHandler(new JsInterfaceHandler() {
            @Override
            public boolean dealJsInterface(String objName, String methodName, String req, JsPromptResult result) {
                if ("TbJsBridge".equalsIgnoreCase(objName) && result != null) {
                    if ("driftBottle".equalsIgnoreCase(methodName)) {
                        try {
                            // optString yields an empty string for a missing key, which later
                            // blocks openPostReport. Malformed JSON cancels the prompt but still
                            // reports it as handled.
                            JSONObject jsonReq = new JSONObject(req);
                            BigImgPbActivity.this.forumId = jsonReq.optString("forum_id");
                            BigImgPbActivity.this.threadId = jsonReq.optString("thread_id");
                            BigImgPbActivity.this.postId = jsonReq.optString("post_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            result.cancel();
                            return true;
                        }
                        result.confirm();
                        return true;
                    } else if ("driftBottleSend".equalsIgnoreCase(methodName)) {
                        result.confirm();
                        BigImgPbActivity.this.openWriteHotTopic();
                        return true;
                    } else if ("driftBottleSendSuc".equalsIgnoreCase(methodName)) {
                        result.confirm();
                        BigImgPbActivity.this.webController.onBottleSent();
                        return true;
                    } else if ("toast".equalsIgnoreCase(methodName)) {
                        try {
                            String message = new JSONObject(req).optString("text");
                            if (!StringUtils.isNull(message)) {
                                BigImgPbActivity.this.showToast(message, false);
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                            result.cancel();
                            return true;
                        }
                        result.confirm();
                        return true;
                    }
                }
                return false;
            }
        });
        this.jsCallback = new JsPromptCallback() {
            @Override
            public boolean onJsPrompt(String message, JsPromptResult result) {
                if (BigImgPbActivity.this.jsBridge != null) {
                    return BigImgPbActivity.this.jsBridge.dealJsPrompt(message, result);
                }
                return false;
            }
        };
        initLikedForum();
        initUI();
    }

    private void initLikedForum() {
        this.likedForumHelper = new BottleForumModel(getUniqueId());
        this.likedForumHelper.setCallback(this);
        this.likedForumHelper.loadForumList();
    }

    private boolean handleIntent(Intent intent) {
        if (intent != null) {
            // type_resource 1 opens a thread's detail page and 2 opens home. Any other value
            // leaves mUrl empty but still returns true, so initUI then finishes the activity.
            if (intent.getIntExtra("type_resource", 0) == 1) {
                this.threadId = intent.getStringExtra("big_pb_tid");
                if (StringUtils.isNull(this.threadId)) {
                    finish();
                    return false;
                }
                // The thread id becomes the detail page's pid parameter; for example, id 123 gives
                // ...detail?pid=123, plus whatever appendCuidParam adds.
                loadUrlByType(1, UtilHelper.appendCuidParam("http://forum.example/n/drift-bottle/detail?pid=" + this.threadId));
            } else if (intent.getIntExtra("type_resource", 0) == 2) {
                loadUrlByType(2, "http://forum.example/n/drift-bottle/home");
            }
            return true;
        }
        return false;
    }

    public void openPostReport() {
        // Opens the report page only when the page has supplied all three ids; after
        // resetBottleState they are empty and the call does nothing.
        if (!StringUtils.isNull(this.forumId) && !StringUtils.isNull(this.threadId) && !StringUtils.isNull(this.postId)) {
            String title = getResources().getString(R.string.pb_web_view_report_title);
            String url = "http://forum.example/mo/q/postreport?fid=" + this.forumId + "&tid=" + this.threadId + "&pid=" + this.postId;
            TbWebViewActivityConfig config = new TbWebViewActivityConfig(getPageContext().getPageActivity(), title, url, true);
            sendMessage(new CustomMessage(2002001, config));
        }
    }

    private void loadUrlByType(int type, String url) {
        // Records the URL and promotes pageState from 1 to 2 for a detail URL, then tells the
        // controller whether state 2 applies. It does not load anything itself.
        if (url != null) {
            if (url.contains("http://forum.example/n/drift-bottle/detail") && this.pageState == 1) {
                this.pageState = 2;
            }
            if (this.webController != null) {
                this.webController.setUrl(url, this.pageState == 2);
            }
            this.mUrl = url;
        }
    }

    private void loadCurrentUrl() {
        // webController is read without a check, so this must run only after initUI has created
        // it.
        if (this.webController.getWebView() != null) {
            this.webController.getWebView().loadUrl(this.mUrl);
        }
    }

    public void openBottleHome(boolean needOpenPersonal) {
        // The statistic is logged only when needOpenPersonal is set; the ids are cleared and home
        // is reloaded in every case.
        if (needOpenPersonal) {
            TiebaStatic.log(new StatisticItem("c11949"));
        }
        this.mUrl = "http://forum.example/n/drift-bottle/home";
        resetBottleState();
    }

    public void openPersonalBottle() {
        TiebaStatic.log(new StatisticItem("c12013"));
        // The click is logged before the login check, so it is counted even when the user is not
        // logged in and nothing loads.
        if (LoginHelper.checkLogin(getPageContext().getPageActivity())) {
            this.mUrl = "http://forum.example/n/drift-bottle/personal-bottle";
            resetBottleState();
        }
    }

    private void resetBottleState() {
        // Clearing the ids keeps openPostReport from reporting the previously viewed post on the
        // new page.
        this.threadId = "";
        this.forumId = "";
        this.postId = "";
        loadCurrentUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each helper is checked for null because onCreate may finish early before creating it.
        if (this.webController != null) {
            this.webController.release();
        }
        if (this.jsBridge != null) {
            this.jsBridge.release();
        }
        if (this.likedForumHelper != null) {
            this.likedForumHelper.destroy();
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.webController.onChangeSkinType(skinType);
    }

    private void initUI() {
        this.webController = new BigImgWebController(this);
        WebView webView = this.webController.getWebView();
        // Without a WebView or a start URL there is nothing to show, so no clients are attached.
        if (webView == null || StringUtils.isNull(this.mUrl)) {
            finish();
            return;
        }
        JsPromptChromeClient jsChromeClient = new JsPromptChromeClient(this);
        jsChromeClient.setOnJsPromptCallback(this.jsCallback);
        webView.setWebChromeClient(jsChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (StringUtils.isNull(url)) {
                    BigImgPbActivity.this.finish();
                    return;
                }
                BigImgPbActivity.this.setLoadingState(true);
                // Home sets pageState to 1 before recording the URL, so a detail page opened from
                // it later moves to state 2. A detail URL updates threadId from its pid and is
                // recorded only if that id is non-empty. A personal-bottle URL is recorded with no
                // state change.
                if (url.contains("http://forum.example/n/drift-bottle/home")) {
                    BigImgPbActivity.this.pageState = 1;
                    BigImgPbActivity.this.loadUrlByType(2, url);
                } else if (url.contains("http://forum.example/n/drift-bottle/detail")) {
                    BigImgPbActivity.this.threadId = UrlParamHelper.getParamValue(url, "pid=");
                    if (!StringUtils.isNull(BigImgPbActivity.this.threadId)) {
                        BigImgPbActivity.this.loadUrlByType(1, url);
                    }
                } else if (url.contains("http://forum.example/n/drift-bottle/personal-bottle")) {
                    BigImgPbActivity.this.loadUrlByType(3, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs carrying open_common= or jump_tieba_native=1 go to UrlRouter, and its
                // result decides whether the WebView skips its own load; every other URL takes the
                // default handling.
                if (url == null || !(url.contains("open_common=") || url.contains("jump_tieba_native=1"))) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return UrlRouter.getInstance().dealUrl(BigImgPbActivity.this.getPageContext(), new String[]{url});
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                BigImgPbActivity.this.setLoadingState(false);
                // Without a network the loading indicator is hidden, but the controller is not
                // told that the page loaded.
                if (NetworkUtils.isNetworkAvailable()) {
                    BigImgPbActivity.this.webController.onPageLoaded();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                BigImgPbActivity.this.setLoadingState(false);
                // The controller gets true when the failure coincides with having no network.
                BigImgPbActivity.this.webController.showError(!NetworkUtils.isNetworkAvailable());
            }
        });
        loadCurrentUrl();
    }

    public void setLoadingState(boolean isLoading) {
        this.webController.showLoading(isLoading);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so goBack alone decides between web history and
        // closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void goBack() {
        // On a home URL back closes the activity even when web history exists; elsewhere it steps
        // back in history while it can.
        if (this.webController.getWebView() != null && this.webController.getWebView().canGoBack() && !this.mUrl.contains("http://forum.example/n/drift-bottle/home")) {
            this.webController.getWebView().goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onForumListLoaded(boolean isSuccess, int code, String errorMsg, List<ForumInfo> forumList) {
        // Results are appended, so a repeated callback adds duplicates. A failed or empty load
        // adds a single default forum, with a fixed id and a name from resources.
        if (this.hotTopicList == null) {
            this.hotTopicList = new ArrayList<>();
        }
        if (isSuccess && forumList != null && forumList.size() != 0) {
            int length = forumList.size();
            for (int i = 0; i < length; i++) {
                ForumInfo forumInfo = forumList.get(i);
                // Entries that are null or have an empty name are skipped, so a successful load
                // can leave the list empty.
                if (forumInfo != null && !StringUtils.isNull(forumInfo.forum_name)) {
                    this.hotTopicList.add(new HotTopicBussinessData(forumInfo.forum_id.longValue(), forumInfo.forum_name, forumInfo.avatar, null, forumInfo.thread_count.longValue(), 0L, 0L, false, null, 0));
                }
            }
            return;
        }
        this.hotTopicList.add(new HotTopicBussinessData(24591571L, getPageContext().getString(R.string.bottle_default_forum_name), null, 0));
    }

    private void openWriteHotTopic() {
        // Proceeds only when a first forum exists and the login check passes. Request code 13003
        // ties the result back to onActivityResult, and the whole list travels along as an extra.
        if (ListUtils.getItem(this.hotTopicList, 0) != null && LoginHelper.checkLogin(getPageContext().getPageActivity())) {
            WriteActivityConfig activityConfig = new WriteActivityConfig(getPageContext().getPageActivity(), 7, String.valueOf(this.hotTopicList.get(0).mForumId), this.hotTopicList.get(0).mForumName, null, null, 0, null, 13003, false, false, null, false, false, null, null, null, 0);
            activityConfig.getIntent().putExtra("hot_topic_forum_list", this.hotTopicList);
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, activityConfig));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful write notifies the controller and calls the page's refreshBottleNum
        // function.
        if (13003 == requestCode && Activity.RESULT_OK == resultCode) {
            this.webController.onBottleSent();
            if (this.webController.getWebView() != null) {
                this.webController.getWebView().loadUrl("javascript:refreshBottleNum()");
            }
        }
    }
}
