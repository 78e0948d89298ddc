/*
 * Checks what the extra FRS setup registers. Sending custom message 2003008 with an adapter list
 * makes a listener add four adapters in a fixed order and set ThreadData.frsExtraLoaded. The
 * adapter factory held in FrsAdapterCreatorHolder builds an adapter for each type it knows and
 * throws IllegalArgumentException for any other type. The video aggregation config opens its
 * activity, whose list fills with ten videos.
 */
package com.baidu.tieba.frs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.ListView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.widget.ListView.AbsDelegateAdapter;
import com.baidu.tbadk.core.atomData.VideoAggregationActivityConfig;
import com.baidu.tbadk.core.data.RecommendUserListData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.R;
import com.baidu.tieba.card.data.HotTopicCardData;
import com.baidu.tieba.frs.aggregation.VideoAggregationActivity;
import com.baidu.tieba.frs.entelechy.adapter.EntelechyThreadAdapter;
import com.baidu.tieba.frs.entelechy.adapter.FrsThreadAdapter;
import com.baidu.tieba.frs.entelechy.adapter.TopThreadAdapter;
import com.baidu.tieba.tbadkCore.FrsTopThreadData;
import com.baidu.tieba.tbadkCore.LegoItemData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class FRSExtraStaticTest extends AppTestCase {
    @Test
    public void listener2003008AddsItsFourAdapters() {
        // The listener fills the list carried by the message, so after the synchronous send the
        // same list object holds the adapters.
        AbsDelegateAdapterList list = new AbsDelegateAdapterList();
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2003008, list));
        List<Object> types = new ArrayList<>();
        for (AbsDelegateAdapter adapter : list) {
            types.add(adapter.getType());
        }
        // Both the order and the count count here: exactly these four types, in this order.
        assertEquals(List.of(RecommendUserListData.TYPE, ThreadData.TYPE_LEGO_THREAD, HotTopicCardData.TYPE, LegoItemData.TYPE), types);
        assertTrue(ThreadData.frsExtraLoaded.get());
    }

    @Test
    public void theFactoryMakesItsAdaptersAndRefusesOtherTypes() {
        // Null contexts are enough, because only the class of the returned adapter is checked.
        FrsAdapterCreator creator = FrsAdapterCreatorHolder.creator.get();
        assertTrue(creator.createThreadAdapter(null, ThreadData.TYPE_ENTELECHY_THREAD, null) instanceof EntelechyThreadAdapter);
        assertTrue(creator.createFrsAdapter(null, FrsTopThreadData.TYPE, null, false) instanceof TopThreadAdapter);
        assertTrue(creator.createFrsAdapter(null, ThreadData.TYPE_FRS_THREAD, null, false) instanceof FrsThreadAdapter);
        try {
            // The frs thread type is accepted by createFrsAdapter but refused by
            // createThreadAdapter, so each factory method has its own set of types.
            creator.createThreadAdapter(null, ThreadData.TYPE_FRS_THREAD, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            creator.createFrsAdapter(null, ThreadData.TYPE_NORMAL_THREAD, null, false);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void theAggregationConfigOpensTheForumsVideos() {
        VideoAggregationActivity activity = open(new VideoAggregationActivityConfig(RuntimeEnvironment.getApplication(), "300"));
        ListView list = (ListView) activity.findViewById(R.id.video_list_listview);
        // For forum "300" the list is complete when it reaches exactly ten rows.
        waitUntil(() -> list.getCount() == 10);
    }
}
