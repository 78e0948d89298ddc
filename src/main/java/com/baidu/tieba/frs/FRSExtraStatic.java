/*
 * Wires the frs extra module into the app once, when the class is loaded: it maps the video
 * aggregation config to its activity, sets the frsExtraLoaded flag, installs FrsAdapterFactory as
 * the shared adapter creator, and registers a listener and a task on the global MessageManager.
 * The listener adds four list adapters, each built with a null page context, to an adapter list
 * sent under command 2003008.
 */
package com.baidu.tieba.frs;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.VideoAggregationActivityConfig;
import com.baidu.tbadk.core.data.RecommendUserListData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tieba.card.data.HotTopicCardData;
import com.baidu.tieba.frs.aggregation.VideoAggregationActivity;
import com.baidu.tieba.frs.extra.adapter.HotTopicCardAdapter;
import com.baidu.tieba.frs.extra.adapter.LegoItemAdapter;
import com.baidu.tieba.frs.extra.adapter.LegoThreadAdapter;
import com.baidu.tieba.tbadkCore.LegoItemData;

public class FRSExtraStatic {
	static {
		TbadkCoreApplication.getInst().RegisterIntent(VideoAggregationActivityConfig.class,
				VideoAggregationActivity.class);

		ThreadData.frsExtraLoaded.set(true);

		FrsAdapterCreatorHolder.creator.set(new FrsAdapterFactory());

		MessageManager.getInstance().registerListener(
				new CustomMessageListener(2003008) {

					@Override
					public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
						// The command id is checked again inside the handler, and any payload that
						// is not an AbsDelegateAdapterList is ignored, so such a message leaves no
						// adapters added.
						if (customResponsedMessage != null
								&& customResponsedMessage.getCmd() == 2003008
								&& customResponsedMessage.getData() instanceof AbsDelegateAdapterList) {
							AbsDelegateAdapterList list = (AbsDelegateAdapterList) customResponsedMessage.getData();
							list.add(new RecommendGroupAdapter(null, RecommendUserListData.TYPE, null));
							list.add(new LegoThreadAdapter(null, ThreadData.TYPE_LEGO_THREAD));
							list.add(new HotTopicCardAdapter(null, HotTopicCardData.TYPE, true));
							list.add(new LegoItemAdapter(null, LegoItemData.TYPE, null));
							return;
						}
					}
				});

		// The runnable returns null for each command 2003016 message, so no response message is
		// produced.
		MessageManager.getInstance().registerTask(
				new CustomMessageTask(2003016,
						new CustomMessageTask.CustomRunnable<Object>() {
							public CustomResponsedMessage<?> run(CustomMessage<Object> customMessage) {
								return null;
							}
						}));
	}
}
