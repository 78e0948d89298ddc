/*
 * Builds FRS list adapters from a type id; FRSExtraStatic installs an instance in
 * FrsAdapterCreatorHolder. Lego adapters are always LegoCardAdapter, while thread and FRS adapters
 * are chosen by comparing the id against fixed ThreadData and FrsTopThreadData constants.
 */
package com.baidu.tieba.frs;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.adp.widget.ListView.holder.TypeViewHolder;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tieba.frs.entelechy.adapter.EntelechyThreadAdapter;
import com.baidu.tieba.frs.entelechy.adapter.FrsThreadAdapter;
import com.baidu.tieba.frs.entelechy.adapter.NormalThreadAdapter;
import com.baidu.tieba.frs.entelechy.adapter.TopThreadAdapter;
import com.baidu.tieba.frs.lego.LegoCardAdapter;
import com.baidu.tieba.lego.card.model.ICardInfo;
import com.baidu.tieba.tbadkCore.FrsTopThreadData;

class FrsAdapterFactory implements FrsAdapterCreator {
	@Override
	public FrsBaseAdapter<ICardInfo, ? extends TypeViewHolder> createLegoAdapter(TbPageContext<?> pageContext,
			BdUniqueId type, BdUniqueId pageId) {
		// Any type id is accepted here and passed on to the adapter unchanged.
		return new LegoCardAdapter(pageContext, type, pageId);
	}

	@Override
	public TypeAdapter<? extends ThreadData, ? extends TypeViewHolder> createThreadAdapter(
			TbPageContext<?> pageContext, BdUniqueId type, BdUniqueId pageId) {
		TypeAdapter<? extends ThreadData, ? extends TypeViewHolder> listAdapter = null;
		// The ids are compared with ==, so only the exact constant objects match and any other id,
		// null included, throws IllegalArgumentException. For example, TYPE_ENTELECHY_THREAD gives
		// an EntelechyThreadAdapter.
		if (type == ThreadData.TYPE_NORMAL_THREAD) {
			listAdapter = new NormalThreadAdapter(pageContext, type, pageId);
		} else if (type == ThreadData.TYPE_ENTELECHY_THREAD) {
			listAdapter = new EntelechyThreadAdapter(pageContext, type, pageId);
		} else {
			throw new IllegalArgumentException("Unsupported adapter type.");
		}
		return listAdapter;
	}

	@Override
	public TypeAdapter<? extends ThreadData, ? extends TypeViewHolder> createFrsAdapter(
			TbPageContext<?> pageContext, BdUniqueId type, BdUniqueId pageId,
			boolean isPerformanceTest) {
		FrsBaseAdapter<? extends ThreadData, ? extends TypeViewHolder> adapter = null;
		// Only FrsTopThreadData.TYPE and ThreadData.TYPE_FRS_THREAD are accepted. Other ids throw.
		// TopThreadAdapter is not given pageId.
		if (type == FrsTopThreadData.TYPE) {
			adapter = new TopThreadAdapter(pageContext, type, isPerformanceTest);
		} else if (type == ThreadData.TYPE_FRS_THREAD) {
			adapter = new FrsThreadAdapter(pageContext, type, pageId, isPerformanceTest);
		} else {
			throw new IllegalArgumentException("Unsupported adapter type.");
		}
		return adapter;
	}
}
