/*
 * Opens FrsGoodActivity for a forum name and checks that the first list item is a hot topic card
 * whose rows and rank button open the expected screens. The card view is built straight from the
 * type adapter, and launches are read back from the opened list in click order.
 */
package com.baidu.tieba.card;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.R;
import com.baidu.tieba.card.data.HotTopicCardData;
import com.baidu.tieba.frs.frsgood.FrsGoodActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


public class HotTopicCardTest extends AppTestCase {
    @Test
    public void aTopicRowOpensItsTopicAndTheRankButtonTheRankList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrsGoodActivity.class).putExtra("name", "旅行");
        Activity activity = Robolectric.buildActivity(FrsGoodActivity.class, intent).setup().get();
        BdTypeListView list = activity.findViewById(R.id.frs_good_list);
        // The card is checked only at position 0, so the wait covers both the load and the item
        // type.
        waitUntil(() -> list.getTypeAdapter().getCount() > 0 && list.getTypeAdapter().getItem(0) instanceof HotTopicCardData);
        View card = list.getTypeAdapter().getView(0, null, list);
        assertEquals("旅行热议", ((TextView) card.findViewById(R.id.hot_topic_card_title)).getText().toString());
        assertEquals("自驾路线", ((TextView) card.findViewById(R.id.hot_topic_item_text3)).getText().toString());

        card.findViewById(R.id.hot_topic_item2).performClick();
        card.findViewById(R.id.hot_topic_card_rank).performClick();
        assertEquals("803 海岛推荐", opened.get(0).getIntent().getStringExtra("topic_id") + " " + opened.get(0).getIntent().getStringExtra("topic_name"));
        assertEquals("homepage all", opened.get(1).getIntent().getStringExtra("from") + " " + opened.get(1).getIntent().getStringExtra("list_type"));

        // Once the host has finished, a row click must open nothing more.
        activity.finish();
        card.findViewById(R.id.hot_topic_item1).performClick();
        assertEquals(2, opened.size());
    }
}
