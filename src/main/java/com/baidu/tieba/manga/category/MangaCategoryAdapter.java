/*
 * Backs a category list with its own list of CartoonData, which setData either replaces or
 * extends. Each row is drawn from the manga_book_item layout. A row loads the cover URL into the
 * image, sets the name, and builds one info text: the formatted author line, a newline, then the
 * introduction. A tap sends a 2002001 message carrying a MangaCoverActivityConfig for the
 * cartoon's forum.
 */
package com.baidu.tieba.manga.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.atomData.MangaCoverActivityConfig;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a category: cover, name, author and introduction; a tap opens the cartoon's cover.
 */
public class MangaCategoryAdapter extends BaseAdapter {
    private final TbPageContext<?> pageContext;
    /**
     * Owned by the adapter: setData copies the entries in, so the caller's list is never held.
     */
    private final List<CartoonData> cartoons = new ArrayList<>();

    public MangaCategoryAdapter(TbPageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    /** Shows the cartoons, after the ones shown when append is set. */
    public void setData(List<CartoonData> list, boolean append) {
        // With append false, the old rows are dropped first. A null list then leaves the adapter
        // empty, which CategoryDataCallback shows as the no-data view.
        if (!append) {
            this.cartoons.clear();
        }
        if (list != null) {
            this.cartoons.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.cartoons.size();
    }

    @Override
    public CartoonData getItem(int position) {
        return this.cartoons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since rows carry no stable id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view handed back by the list is reused. Every field below is set again, including the
        // click listener, so nothing of the previously shown cartoon remains.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.manga_book_item, parent, false);
        final CartoonData cartoon = getItem(position);
        TbImageView cover = (TbImageView) view.findViewById(R.id.book_item_cover);
        cover.setDefaultResource(R.drawable.pic_bookcover_load);
        cover.startLoad(cartoon.getCoverUrl(), 10, false);
        ((TextView) view.findViewById(R.id.book_item_name)).setText(cartoon.getCartoonName());
        ((TextView) view.findViewById(R.id.book_item_info)).setText(this.pageContext.getPageActivity().getString(R.string.shelf_author_title_str, cartoon.getAuthor())
                + "\n" + cartoon.getDescription());
        // A new listener is made on each bind and captures this row's cartoon, so a reused view
        // opens the cartoon it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001,
                        new MangaCoverActivityConfig(pageContext.getPageActivity(), cartoon.getForumId(), 3)));
            }
        });
        return view;
    }
}
