package com.baidu.tieba.frs;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbPageContext;

/**
 * A row adapter of the forum page. Adapters that other modules hand in through 2003008 are made
 * without a page; the forum page binds its page to them, else they take the page of the list's
 * activity.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent, T item) {
        if (this.mPageContext == null && parent.getContext() instanceof BaseActivity) {
            bindPage(((BaseActivity<?>) parent.getContext()).getPageContext(), this.mPageId);
        }
        return super.getView(position, convertView, parent, item);
    }
}
