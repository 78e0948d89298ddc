package com.baidu.tieba.frs.entelechy.adapter;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.TbPageContext;

/**
 * The thread rows of the forum page's card style; they draw as normal thread rows.
 */
public class EntelechyThreadAdapter extends NormalThreadAdapter {
    public EntelechyThreadAdapter(TbPageContext<?> pageContext, BdUniqueId type, BdUniqueId pageId) {
        super(pageContext, type, pageId);
    }
}
