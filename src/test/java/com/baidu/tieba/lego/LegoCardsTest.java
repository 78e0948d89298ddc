package com.baidu.tieba.lego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.AbsDelegateAdapter;
import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.util.UrlRouter;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.frs.extra.adapter.LegoItemAdapter;
import com.baidu.tieba.lego.card.model.PkCard;
import com.baidu.tieba.lego.view.PkView;
import com.baidu.tieba.lego.view.UserIconLayout;
import com.baidu.tieba.tbadkCore.LegoItemData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LegoCardsTest extends AppTestCase {
    @Before
    public void signIn() {
        System.setProperty("tb.account", "10001");
    }

    @After
    public void signOut() {
        System.clearProperty("tb.account");
    }

    private JSONObject stored(long id) {
        JSONArray cards = server.getState().optJSONArray("lego_cards");
        for (int i = 0; i < cards.length(); i++) {
            if (cards.optJSONObject(i).optLong("id") == id) {
                return cards.optJSONObject(i);
            }
        }
        throw new AssertionError("no card " + id);
    }

    /** The row that the forum list's lego adapter shows for the data file's card of this id. */
    private View row(long id) throws Exception {
        BaseActivity<?> host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BdTypeListView list = new BdTypeListView(host);
        host.setContentView(list);
        AbsDelegateAdapter<?, ?> adapter = new LegoItemAdapter(null, LegoItemData.TYPE, null);
        list.addAdapters(Collections.singletonList(adapter));
        list.setData(Collections.singletonList(new LegoItemData(stored(id).toString())));
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0);
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    private static List<String> texts(View row) {
        List<View> views = new ArrayList<>();
        collect(row, views);
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View row, Class<T> type) {
        List<View> views = new ArrayList<>();
        collect(row, views);
        for (View view : views) {
            if (type.isInstance(view)) {
                return (T) view;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void pkCardShowsBothSidesAndATapCountsOneVote() throws Exception {
        View row = row(1);
        assertEquals("[豆腐脑吃甜还是吃咸？, 甜党, 咸党]", texts(row).toString());
        PkView pk = find(row, PkView.class);
        tap(pk, 5, 5);
        waitUntil(() -> stored(1).optJSONArray("voters") != null);
        assertEquals(31, stored(1).getJSONArray("pks").getJSONObject(0).getInt("num"));
        tap(pk, 5, 5);
        assertEquals("[{\"user\":\"10001\",\"index\":1}]", stored(1).getJSONArray("voters").toString());

        // The same user on a card shown before the vote: the server refuses the second vote.
        tap(find(row(1), PkView.class), pk.getWidth() - 5, 5);
        waitUntil(() -> "你已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, stored(1).getJSONArray("pks").getJSONObject(1).getInt("num"));
    }

    @Test
    public void postCardShowsTagTimeAndCountsAndItsIconOpensItsUrl() throws Exception {
        View row = row(2);
        List<String> texts = texts(row);
        assertEquals("[摄影小王, 城墙下的晚霞, 周末在城墙边拍到的晚霞，分享给大家。, 来自摄影吧, 2023-11-15, 1.3万, 36]", texts.toString());
        List<String> opened = new ArrayList<>();
        UrlRouter.getInstance().addListener((context, urls) -> {
            if (!urls[0].startsWith("http://tieba.example/icon/")) {
                return 3;
            }
            opened.add(urls[0]);
            return 0;
        });
        ((ViewGroup) find(row, UserIconLayout.class)).getChildAt(0).performClick();
        assertEquals("[http://tieba.example/icon/photographer]", opened.toString());
    }

    @Test
    public void blessingRaisesTheCountAndARefusedBlessShowsTheError() throws Exception {
        View row = row(3);
        assertEquals("[新年快乐  88 人祝福, 祝福, 高考加油  5 人祝福, 祝福]", texts(row).toString());
        find(row, Button.class).performClick();
        waitUntil(() -> texts(row).contains("新年快乐  89 人祝福"));
        assertEquals(89, stored(3).getJSONArray("items").getJSONObject(0).getInt("blessNum"));
        find(row, Button.class).performClick();
        waitUntil(() -> "你已经祝福过了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(row).contains("新年快乐  89 人祝福"));
    }
}
