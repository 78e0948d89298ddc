package com.baidu.tieba.lego.view;

/**
 * Shakes the PK view's VS icon: redraws it a few times, 50 ms apart, then stops the shaking.
 */
public class PkAnimTask implements Runnable {
    private final PkView pkView;

    public PkAnimTask(PkView pkView) {
        this.pkView = pkView;
    }

    @Override
    public void run() {
        try {
            for (int i = 0; i < 6; i++) {
                this.pkView.postInvalidate();
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        this.pkView.animating = false;
        this.pkView.postInvalidate();
    }
}
