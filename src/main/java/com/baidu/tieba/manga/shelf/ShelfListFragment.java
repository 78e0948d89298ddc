/*
 * Shows one shelf tab as a list of ShelfBook rows, and the type set before the view is built
 * decides how the tab behaves. For followed books, loadPage sends a paged request tagged with the
 * page's unique id. The registered listener hands each reply to onShelfLoaded, which replaces the
 * list on page 1 and appends on later pages. Scrolling to the bottom asks for the next page while
 * more remain. For downloaded books, onResume rebuilds the list from the cache manager each time.
 * The scroll callback and the reply handler share the loading flag, the page number and hasMore.
 */
package com.baidu.tieba.manga.shelf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.adp.base.PageContext;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.atomData.MangaCoverActivityConfig;
import com.baidu.tbadk.core.atomData.MangaDownloadControlActivityConfig;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.manga.data.CartoonInfo;
import com.baidu.tieba.manga.model.MangaCacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the shelf. Type 1: the followed books, a page at a time from the server, the next page
 * when the list reaches its end; a tap opens the book's cover. Type 2: the downloaded books on the
 * phone; a tap opens their downloads. Each book shows the chapter last read.
 */
public class ShelfListFragment extends Fragment {
    public static final int TYPE_FOLLOWED = 1;
    public static final int TYPE_DOWNLOADED = 2;
    private static final int PAGE_SIZE = 20;
    /**
     * Must be set through setType before onCreateView. The default 0 matches neither constant, so
     * no listener is registered, and onResume and openBook take their downloaded branches.
     */
    private int type;
    /**
     * The last page taken from a reply, not the last one asked for. A failed request leaves it
     * unchanged, so the next scroll asks for the same page again.
     */
    private int page;
    private boolean hasMore;
    /**
     * True from loadPage until a reply, success or error, reaches onShelfLoaded. It stops the
     * scroll callback from sending a second request while one is in flight.
     */
    private boolean loading;
    private BdListView listView;
    private TextView emptyView;
    private final List<ShelfBook> books = new ArrayList<>();
    private final BookAdapter adapter = new BookAdapter();
    /**
     * Registered only for the followed tab, but onDestroyView unregisters it whichever tab this
     * is.
     */
    private final NetMessageListener shelfListener = new NetMessageListener(1003092, 309339) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            onShelfLoaded(responsedMessage);
        }
    };

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.manga_shelf_list, container, false);
        this.listView = (BdListView) root.findViewById(R.id.shelf_list);
        this.emptyView = (TextView) root.findViewById(R.id.shelf_empty);
        // The empty view shows only while the adapter has no rows, so an error text written to it
        // is seen only when no books are listed.
        this.listView.setEmptyView(this.emptyView);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openBook(books.get(position));
            }
        });
        if (this.type == TYPE_FOLLOWED) {
            this.listView.setOnSrollToBottomListener(new BdListView.OnScrollToBottomListener() {
                @Override
                public void onScrollToBottom() {
                    // Stops paging past the end and overlapping requests. For example, with page 1
                    // applied and hasMore true, it asks for page 2 once.
                    if (hasMore && !loading) {
                        loadPage(page + 1);
                    }
                }
            });
            this.shelfListener.setSelfListener(true);
            // Registered through the page context, whose unique id is also the tag that loadPage
            // sets on each request.
            pageContext().registerListener(this.shelfListener);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.type == TYPE_FOLLOWED) {
            // Each resume asks for page 1 again. Its reply clears the list, so pages loaded
            // earlier are dropped, not duplicated.
            loadPage(1);
        } else {
            this.books.clear();
            for (CartoonInfo info : MangaCacheManager.getInstance().getDownloadedCartoons()) {
                ShelfBook book = new ShelfBook();
                book.setCartoonInfo(info);
                book.setReadChapterId(MangaCacheManager.getInstance().getReadChapterId(info.getCartoonId()));
                this.books.add(book);
            }
            this.emptyView.setText(R.string.manga_shelf_empty);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageManager.getInstance().unRegisterListener(this.shelfListener);
    }

    private PageContext<?> pageContext() {
        // Requires the fragment to be attached to an activity that is a BaseFragmentActivity;
        // otherwise this throws.
        return ((BaseFragmentActivity) getActivity()).getPageContext();
    }

    private void loadPage(int page) {
        this.loading = true;
        GetMyShelfRequestMessage message = new GetMyShelfRequestMessage();
        message.setPn(page);
        message.setRn(PAGE_SIZE);
        message.setTag(pageContext().getUniqueId());
        MessageManager.getInstance().sendMessage(message);
    }

    private void onShelfLoaded(ResponsedMessage<?> responsedMessage) {
        this.loading = false;
        // On error, the books already listed stay, page and hasMore keep their values, and loading
        // is cleared so a later scroll can retry.
        if (responsedMessage.getError() != 0) {
            this.emptyView.setText(responsedMessage.getErrorString());
            return;
        }
        // The page number is read back from the request behind this reply, so each reply is
        // applied to the page it answers.
        int page = ((GetMyShelfRequestMessage) responsedMessage.getOrginalMessage().getExtra()).getPn();
        List<ShelfBook> list;
        // A reply arrives over HTTP or over the socket, and any reply not of the HTTP class is
        // cast as the socket one.
        if (responsedMessage instanceof GetMyShelfHttpResponseMessage) {
            list = ((GetMyShelfHttpResponseMessage) responsedMessage).getBookList();
            this.hasMore = ((GetMyShelfHttpResponseMessage) responsedMessage).getHasMore();
        } else {
            list = ((GetMyShelfSocketResponseMessage) responsedMessage).getBookList();
            this.hasMore = ((GetMyShelfSocketResponseMessage) responsedMessage).getHasMore();
        }
        this.page = page;
        // Page 1 replaces the list and later pages append. For example, with 20 books shown, a
        // page 2 reply of 20 gives 40 rows.
        if (page == 1) {
            this.books.clear();
        }
        if (list != null) {
            this.books.addAll(list);
        }
        this.emptyView.setText(R.string.manga_shelf_empty);
        this.adapter.notifyDataSetChanged();
    }

    private void openBook(ShelfBook book) {
        Object config = this.type == TYPE_FOLLOWED
                ? new MangaCoverActivityConfig(getActivity(), book.getForumId(), 2)
                : new MangaDownloadControlActivityConfig(getActivity(), book.getCartoonId(), book.getCartoonName());
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, config));
    }

    private class BookAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public ShelfBook getItem(int position) {
            return books.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.manga_book_item, parent, false);
            ShelfBook book = getItem(position);
            TbImageView cover = (TbImageView) view.findViewById(R.id.book_item_cover);
            cover.setDefaultResource(R.drawable.pic_bookcover_load);
            cover.startLoad(book.getCoverUrl(), 10, false);
            ((TextView) view.findViewById(R.id.book_item_name)).setText(book.getCartoonName());
            // Both -1 and 0 show the not-read text. The total is appended only when it is above 0,
            // so downloaded books, which are built without a total, show only the read part.
            String read = book.getReadChapterId() > 0 ? getString(R.string.manga_read_to, book.getReadChapterId()) : getString(R.string.manga_not_read);
            if (book.getChapterTotal() > 0) {
                read = read + "  " + getString(R.string.manga_updated_to, book.getChapterTotal());
            }
            ((TextView) view.findViewById(R.id.book_item_info)).setText(read);
            return view;
        }
    }
}
