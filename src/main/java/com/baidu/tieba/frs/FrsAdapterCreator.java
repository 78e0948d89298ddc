package com.baidu.tieba.frs;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.adp.widget.ListView.holder.TypeViewHolder;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tieba.lego.card.model.ICardInfo;

/**
 * Makes the row adapters of a forum list: lego cards, threads by type, and forum rows (top and
 * forum threads). Each call makes a new adapter for the page (type, page id).
 */
public interface FrsAdapterCreator {
    FrsBaseAdapter<ICardInfo, ? extends TypeViewHolder> createLegoAdapter(TbPageContext<?> pageContext, BdUniqueId type, BdUniqueId pageId);

    TypeAdapter<? extends ThreadData, ? extends TypeViewHolder> createThreadAdapter(TbPageContext<?> pageContext, BdUniqueId type, BdUniqueId pageId);

    TypeAdapter<? extends ThreadData, ? extends TypeViewHolder> createFrsAdapter(TbPageContext<?> pageContext, BdUniqueId type, BdUniqueId pageId, boolean isPerformanceTest);
}
