package com.baidu.tieba.frs.entelechy.adapter;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.TbPageContext;

/**
 * The thread rows of the forum page; they draw as normal thread rows. The performance-test flag
 * (the page measures its drawing) changes nothing in how a row draws.
 */
public class FrsThreadAdapter extends NormalThreadAdapter {
    public FrsThreadAdapter(TbPageContext<?> pageContext, BdUniqueId type, BdUniqueId pageId, boolean isPerformanceTest) {
        super(pageContext, type, pageId);
    }
}
