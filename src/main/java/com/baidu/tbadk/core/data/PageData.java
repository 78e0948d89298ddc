package com.baidu.tbadk.core.data;

import org.json.JSONObject;

/**
 * Where a paged list stands: the page shown, the pages in all and whether more follow. A missing
 * page object leaves it as it is.
 */
public class PageData {
    private int currentPage;
    private int totalPage;
    private int hasMore;

    public void parserJson(JSONObject json) {
        if (json != null) {
            this.currentPage = json.optInt("current_page", this.currentPage);
            this.totalPage = json.optInt("total_page", this.totalPage);
            this.hasMore = json.optInt("has_more", this.hasMore);
        }
    }
}
