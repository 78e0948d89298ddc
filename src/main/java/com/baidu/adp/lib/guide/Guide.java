/*
 * show builds a new full-window FrameLayout on each call, reads the target's window position and
 * size, positions each component's measured view against that rectangle through margins, and adds
 * the layer to the decor view; dismiss detaches it. The builder's fields and the auto-dismiss flag
 * are read during show (the alpha again on every draw), so they should be set before show. The
 * target should already be laid out, since an unlaid view reports a zero size.
 */
package com.baidu.adp.lib.guide;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dimmed layer over the activity's window with its components placed beside the target view;
 * unless the builder overlays the target, the target stays undimmed. Unless outside touches go
 * through, a tap on the layer closes it; with auto dismiss a tap on a component closes it too.
 */
public class Guide {
    private final GuideBuilder mBuilder;
    /**
     * Read while show adds components, so changing it after show leaves the views already added as
     * they are.
     */
    private boolean mAutoDismiss = true;
    /**
     * The layer of the latest show; dismiss removes only the layer held here and then clears it.
     */
    private FrameLayout mLayer;

    Guide(GuideBuilder builder) {
        this.mBuilder = builder;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.mAutoDismiss = autoDismiss;
    }

    public void show(Activity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final Rect hole = new Rect();
        this.mLayer = new FrameLayout(activity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                canvas.save();
                // The DIFFERENCE clip keeps the hole undimmed; with no target, or with the target
                // overlaid, the hole stays empty and the whole layer is dimmed.
                canvas.clipRect(hole, Region.Op.DIFFERENCE);
                canvas.drawColor(Color.argb(mBuilder.mAlpha, 0, 0, 0));
                canvas.restore();
                // Children are drawn after the restore, outside the clip, so the components
                // themselves are never dimmed.
                super.dispatchDraw(canvas);
            }
        };
        if (!this.mBuilder.mOutsideTouchable) {
            // The listener makes the layer clickable so it takes every tap; without it the layer
            // does not handle touches, and they reach the views beneath.
            this.mLayer.setOnClickListener(v -> dismiss());
        }
        // Without a target this stays (0,0) with zero size, so the components are placed from the
        // window's top-left corner.
        int[] target = new int[2];
        int targetWidth = 0;
        int targetHeight = 0;
        if (this.mBuilder.mTargetView != null) {
            this.mBuilder.mTargetView.getLocationInWindow(target);
            targetWidth = this.mBuilder.mTargetView.getWidth();
            targetHeight = this.mBuilder.mTargetView.getHeight();
            if (!this.mBuilder.mOverlayTarget) {
                // Example: a 300x80 target at (100,200) gives the hole (100,200,400,280).
                hole.set(target[0], target[1], target[0] + targetWidth, target[1] + targetHeight);
            }
        }
        for (GuideComponent component : this.mBuilder.mComponents) {
            View view = component.getView(LayoutInflater.from(activity));
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int x = target[0];
            int y = target[1];
            // Example: anchor 1 with a 120-wide view and the target at x=100 gives x=-20, which
            // the margin clamp below turns into 0; any anchor other than 1, 2 or 3 places the view
            // below.
            switch (component.getAnchor()) {
                case 1: x -= view.getMeasuredWidth(); break;
                case 2: y -= view.getMeasuredHeight(); break;
                case 3: x += targetWidth; break;
                default: y += targetHeight; break;
            }
            if (component.getFitPosition() == Gravity.BOTTOM || component.getFitPosition() == Gravity.RIGHT) {
                if (component.getAnchor() == 1 || component.getAnchor() == 3) {
                    // For side anchors the bottom edges line up: a target 80 high and a view 30
                    // high move it down by 50.
                    y += targetHeight - view.getMeasuredHeight();
                } else {
                    x += targetWidth - view.getMeasuredWidth();
                }
            } else if (component.getFitPosition() == Gravity.CENTER_VERTICAL || component.getFitPosition() == Gravity.CENTER) {
                if (component.getAnchor() == 1 || component.getAnchor() == 3) {
                    // Same example centred: (80-30)/2 moves it down by 25.
                    y += (targetHeight - view.getMeasuredHeight()) / 2;
                } else {
                    x += (targetWidth - view.getMeasuredWidth()) / 2;
                }
            } else if (component.getAnchor() == 4 || component.getAnchor() == 2) {
                // Otherwise the start edges line up, and a view above or below is pulled left so
                // its right edge stays inside the decor's width.
                x = Math.min(x, decor.getWidth() - view.getMeasuredWidth());
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The offsets are added after alignment and negative margins are clamped to 0, so a
            // view never starts left of or above the window.
            params.leftMargin = Math.max(0, x + component.getXOffset());
            params.topMargin = Math.max(0, y + component.getYOffset());
            if (this.mAutoDismiss) {
                view.setOnClickListener(v -> dismiss());
            }
            this.mLayer.addView(view, params);
        }
        // Added last, so the layer lies over all of the decor's existing children.
        decor.addView(this.mLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        // The parent check lets dismiss run before show or twice without effect.
        if (this.mLayer != null && this.mLayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.mLayer.getParent()).removeView(this.mLayer);
        }
        this.mLayer = null;
    }
}
