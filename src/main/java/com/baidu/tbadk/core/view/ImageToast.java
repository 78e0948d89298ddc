/*
 * Builds a new vertical layout of a picture over a text on each call and shows it as a long,
 * centred toast. Its views are made with the application context, so no page is needed.
 */
package com.baidu.tbadk.core.view;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * A toast with a picture above its text.
 */
public class ImageToast {
    public void showToast(int imageResId, int textResId) {
        TbadkCoreApplication app = TbadkCoreApplication.getInst();
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(app);
        image.setImageResource(imageResId);
        TextView text = new TextView(app);
        text.setText(textResId);
        layout.addView(image);
        layout.addView(text);
        // The toast shows the custom layout given to setView; the zero offsets keep it at the
        // exact centre of the screen.
        Toast toast = new Toast(app);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
