package com.baidu.adp.lib.guide;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown by a Guide beside its target. getAnchor says on which side of the target it sits
 * (4: below, 2: above, 1: left, 3: right); getFitPosition how it lines up with the target along
 * that side (Gravity values: 48 top/start edges, 80 end edges, 16 centred); the offsets move it.
 */
public interface GuideComponent {
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
