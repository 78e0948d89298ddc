/*
 * The label view doubles as the tool's EditorToolItem. The constructor hands it to the base as
 * mItem, taps go out through send, and the base's actions come back to onAction.
 */
package com.baidu.tbadk.editortools.imagetool;

import android.content.Context;
import android.widget.TextView;

import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.editortools.EditorAction;
import com.baidu.tbadk.editortools.EditorTool;
import com.baidu.tbadk.editortools.EditorToolItem;
import com.baidu.tieba.R;

/**
 * The bar's image button (tool 10): a tap asks for images (action 14); action 2 shows the count
 * of chosen images on it.
 */
public class ImageToolButton extends EditorTool {
    public static final int ID = 10;

    public ImageToolButton(Context context, int toolPosition) {
        super(context, ID, toolPosition);
        this.mItem = new Item(context);
    }

    private class Item extends TextView implements EditorToolItem {
        Item(Context context) {
            super(context);
            int padding = UiUtils.dip2px(context, 8);
            setPadding(padding, padding, padding, padding);
            setText(R.string.editor_image);
            // Every tap sends action 14 with -1 and no data. The panel's add tile sends the same
            // code with true instead.
            setOnClickListener(v -> send(14, -1, null));
        }

        @Override
        public void onAction(EditorAction action) {
            // Any other code is ignored. With data 3 the label reads the image string followed by
            // (3), and null data restores the bare string.
            if (action.code == 2) {
                String image = getContext().getString(R.string.editor_image);
                setText(action.data == null ? image : image + "(" + action.data + ")");
            }
        }
    }
}
