package com.baidu.tieba.ecomm.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tieba.R;

/**
 * The pieces the shop's product pages are built of: a page with a title bar (back on the left, an
 * action on the right) over its content, texts and buttons.
 */
final class ViewKit {
    private ViewKit() {
    }

    /** A vertical page set as the activity's content; its title bar is the first child. */
    static LinearLayout page(Activity activity, boolean setAsContent) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(activity.getResources().getColor(R.color.cp_bg_line_d));
        if (setAsContent) {
            activity.setContentView(root);
        }
        return root;
    }

    /** A title bar on the page: [back] title [right]; hands back {back, title, right}. */
    static TextView[] bar(Activity activity, LinearLayout page, String title, String right) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(activity.getResources().getColor(R.color.ecomm_bar_bg));
        int pad = UiUtils.dip2px(activity, 12);
        TextView back = text(activity, activity.getString(R.string.ecomm_back), 16);
        back.setPadding(pad, pad, pad, pad);
        TextView titleView = text(activity, title, 18);
        titleView.setGravity(Gravity.CENTER);
        TextView rightView = text(activity, right, 16);
        rightView.setTextColor(activity.getResources().getColor(R.color.cp_link_tip_a));
        rightView.setPadding(pad, pad, pad, pad);
        rightView.setVisibility(right == null ? View.GONE : View.VISIBLE);
        bar.addView(back);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(rightView);
        page.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TextView[]{back, titleView, rightView};
    }

    static TextView text(Activity activity, String text, int sp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(activity.getResources().getColor(R.color.cp_cont_b));
        return view;
    }

    static Button button(Activity activity, String text) {
        Button button = new Button(activity);
        button.setText(text);
        return button;
    }

    /** Adds the view to the page, taking the room left. */
    static void fill(LinearLayout page, View view) {
        page.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    static LinearLayout.LayoutParams wide() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
