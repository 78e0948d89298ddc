/*
 * Registers the search task once when the class loads, sends each keyword as the query param, and
 * on each reply parses the body into forum data, keeps it as the current result and reports it
 * with the keyword it answers.
 */
package com.baidu.tieba.ecomm.model;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tieba.ecomm.data.EcommHotForumInfoData;
import com.baidu.tieba.ecomm.message.EcommDisplayResponseHttpMessage;

/**
 * Forums whose name holds the typed text (1003183); the reply is read as a forum list.
 */
public class SearchForumModel extends EcommModel {
    public static final int CMD = 1003183;

    public interface SearchCallback {
        /** The forums found, or null and the server's message when the search failed. */
        void onSearched(String keyword, EcommHotForumInfoData result, String error);
    }

    private SearchCallback callback;
    private EcommHotForumInfoData searchResult;

    static {
        registerTask(CMD, "c/e/ecomm/searchForum", EcommDisplayResponseHttpMessage.class);
    }

    public SearchForumModel() {
        super(null);
        listen(CMD, message -> {
            // The keyword is read back from the request this reply answers, so an older search's
            // reply is reported with its own keyword, not the one typed last.
            String keyword = ((HttpMessage) message.getOrginalMessage()).getParams().get("query");
            String body = ((EcommDisplayResponseHttpMessage) message).getResultString();
            this.searchResult = message.hasError() || body == null ? null : EcommHotForumInfoData.parserJson(body);
            this.callback.onSearched(keyword, this.searchResult, message.getErrorString());
        });
    }

    public void setSearchCallback(SearchCallback callback) {
        this.callback = callback;
    }

    public void search(String keyword) {
        // Cleared first, so getSearchResult is null while a search is pending.
        this.searchResult = null;
        HttpMessage message = new HttpMessage(CMD);
        message.addParam("query", keyword);
        sendMessage(message);
    }

    public EcommHotForumInfoData getSearchResult() {
        return this.searchResult;
    }
}
