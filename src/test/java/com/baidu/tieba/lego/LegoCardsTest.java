/*
 * Tests the lego cards on a forum's good tab against the test server's stored state. Each test
 * opens the tab, picks the row of one card type, reads its visible texts, taps or clicks it, and
 * then checks both the view and the stored card record. Rows are measured and laid out before use,
 * so tap coordinates land on real children. Texts are gathered depth-first, so the asserted lists
 * follow the order of the view tree.
 */
package com.baidu.tieba.lego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.tbadk.core.util.UrlRouter;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.R;
import com.baidu.tieba.frs.frsgood.FrsGoodActivity;
import com.baidu.tieba.lego.view.PkView;
import com.baidu.tieba.lego.view.UserIconLayout;
import com.baidu.tieba.tbadkCore.LegoItemData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The lego cards of the forum 旅行 of the data file, as its good tab shows them. */
public class LegoCardsTest extends AppTestCase {
    @Before
    public void signIn() {
        // The pk test's expected voters record holds this user id, so the two must match.
        signIn("10001");
    }

    private JSONObject stored(long id) {
        // Fails the test at once when no lego_cards record has this id, so callers can chain
        // optJSONArray calls without a null check.
        JSONObject card = stored("lego_cards", "id", id);
        if (card == null) {
            throw new AssertionError("no card " + id);
        }
        return card;
    }

    private BdTypeListView openTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrsGoodActivity.class).putExtra("name", "旅行");
        BdTypeListView list = Robolectric.buildActivity(FrsGoodActivity.class, intent).setup().get().findViewById(R.id.frs_good_list);
        // Polls until the adapter holds more than four items; a row looked up earlier could miss a
        // card that is still loading.
        waitUntil(() -> list.getTypeAdapter().getCount() > 4);
        return list;
    }

    /** The tab's row of the lego card of this card type, laid out a phone's width wide. */
    private static View row(BdTypeListView list, int cardType) {
        for (int i = 0; i < list.getTypeAdapter().getCount(); i++) {
            Object item = list.getTypeAdapter().getItem(i);
            // Only LegoItemData items of the given card type match, and the first match is
            // returned, so a second card of the same type is never reached.
            if (item instanceof LegoItemData && ((LegoItemData) item).getCard().getCardType() == cardType) {
                View row = list.getTypeAdapter().getView(i, null, list);
                // Measures the row exactly 1080 pixels wide with its natural height. Without
                // measure and layout the row's views keep zero size, so offsets such as getWidth()
                // - 5 would not hit them.
                row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
                return row;
            }
        }
        throw new AssertionError("no card of type " + cardType);
    }

    private static void collect(View view, List<View> views) {
        // Pre-order: a parent is added before its children, which fixes the order of the texts
        // that shownTexts returns.
        views.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    private static List<String> shownTexts(View row) {
        List<View> views = new ArrayList<>();
        collect(row, views);
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            // Only visible, non-empty TextViews count; button labels are included because Button
            // is a TextView.
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private static void tap(View view, float x, float y) {
        // Sends only an ACTION_DOWN at (x, y) in the view's own coordinates, with no ACTION_UP
        // after it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void pkCardShowsBothSidesAndATapCountsOneVote() {
        BdTypeListView tab = openTab();
        // This second tab is loaded before any vote, so its row still holds the pre-vote state for
        // the refused vote below.
        BdTypeListView shownBefore = openTab();
        View row = row(tab, 3);
        assertEquals("[豆腐脑吃甜还是吃咸？, 甜党, 咸党]", shownTexts(row).toString());
        PkView pk = find(row, PkView.class);
        // Taps 5 pixels in from the left edge; pks[0].num is then expected to be 31.
        tap(pk, 5, 5);
        waitUntil(() -> stored(1).optJSONArray("voters") != null);
        assertEquals(31, stored(1).optJSONArray("pks").optJSONObject(0).optInt("num"));
        // A second tap on the same view must not add a voter, so voters still holds exactly one
        // entry.
        tap(pk, 5, 5);
        assertEquals("[{\"user\":\"10001\",\"index\":1}]", stored(1).optJSONArray("voters").toString());

        // The same user on a tab loaded before the vote: the server refuses the second vote.
        PkView stale = find(row(shownBefore, 3), PkView.class);
        // Taps 5 pixels in from the right edge of the stale view; the server refuses, a toast
        // appears, and pks[1].num stays 12.
        tap(stale, stale.getWidth() - 5, 5);
        waitUntil(() -> "你已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, stored(1).optJSONArray("pks").optJSONObject(1).optInt("num"));
    }

    @Test
    public void postCardShowsTagTimeAndCountsAndItsIconOpensItsUrl() {
        View row = row(openTab(), 4);
        assertEquals("[摄影小王, 城墙下的晚霞, 周末在城墙边拍到的晚霞，分享给大家。, 来自摄影吧, 2023-11-15, 1.3万, 36]", shownTexts(row).toString());
        List<String> opened = new ArrayList<>();
        UrlRouter.getInstance().addListener((context, urls) -> {
            // Urls outside the icon path return 3 and are not recorded; icon urls are recorded and
            // return 0.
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
    public void blessingRaisesTheCountAndARefusedBlessShowsTheError() {
        View row = row(openTab(), 5);
        // Two bless items are shown, and each one's count text is followed by its button label.
        assertEquals("[新年快乐  88 人祝福, 祝福, 高考加油  5 人祝福, 祝福]", shownTexts(row).toString());
        // The count that changes is the first item's (88 to 89, in both the view and
        // items[0].blessNum), so this click lands on the first item's button.
        find(row, Button.class).performClick();
        waitUntil(() -> shownTexts(row).contains("新年快乐  89 人祝福"));
        assertEquals(89, stored(3).optJSONArray("items").optJSONObject(0).optInt("blessNum"));
        // A second bless is refused with a toast, and the shown count stays at 89.
        find(row, Button.class).performClick();
        waitUntil(() -> "你已经祝福过了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shownTexts(row).contains("新年快乐  89 人祝福"));
    }
}
