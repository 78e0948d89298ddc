package com.baidu.tbadk.mvc.delegate;

/**
 * Handles the events a page's views raise through its ViewEventCenter.
 */
public interface EventDelegate {
    /** Returns true when the event is handled, which ends its dispatch. */
    boolean onEventDispatch(int eventId, Object data);
}
