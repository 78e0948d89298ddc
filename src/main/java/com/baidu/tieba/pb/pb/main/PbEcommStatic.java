/*
 * Static helpers that work on holder objects to set up the deal header, card and recommend list on
 * a post page. createHeaderViews must run first, because bindHeaderData, addHeaderViews and
 * changeSkinType each do nothing while the holder's views are null. createRecommendItem likewise
 * comes before bindClickListener. The static block runs once when the class loads and wires the
 * recommend HTTP request and two listeners into MessageManager.
 */
package com.baidu.tieba.pb.pb.main;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.data.DealInfoData;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.pb.data.PbEcommDataHolder;
import com.baidu.tieba.pb.data.PbEcommRecommendData;
import com.baidu.tieba.pb.data.PbEcommRecommendHolder;
import com.baidu.tieba.pb.data.PbEcommRecommendResponsedHttpMessage;
import com.baidu.tieba.pb.view.PbEcommCardView;
import com.baidu.tieba.pb.view.PbEcommHeaderView;

import java.util.ArrayList;

public class PbEcommStatic {
    /**
     * Both views get a layout-mode refresh, but only the header view also receives the holder's
     * skin type.
     */
    static void changeSkinType(PbEcommDataHolder holder) {
        if (holder.headerView != null && holder.cardView != null && holder.pageContext != null) {
            PbEcommHeaderView headerView = (PbEcommHeaderView) holder.headerView;
            PbEcommCardView cardView = (PbEcommCardView) holder.cardView;
            holder.pageContext.getLayoutMode().onModeChanged(headerView);
            headerView.onChangeSkinType(holder.skinType);
            holder.pageContext.getLayoutMode().onModeChanged(cardView);
        }
    }

    static void addHeaderViews(PbEcommDataHolder holder) {
        if (holder.headerView != null && holder.cardView != null && holder.listView != null && holder.middleView != null) {
            // Removing first means a repeated call does not add the same views twice. Re-adding
            // then fixes the order top to bottom as header, middle view, card.
            holder.listView.removeHeaderView(holder.cardView);
            holder.listView.removeHeaderView(holder.middleView);
            if (holder.headerView != null) {
                holder.listView.removeHeaderView(holder.headerView);
            }
            holder.listView.addHeaderView(holder.headerView);
            holder.listView.addHeaderView(holder.middleView);
            holder.listView.addHeaderView(holder.cardView);
        }
    }

    /**
     * Feeds the same deal info to both header and card. It is skipped until createHeaderViews has
     * run and dealInfo is set.
     */
    static void bindHeaderData(PbEcommDataHolder holder) {
        if (holder.headerView != null && holder.cardView != null && holder.dealInfo != null) {
            PbEcommHeaderView headerView = (PbEcommHeaderView) holder.headerView;
            PbEcommCardView cardView = (PbEcommCardView) holder.cardView;
            headerView.setData(holder.dealInfo);
            cardView.setData(holder.dealInfo);
        }
    }

    /**
     * Each call replaces the held views, so the list shows the new instances only after
     * addHeaderViews runs again.
     */
    static void createHeaderViews(PbEcommDataHolder holder) {
        if (holder.pageContext != null) {
            holder.headerView = new PbEcommHeaderView(holder.pageContext.getActivity());
            holder.cardView = new PbEcommCardView(holder.pageContext.getActivity());
        }
    }

    static void insertRecommendData(PbEcommRecommendHolder holder) {
        DealInfoData dealInfoData = holder.dealInfo;
        ArrayList recommendList = holder.recommendList;
        if (dealInfoData != null && recommendList != null) {
            boolean hasRecommend = dealInfoData.hasRecommend;
            long recommendationCount = dealInfoData.recommendations;
            // A negative count skips insertion. A count of zero still adds an entry.
            if (recommendationCount >= 0) {
                PbEcommRecommendData recommendData = new PbEcommRecommendData(recommendationCount, hasRecommend);
                recommendData.setProductId(dealInfoData.productId);
                // The size check guards add(1, …), which would throw on an empty list. For
                // example, [A, B] becomes [A, rec, B], and [A] becomes [A, rec].
                if ((recommendList != null) & (recommendList.size() > 0)) {
                    recommendList.add(1, recommendData);
                }
            }
        }
    }

    /**
     * Attaches the listener only when createRecommendItem has produced a PbEcommRecommendItem and
     * a listener is set.
     */
    static void bindClickListener(PbEcommRecommendHolder holder) {
        if (holder.recommendItem != null && holder.clickListener != null && (holder.recommendItem instanceof PbEcommRecommendItem)) {
            ((PbEcommRecommendItem) holder.recommendItem).setCommonClickListener(holder.clickListener);
        }
    }

    /**
     * Adds a new adapter for PbEcommRecommendData.TYPE on every call. Nothing here checks items
     * for an existing one.
     */
    static void createRecommendItem(PbEcommRecommendHolder holder) {
        if (holder.pageContext != null && holder.items != null) {
            holder.recommendItem = new PbEcommRecommendItem(holder.pageContext, PbEcommRecommendData.TYPE);
            holder.items.add(holder.recommendItem);
        }
    }

    static {
        // Maps message id 1001807 to the recommend path under the server address and parses
        // replies as PbEcommRecommendResponsedHttpMessage. It then registers listeners for ids
        // 2016471 and 2016472.
        String url = TbConfig.SERVER_ADDRESS + "c/c/encourage/ecomm/product/recommend";
        TbHttpMessageTask messageTask = new TbHttpMessageTask(1001807, url);
        messageTask.setResponsedClass(PbEcommRecommendResponsedHttpMessage.class);
        MessageManager.getInstance().registerTask(messageTask);
        PbEcommRecommendTaskListener recommendTaskListener = new PbEcommRecommendTaskListener(2016471);
        MessageManager.getInstance().registerListener(recommendTaskListener);
        PbEcommProductListener productListener = new PbEcommProductListener(2016472);
        MessageManager.getInstance().registerListener(productListener);
    }
}
