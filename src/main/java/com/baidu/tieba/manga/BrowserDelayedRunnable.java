package com.baidu.tieba.manga;

/**
 * Hides the reader's bars again a moment after a chapter is shown, unless the page is gone.
 */
class BrowserDelayedRunnable implements Runnable {
    private final MangaBrowserActivity activity;

    BrowserDelayedRunnable(MangaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            this.activity.mangaModel.setSwitchChecked(false);
            this.activity.mangaView.setSwitchChecked(false);
        }
    }
}
