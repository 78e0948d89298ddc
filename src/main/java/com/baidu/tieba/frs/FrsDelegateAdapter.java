package com.baidu.tieba.frs;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.TbPageContext;

/**
 * A row adapter of the forum page. Adapters that other modules hand in through 2003008 are made
 * without a page; the list that collects them binds its page to them.
 */
public abstract class FrsDelegateAdapter<T, V extends TypeAdapter.ViewHolder> extends TypeAdapter<T, V> {
    protected TbPageContext<?> mPageContext;

    public FrsDelegateAdapter(TbPageContext<?> pageContext, BdUniqueId type) {
        this(pageContext, type, null);
    }

    public FrsDelegateAdapter(TbPageContext<?> pageContext, BdUniqueId type, BdUniqueId pageId) {
        super(pageContext == null ? null : pageContext.getPageActivity(), type, pageId);
        this.mPageContext = pageContext;
    }

    public void bindPage(TbPageContext<?> pageContext, BdUniqueId pageId) {
        this.mPageContext = pageContext;
        this.mContext = pageContext == null ? null : pageContext.getPageActivity();
        this.mPageId = pageId;
    }
}
