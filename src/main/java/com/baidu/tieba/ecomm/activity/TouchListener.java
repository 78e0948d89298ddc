package com.baidu.tieba.ecomm.activity;

/**
 * Lets the description scroll its own lines while a finger is on it, instead of the page.
 */
class TouchListener implements android.view.View.OnTouchListener {
    private final EcommAddCommodityActivity activity;

    TouchListener(EcommAddCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(event.getAction() != android.view.MotionEvent.ACTION_UP
                && event.getAction() != android.view.MotionEvent.ACTION_CANCEL);
        return false;
    }
}
