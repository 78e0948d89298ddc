package com.baidu.tieba.tbadkCore;

/**
 * How a forum page load ended, with whether the failure was not the network's and the bytes
 * received.
 */
public class FrsLoadStatus {
    public static class Result extends FrsRequestState.ResultData {
        public boolean notNetError;
        public int downSize;
    }
}
