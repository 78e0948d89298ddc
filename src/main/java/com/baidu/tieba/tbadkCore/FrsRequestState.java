package com.baidu.tieba.tbadkCore;

/**
 * How a forum page request ended.
 */
public class FrsRequestState {
    public static class ResultData {
        public boolean isSuccess;
        public int errorCode;
        public String errorMsg;
        /** The server's time for the request, in milliseconds. */
        public long serverTime;
    }
}
