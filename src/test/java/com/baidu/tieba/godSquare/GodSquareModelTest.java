/*
 * Tests the god square model and its cards against the test server's "gods" data. The model
 * reports each load to onLoaded, which stores the items and writes the load as one line of text in
 * `loads`, so a whole page can be checked with one string. The first test pages through refresh
 * and next page, then answers a refresh offline from GodSquareCache. The second binds loaded items
 * to the hot and recommended cards and checks the pages they open and the follow.
 */
package com.baidu.tieba.godSquare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.baidu.adp.widget.ListView.ListItemData;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.card.data.GodCardData;
import com.baidu.tieba.card.divider.DividerCardData;
import com.baidu.tieba.godSquare.model.GodSquareCache;
import com.baidu.tieba.godSquare.card.HotGodCard;
import com.baidu.tieba.godSquare.card.RecGodCard;
import com.baidu.tieba.godSquare.model.GodSquareModel;
import com.baidu.tieba.pluginInjectCore.R;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class GodSquareModelTest extends AppTestCase {
    /**
     * One line per load, in the order the model reported them.
     */
    private final List<String> loads = new ArrayList<>();
    private List<ListItemData> items;

    /** One load as text: refresh or more, has more or not, then each item. */
    private void onLoaded(List<ListItemData> items, boolean isRefresh, boolean hasMore, String error) {
        this.items = items;
        // The line starts with "refresh" or "more", then "+" if there are more pages and "." if
        // not. For example, "more." is a next page after which nothing is left.
        StringBuilder text = new StringBuilder((isRefresh ? "refresh" : "more") + (hasMore ? "+" : "."));
        for (ListItemData item : items) {
            if (item instanceof DividerCardData) {
                text.append(" [").append(((DividerCardData) item).title).append(']');
            } else {
                // Every item that is not a divider is taken to be a GodCardData. Cards of type 0
                // get their rank as a prefix, as in "1:山水画师"; other cards show only the name.
                GodCardData god = (GodCardData) item;
                text.append(' ').append(god.type == 0 ? god.rank + ":" : "").append(god.metaData.getName_show());
            }
        }
        this.loads.add(text.toString());
    }

    @Test
    public void pagesTheHotAndRecommendedGodsThenAnswersFromTheCacheOffline() {
        BaseActivity<?> activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        GodSquareModel model = new GodSquareModel(this::onLoaded, activity);
        model.update();
        // Also waits until page "1" is in the cache, because the offline refresh below reads from
        // it.
        waitUntil(() -> this.loads.size() == 1 && new GodSquareCache().loadBytes("1") != null);
        assertEquals("refresh+ [特别推荐] 星空观测站 [热门大神] 1:山水画师 2:厨房老周 3:天天跑步", this.loads.get(0));
        model.loadNextPage();
        waitUntil(() -> this.loads.size() == 2);
        assertEquals("more. 4:机器人阿木 5:书友小陈", this.loads.get(1));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Without a network and with the gods gone from the server, the third load can only come
        // from the cache. It is checked with no wait, so it is delivered before update() returns.
        server.getState().remove("gods");
        model.update();
        assertEquals("refresh+ [特别推荐] 星空观测站 [热门大神] 1:山水画师 2:厨房老周 3:天天跑步", this.loads.get(2));
    }

    @Test
    public void godCardsOpenTheGodsPagesAndFollow() throws Exception {
        signIn("10001");
        BaseActivity<?> activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new GodSquareModel(this::onLoaded, activity).update();
        waitUntil(() -> this.items != null);
        // Starts recording configs only now, so opened[0] and opened[1] are the pages opened by
        // the two card clicks.
        watchConfigs(2002003);

        HotGodCard hot = new HotGodCard(activity.getPageContext());
        // Item 3 is the first hot god, after the "特别推荐" divider, the recommended god and the
        // "热门大神" divider, in the order shown in the first load.
        hot.bindData((GodCardData) this.items.get(3));
        assertEquals("山水画师 国画爱好者，每周更新作品", ((TextView) hot.getView().findViewById(R.id.god_name)).getText() + " "
                + ((TextView) hot.getView().findViewById(R.id.god_describe)).getText());
        hot.getView().performClick();
        // The hot card passes the user id as a long, while the recommended card below passes it as
        // a string.
        assertEquals(20001L, opened.get(0).getIntent().getLongExtra("user_id", 0));

        RecGodCard rec = new RecGodCard(activity.getPageContext());
        rec.bindData((GodCardData) this.items.get(1));
        assertEquals("推荐理由：本周天文专题", ((TextView) rec.getView().findViewById(R.id.rec_reason)).getText().toString());
        rec.getView().performClick();
        assertEquals("20006", opened.get(1).getIntent().getStringExtra("user_id"));

        hot.likeButton.performClick();
        waitUntil(() -> "已关注".contentEquals(hot.likeButton.getText()));
        assertEquals("[{\"user\":\"10001\",\"uid\":20001}]", server.getState().getJSONArray("user_follows").toString());
    }
}
