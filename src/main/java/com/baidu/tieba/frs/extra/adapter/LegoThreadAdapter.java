package com.baidu.tieba.frs.extra.adapter;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.frs.entelechy.adapter.NormalThreadAdapter;

/**
 * The rows of the threads of type lego thread; they draw as thread rows. It is handed in without a
 * page (the list binds its own).
 */
public class LegoThreadAdapter extends NormalThreadAdapter {
    public LegoThreadAdapter(TbPageContext<?> pageContext, BdUniqueId type) {
        super(pageContext, type, null);
    }
}
