/*
 * Pages through a category's cartoons, ten at a time. send builds a request with the page number,
 * page size, category id and the page's tag. The listener registered in the constructor carries
 * the same tag and routes each reply to onPageLoaded. The page number is read back from the
 * original request, and page and hasMore move only on success. The callback is told whether the
 * reply was for page 1; if no callback is set, replies are dropped.
 */
package com.baidu.tieba.manga.category;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;

import java.util.List;

/**
 * The cartoons of a category, a page at a time: refreshData asks for the first page, loadMore for
 * the next. Requests and the reply listener carry the page's tag.
 */
public class MangaCategoryModel {
    private static final int PAGE_SIZE = 10;
    private final BdUniqueId uniqueId;
    private final int categoryId;
    /**
     * The last page that loaded without error. loadMore asks for page + 1, so after page 2 loads,
     * a failed request for page 3 leaves page at 2, and the next loadMore asks for 3 again.
     */
    private int page;
    private boolean hasMore;
    private DataCallback dataCallback;

    /** A page arrived: the cartoons (null when none), whether more follow; or the error. */
    public interface DataCallback {
        void onDataLoaded(boolean isRefresh, List<CartoonData> cartoons, boolean hasMore, int error, String errorString);
    }

    public MangaCategoryModel(BdUniqueId uniqueId, int categoryId) {
        this.uniqueId = uniqueId;
        this.categoryId = categoryId;
        NetMessageListener listener = new NetMessageListener(1003096, 309351) {
            @Override
            public void onMessage(ResponsedMessage<?> responsedMessage) {
                onPageLoaded(responsedMessage);
            }
        };
        // The same tag that send puts on every request, together with the self-listener flag
        // below.
        listener.setTag(uniqueId);
        listener.setSelfListener(true);
        MessageManager.getInstance().registerListener(listener);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    public void refreshData() {
        send(1);
    }

    public void loadMore() {
        send(this.page + 1);
    }

    private void send(int page) {
        GetCartoonCategoryRequestMessage message = new GetCartoonCategoryRequestMessage();
        message.setPn(page);
        message.setRn(PAGE_SIZE);
        message.setCartoonCategoryId(this.categoryId);
        message.setTag(this.uniqueId);
        MessageManager.getInstance().sendMessage(message);
    }

    private void onPageLoaded(ResponsedMessage<?> responsedMessage) {
        // The page comes from the request this reply answers, not from this.page. So a reply to
        // refreshData is reported as a refresh even while a loadMore is in flight.
        int page = ((GetCartoonCategoryRequestMessage) responsedMessage.getOrginalMessage().getExtra()).getPn();
        List<CartoonData> cartoons = null;
        if (responsedMessage.getError() == 0) {
            if (responsedMessage instanceof GetCartoonCategoryHttpResponseMessage) {
                cartoons = ((GetCartoonCategoryHttpResponseMessage) responsedMessage).getCartoonList();
                this.hasMore = ((GetCartoonCategoryHttpResponseMessage) responsedMessage).getHasMore();
            } else {
                cartoons = ((GetCartoonCategorySocketResponseMessage) responsedMessage).getCartoonList();
                this.hasMore = ((GetCartoonCategorySocketResponseMessage) responsedMessage).getHasMore();
            }
            this.page = page;
        }
        // On an error, cartoons stays null and hasMore keeps its last value. The callback still
        // runs, so the page can end its loading state and show the error text.
        if (this.dataCallback != null) {
            this.dataCallback.onDataLoaded(page == 1, cartoons, this.hasMore, responsedMessage.getError(), responsedMessage.getErrorString());
        }
    }
}
