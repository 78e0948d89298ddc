package com.baidu.tieba.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.R;
import com.baidu.tieba.card.data.HotTopicCardData;
import com.baidu.tieba.card.data.HotTopicItemData;
import com.baidu.tieba.frs.extra.adapter.HotTopicCardAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HotTopicCardTest extends AppTestCase {
    @Test
    public void aTopicRowOpensItsTopicAndTheRankButtonTheRankList() {
        HotTopicCardData data = new HotTopicCardData();
        data.title = " 今日热议 ";
        data.topicList = new ArrayList<>();
        for (String name : new String[]{"春节回家", "考研经验", "新手摄影", "周末去哪儿", "第五个不显示"}) {
            HotTopicItemData topic = new HotTopicItemData();
            topic.topicId = 800 + data.topicList.size();
            topic.topicName = name;
            data.topicList.add(topic);
        }
        BaseActivity<?> host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BdTypeListView list = new BdTypeListView(host);
        host.setContentView(list);
        list.addAdapters(Collections.singletonList(new HotTopicCardAdapter(null, HotTopicCardData.TYPE, true)));
        list.setData(Collections.singletonList(data));
        shadowOf(Looper.getMainLooper()).idle();
        View card = list.getChildAt(0);
        assertEquals("今日热议", ((TextView) card.findViewById(R.id.hot_topic_card_title)).getText().toString());
        assertEquals("周末去哪儿", ((TextView) card.findViewById(R.id.hot_topic_item_text3)).getText().toString());

        List<IntentConfig> opened = new ArrayList<>();
        MessageManager.getInstance().registerTask(new CustomMessageTask(2002001, (CustomMessageTask.CustomRunnable<IntentConfig>) message -> {
            opened.add(message.getData());
            return null;
        }));
        card.findViewById(R.id.hot_topic_item2).performClick();
        card.findViewById(R.id.hot_topic_card_rank).performClick();
        assertEquals("802 新手摄影", opened.get(0).getIntent().getStringExtra("topic_id") + " " + opened.get(0).getIntent().getStringExtra("topic_name"));
        assertEquals("homepage all", opened.get(1).getIntent().getStringExtra("from") + " " + opened.get(1).getIntent().getStringExtra("list_type"));

        host.finish();
        card.findViewById(R.id.hot_topic_item1).performClick();
        assertEquals(2, opened.size());
    }
}
