package com.baidu.tbadk.core.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.baidu.tbadk.data.IconData;
import com.baidu.tbadk.widget.TbImageView;

import java.util.List;

/**
 * A row of a user's small icons.
 */
public class UserIconBox extends LinearLayout {
    public UserIconBox(Context context) {
        super(context);
    }

    /** Shows at most max icons of width x height, margin apart; autoHide hides an empty box. */
    public void loadIcon(List<IconData> icons, int max, int width, int height, int margin, boolean autoHide) {
        removeAllViews();
        int count = icons == null ? 0 : Math.min(icons.size(), max);
        for (int i = 0; i < count; i++) {
            TbImageView icon = new TbImageView(getContext());
            LayoutParams params = new LayoutParams(width, height);
            params.rightMargin = margin;
            icon.startLoad(icons.get(i).getIcon(), 21, false);
            addView(icon, params);
        }
        if (autoHide) {
            setVisibility(count == 0 ? GONE : VISIBLE);
        }
    }

    /** A pool of icon views the rows of a list share. */
    public static com.baidu.adp.lib.pool.ObjectPool<com.baidu.tbadk.widget.TbImageView> createIconPool(final Context context, int max) {
        return new com.baidu.adp.lib.pool.ObjectPool<>(new com.baidu.tieba.tbadkCore.FrsCommonImageLayout.ImageViewFactory(context), max, 0);
    }

    /** A page whose rows take their icon views from its pool. */
    public interface IconPoolProvider {
        com.baidu.adp.lib.pool.ObjectPool<com.baidu.tbadk.widget.TbImageView> getUserIconImagePool();
    }
}
