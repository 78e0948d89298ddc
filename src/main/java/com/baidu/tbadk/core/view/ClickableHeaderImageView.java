/*
 * Extends the avatar view so that a click sends a person-page message for the shown user, and so
 * that a filled circle is drawn over the avatar for big-V users. setData stores the user that both
 * the click handler and onDraw read, so the mark and the click target follow the last user set.
 * setGodIconMargin moves the mark and redraws.
 */
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tieba.R;

/**
 * A user's avatar that opens the user's person page (2002003) when tapped, then tells its
 * after-click listener. A god's avatar carries a god mark at its lower right corner, inset by the
 * god icon margin.
 */
public class ClickableHeaderImageView extends HeadImageView {
    /**
     * Paint for the mark; its colour is set once in the constructor and not changed after.
     */
    private final Paint godPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View.OnClickListener afterClickListener;
    private MetaData user;
    /**
     * Pixel inset of the mark from the right and bottom edges; it is 0 until setGodIconMargin is
     * called, which puts the mark flush in the corner.
     */
    private int godIconMargin;

    public ClickableHeaderImageView(Context context) {
        this(context, null);
    }

    public ClickableHeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.godPaint.setColor(getResources().getColor(R.color.cp_link_tip_a));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no user set, or a user without an id, a click opens nothing but still
                // reaches the after-click listener below.
                if (user != null && user.getUserId() != null) {
                    MessageManager.getInstance().sendMessage(new CustomMessage<>(2002003,
                            new PersonInfoActivityConfig(getContext(), user.getUserId(), user.getName_show())));
                }
                if (afterClickListener != null) {
                    afterClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Takes a dimension resource id, not pixels, and converts it with getDimensionPixelSize;
     * invalidate redraws the mark at the new inset.
     */
    public void setGodIconMargin(int dimenId) {
        this.godIconMargin = getResources().getDimensionPixelSize(dimenId);
        invalidate();
    }

    public void setAfterClickListener(View.OnClickListener listener) {
        this.afterClickListener = listener;
    }

    public void setData(MetaData user) {
        this.user = user;
        // Copies the id into the parent's field, so getUserId on the avatar returns the same user
        // the click opens.
        setUserId(user.getUserId());
        startLoad(user.getPortrait(), 12, false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Checks isBigV on each draw, so setData with a user who is not big-V removes the mark on
        // the next redraw.
        if (this.user != null && this.user.isBigV()) {
            // The radius is an eighth of the width: in a 96 by 96 px view with a 4 px margin, the
            // radius is 12 and the centre is at (80, 80).
            float radius = getWidth() / 8f;
            canvas.drawCircle(getWidth() - this.godIconMargin - radius, getHeight() - this.godIconMargin - radius, radius, this.godPaint);
        }
    }
}
