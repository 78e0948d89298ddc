package com.baidu.tieba.tbadkCore;

/**
 * Hears a forum page load: kept data, start (load type: 1 pull, 2 page, 3 refresh, 4 more) and end.
 */
public interface FrsLoadListener {
    void onLoadData(FrsLoadData data);

    void onLoadStart(int type);

    void onLoadFinished(int type, boolean needStopLoad, FrsRequestState.ResultData resultData);
}
