/*
 * Fills the forum list's thread rows. onCreateViewHolder inflates frs_thread_item once per holder,
 * and ThreadHolder looks up its six text views. onFillViewHolder then rebinds those views for each
 * thread, after the base adapter's fill has run. Taps on the link and on the reply count both go
 * through childClick, which passes the tapped view's id as the action id, so those two view ids
 * are the action ids the listener compares against. Subclasses either keep this fill or change the
 * holder's views after it, as the top-thread rows do with the title.
 */
package com.baidu.tieba.frs.entelechy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.widget.ListView.holder.TypeViewHolder;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.data.ActivityData;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.R;
import com.baidu.tieba.frs.FrsBaseAdapter;

/**
 * A thread row of a forum list: author, title (grey once read, with the good mark), abstract, the
 * activity it links to, reply and praise counts. The author opens their person page; the link and
 * the reply count go to the list's child click listener (link and thread actions).
 */
public class NormalThreadAdapter extends FrsBaseAdapter<ThreadData, NormalThreadAdapter.ThreadHolder> {
    public NormalThreadAdapter(TbPageContext<?> pageContext, BdUniqueId type, BdUniqueId pageId) {
        super(pageContext, type, pageId);
    }

    @Override
    protected TypeViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ThreadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frs_thread_item, parent, false));
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeViewHolder viewHolder) {
        super.onFillViewHolder(position, convertView, parent, data, viewHolder);
        ThreadHolder holder = (ThreadHolder) viewHolder;
        ThreadData thread = (ThreadData) data;
        MetaData author = thread.getAuthor();
        holder.author.setText(author == null ? null : author.getName_show());
        // The listener is set anew on every fill, so a recycled row acts for the thread it now
        // shows. A missing author or user id makes the tap do nothing.
        holder.author.setOnClickListener(v -> {
            if (author != null && author.getUserId() != null) {
                MessageManager.getInstance().sendMessage(new CustomMessage<>(2002003, new PersonInfoActivityConfig(v.getContext(), author.getUserId(), author.getName_show(), null, "frs_head")));
            }
        });
        holder.title.setText(thread.getShownTitle());
        // Read state comes from the app-wide read history, keyed by thread id, so a row turns grey
        // on its next fill after the thread is read.
        boolean read = TbadkCoreApplication.getInst().getReadThreadHistory().isRead(thread.getId());
        holder.title.setTextColor(parent.getResources().getColor(read ? R.color.cp_cont_d : R.color.cp_cont_b));
        holder.abstractText.setText(thread.getAbstract());
        // The abstract view is hidden for a null or an empty abstract, so an empty string takes no
        // space in the row.
        holder.abstractText.setVisibility(thread.getAbstract() == null || thread.getAbstract().length() == 0 ? View.GONE : View.VISIBLE);
        // Only the first activity link counts. When none is returned the link view is hidden,
        // though it still gets its click listener below.
        ActivityData link = ListUtils.getItem(thread.getActivityLinkList(), 0);
        holder.link.setVisibility(link == null ? View.GONE : View.VISIBLE);
        // The link and the reply count both hand the whole row (convertView) and the thread to
        // childClick; the listener tells the two apart only by the tapped view's id.
        holder.link.setOnClickListener(v -> childClick(v, convertView, thread));
        holder.replyNum.setText(String.valueOf(thread.getReplyNum()));
        holder.replyNum.setOnClickListener(v -> childClick(v, convertView, thread));
        // A thread without praise data shows 0.
        holder.praiseNum.setText(String.valueOf(thread.getPraise() == null ? 0 : thread.getPraise().getNum()));
        return convertView;
    }

    private void childClick(View view, View row, ThreadData thread) {
        if (this.mChildClickListener != null) {
            // The action id is the tapped view's id (frs_thread_link or frs_thread_reply_num) and
            // the post id is always 0. With no listener set, the tap is dropped.
            this.mChildClickListener.onChildClick(view.getId(), 0, view, row, thread);
        }
    }

    /**
     * The six text views are looked up once, when the row is inflated, so later fills reuse them
     * without searching the view tree.
     */
    public static class ThreadHolder extends TypeViewHolder {
        final TextView author;
        final TextView title;
        final TextView abstractText;
        final TextView link;
        final TextView replyNum;
        final TextView praiseNum;

        ThreadHolder(View view) {
            super(view);
            this.author = (TextView) view.findViewById(R.id.frs_thread_author);
            this.title = (TextView) view.findViewById(R.id.frs_thread_title);
            this.abstractText = (TextView) view.findViewById(R.id.frs_thread_abstract);
            this.link = (TextView) view.findViewById(R.id.frs_thread_link);
            this.replyNum = (TextView) view.findViewById(R.id.frs_thread_reply_num);
            this.praiseNum = (TextView) view.findViewById(R.id.frs_thread_praise_num);
        }
    }
}
