package com.baidu.adp.lib.guide;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a Guide: the view it points at, the dimming of the rest of the screen (alpha 0-255),
 * whether touches outside go through, whether the target is drawn over too, and its components.
 */
public class GuideBuilder {
    final List<GuideComponent> mComponents = new ArrayList<>();
    View mTargetView;
    int mAlpha;
    boolean mOutsideTouchable;
    boolean mOverlayTarget;

    public GuideBuilder setTargetView(View view) {
        this.mTargetView = view;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.mAlpha = alpha;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        this.mOutsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlay) {
        this.mOverlayTarget = overlay;
        return this;
    }

    public GuideBuilder addComponent(GuideComponent component) {
        this.mComponents.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
