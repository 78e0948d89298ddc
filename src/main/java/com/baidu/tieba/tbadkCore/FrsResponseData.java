package com.baidu.tieba.tbadkCore;

import tbclient.FrsPage.DataRes;

/**
 * A forum page as the server sent it (see tbclient.FrsPage.DataRes).
 */
public class FrsResponseData {
    private final DataRes mData;

    public FrsResponseData(DataRes data) {
        this.mData = data;
    }

    public DataRes getData() {
        return this.mData;
    }
}
