package com.baidu.tbadk.mvc.core;

import com.baidu.tbadk.mvc.delegate.EventDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the events a page's views raise to the delegates the page added, in order, until one
 * handles it.
 */
public class ViewEventCenter {
    private final List<EventDelegate> mDelegates = new ArrayList<>();

    public void addEventDelegate(EventDelegate delegate) {
        this.mDelegates.add(delegate);
    }

    public boolean dispatchEvent(int eventId, Object data) {
        for (EventDelegate delegate : this.mDelegates) {
            if (delegate.onEventDispatch(eventId, data)) {
                return true;
            }
        }
        return false;
    }
}
