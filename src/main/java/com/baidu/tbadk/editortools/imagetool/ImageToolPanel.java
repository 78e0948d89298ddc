/*
 * The panel view is a horizontal scroll around one row. mItem is a plain listener with no view of
 * its own. onAction either rebuilds the row from an ImageToolData or empties it. Clearing drops
 * only the views and leaves the WriteImagesInfo as it is.
 */
package com.baidu.tbadk.editortools.imagetool;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.editortools.EditorAction;
import com.baidu.tbadk.editortools.EditorTool;
import com.baidu.tbadk.editortools.EditorToolItem;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;

/**
 * The panel of chosen images (tool 11): their thumbnails, a tap on one opens it for editing
 * (action 15 with its index), "add" asks for more (action 14 with true). Action 12 shows the
 * images it carries; action 13 and a sent post (action 9) clear it.
 */
public class ImageToolPanel extends EditorTool {
    public static final int ID = 11;
    /**
     * The row inside the scroll view; every rebuild and every clear works on it alone.
     */
    private final LinearLayout mImages;

    public ImageToolPanel(Context context) {
        super(context, ID, 0);
        this.mImages = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(this.mImages);
        this.mPanel = scroll;
        this.mItem = new Item();
    }

    private void show(ImageToolData data) {
        // Each show starts from an empty row, so showing the same data twice gives one set of
        // tiles, not two.
        this.mImages.removeAllViews();
        int size = UiUtils.dip2px(this.mContext, 64);
        int index = 0;
        // getChosedFiles is null until a file is added, so a size of zero takes an empty list
        // instead.
        for (ImageFileInfo file : data.writeImagesInfo.size() == 0 ? new java.util.LinkedList<ImageFileInfo>() : data.writeImagesInfo.getChosedFiles()) {
            // Captured once per tile, so each click sends its own index: the third thumbnail sends
            // 15 with 2.
            final int position = index++;
            TbImageView image = new TbImageView(this.mContext);
            image.setScaleType(TbImageView.ScaleType.CENTER_CROP);
            image.setBackgroundResource(R.color.cp_bg_line_c);
            image.startLoad(file.getFilePath(), 10, false);
            image.setOnClickListener(v -> send(15, -1, position));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // These margins are raw pixels, unlike the 64 dp tile size.
            params.setMargins(4, 4, 4, 4);
            this.mImages.addView(image, params);
        }
        // The add tile goes last and gets no margins.
        if (data.canAdd) {
            TextView add = new TextView(this.mContext);
            add.setText(R.string.editor_image_add);
            add.setGravity(android.view.Gravity.CENTER);
            add.setOnClickListener(v -> send(14, -1, Boolean.TRUE));
            this.mImages.addView(add, new LinearLayout.LayoutParams(size, size));
        }
    }

    private class Item implements EditorToolItem {
        @Override
        public void onAction(EditorAction action) {
            if (action.code == 12 && action.data instanceof ImageToolData) {
                show((ImageToolData) action.data);
            } else if (action.code == 13 || (action.code == 9 && Boolean.TRUE.equals(action.data))) {
                mImages.removeAllViews();
            }
        }
    }
}
