/*
 * Robolectric tests of the web page screen opened through BigImgPbActivityConfig. They drive its
 * WebView's clients directly, calling the JavaScript bridge the way the page does by feeding JSON
 * to onJsPrompt. They then check the loaded URLs, UrlRouter handling, toasts, views and the
 * configs the app asks to open. The sending tests depend on the signed-in user and on the
 * bottle_forums list the server holds.
 */
package com.baidu.tieba.bigimg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.baidu.tbadk.core.atomData.BigImgPbActivityConfig;
import com.baidu.tbadk.core.atomData.LoginActivityConfig;
import com.baidu.tbadk.core.atomData.TbWebViewActivityConfig;
import com.baidu.tbadk.core.atomData.WriteActivityConfig;
import com.baidu.tbadk.core.data.HotTopicBussinessData;
import com.baidu.tbadk.core.util.UrlRouter;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.R;
import com.baidu.tieba.bigimg.pb.BigImgPbActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BottlePageTest extends AppTestCase {
    /**
     * The URL the screen is expected to load when built with no extra argument; call also passes
     * it as the prompt's origin.
     */
    private static final String HOME = "http://forum.example/n/drift-bottle/home";
    private BigImgPbActivity openHome() {
        return open(new BigImgPbActivityConfig(RuntimeEnvironment.getApplication()));
    }

    private static WebView web(Activity page) {
        return (WebView) page.findViewById(R.id.bottle_web_view);
    }

    /** Calls TbJsBridge as the page does, through prompt(); true when the bridge confirmed. */
    private static boolean call(Activity page, String method, String param) {
        // The array lets the lambda record what r.getResult() reports; it stays false if the
        // bridge never completes the result.
        boolean[] confirmed = {false};
        // param is spliced in as raw JSON, so callers pass an object literal such as {} rather
        // than a quoted string.
        String message = "{\"interfaceName\":\"TbJsBridge\",\"methodName\":\"" + method + "\",\"param\":" + param + "}";
        web(page).getWebChromeClient().onJsPrompt(web(page), HOME, message, "", new JsPromptResult(r -> confirmed[0] = r.getResult()));
        return confirmed[0];
    }

    /** Asks to send a bottle until the forum list has come in and the page acts on it. */
    private <T> T send(Activity page, Class<T> expected) {
        // Each poll calls driftBottleSend again, because early calls may come before the forum
        // list has arrived. The wait ends only once the bridge confirms and a config of the
        // expected type is in opened.
        waitUntil(() -> call(page, "driftBottleSend", "{}") && lastOpened(expected) != null);
        return lastOpened(expected);
    }

    @Test
    public void opensTheBottleHome() {
        // getLastLoadedUrl is the shadow's record of loadUrl, so this checks the URL requested,
        // not any page content.
        assertEquals(HOME, shadowOf(web(openHome())).getLastLoadedUrl());
    }

    @Test
    public void opensABottleLinkHandedToTheUrlHandler() {
        WebView home = web(openHome());
        // With jump_tieba_native=1 the client is expected to consume the link and start a new
        // screen. started builds that screen so its loaded URL can be read; the URL must keep
        // pid=77 and add cuid.
        assertTrue(home.getWebViewClient().shouldOverrideUrlLoading(home, "http://forum.example/n/drift-bottle/detail?pid=77&jump_tieba_native=1"));
        String url = shadowOf(web(started())).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://forum.example/n/drift-bottle/detail?pid=77&cuid="));
    }

    @Test
    public void urlHandlerTakesBottleLinksOnly() {
        BigImgPbActivity home = openHome();
        // A bottle: link with tid=88 is expected to become a detail URL with pid=88, while an
        // ordinary http link is declined with false.
        assertTrue(UrlRouter.getInstance().dealUrl(home.getPageContext(), new String[]{"bottle:open?tid=88"}));
        assertTrue(shadowOf(web(started())).getLastLoadedUrl().contains("detail?pid=88&"));
        assertFalse(UrlRouter.getInstance().dealUrl(home.getPageContext(), new String[]{"http://forum.example/p/88"}));
    }

    @Test
    public void bottleIdsFromThePageGoToTheReport() {
        BigImgPbActivity page = open(new BigImgPbActivityConfig(RuntimeEnvironment.getApplication(), "2"));
        // Robolectric's WebView loads no page, so the page start is signalled by hand before the
        // bridge call.
        web(page).getWebViewClient().onPageStarted(web(page), shadowOf(web(page)).getLastLoadedUrl(), null);
        assertTrue(call(page, "driftBottle", "{\"forum_id\":\"1\",\"thread_id\":\"2\",\"post_id\":\"3\"}"));
        page.findViewById(R.id.bottle_report).performClick();
        // The three ids from the bridge call come back as fid, tid and pid, in that order.
        assertEquals("http://forum.example/mo/q/postreport?fid=1&tid=2&pid=3", lastOpened(TbWebViewActivityConfig.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void toastShowsThePagesText() {
        // The text travels inside the param object and must reach the toast unchanged.
        assertTrue(call(openHome(), "toast", "{\"text\":\"海上风浪大\"}"));
        assertEquals("海上风浪大", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sentBottleIsShown() {
        BigImgPbActivity page = openHome();
        assertTrue(call(page, "driftBottleSendSuc", "{}"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottle_sent_view).getVisibility());
    }

    @Test
    public void sendingSignedOutGoesToSignIn() {
        // No signIn here, and signOut clears tb.account after each test, so sending must open the
        // sign-in screen and never the write screen.
        send(openHome(), LoginActivityConfig.class);
        assertNull(lastOpened(WriteActivityConfig.class));
    }

    @Test
    public void sendingOffersTheBottleForumsTheUserLikes() {
        // The user must exist in the data file that loadData reloads before each test.
        signIn("10001");
        WriteActivityConfig write = send(openHome(), WriteActivityConfig.class);
        assertEquals("3002", write.getIntent().getStringExtra("forum_id"));
        assertEquals(2, ((List<?>) write.getIntent().getSerializableExtra("hot_topic_forum_list")).size());
        // The test expects forum 3002 preselected, two forums offered and 13003 as the write
        // screen's request code.
        assertEquals(13003, write.getRequestCode());
    }

    @Test
    public void sendingFallsBackToTheBottleForumWhenTheServerHasNone() throws Exception {
        // Emptying bottle_forums lasts only for this test, because loadData reseeds the server's
        // state before the next one.
        server.getState().put("bottle_forums", new JSONArray());
        signIn("10001");
        WriteActivityConfig write = send(openHome(), WriteActivityConfig.class);
        HotTopicBussinessData forum = (HotTopicBussinessData) ((List<?>) write.getIntent().getSerializableExtra("hot_topic_forum_list")).get(0);
        // With no forums from the server, the list still holds one entry: the fixed fallback forum
        // with this id and name.
        assertEquals(24591571L, forum.mForumId);
        assertEquals("漂流瓶", forum.mForumName);
    }
}
