package com.baidu.tbadk.baseEditMark;

/**
 * The reading mark of a page. Its callback hears whether marking (loading the marked place)
 * succeeded, with a message and the data marked.
 */
public class MarkModel {
    public interface Callback {
        void onResult(boolean success, String message, Object data);
    }
}
