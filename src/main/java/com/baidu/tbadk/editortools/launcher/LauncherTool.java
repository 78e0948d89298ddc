/*
 * The label view is both the bar item and the action sink. It only emits, passing
 * ImageToolPanel.ID as the second argument of send.
 */
package com.baidu.tbadk.editortools.launcher;

import android.content.Context;
import android.widget.TextView;

import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.editortools.EditorAction;
import com.baidu.tbadk.editortools.EditorTool;
import com.baidu.tbadk.editortools.EditorToolItem;
import com.baidu.tbadk.editortools.imagetool.ImageToolPanel;
import com.baidu.tieba.R;

/**
 * The bar's launcher (tool 5): a tap opens or closes the panel of chosen images (action 1 for
 * tool 11).
 */
public class LauncherTool extends EditorTool {
    public static final int ID = 5;

    public LauncherTool(Context context, int toolPosition) {
        super(context, ID, toolPosition);
        this.mItem = new Item(context);
    }

    private class Item extends TextView implements EditorToolItem {
        Item(Context context) {
            super(context);
            int padding = UiUtils.dip2px(context, 8);
            setPadding(padding, padding, padding, padding);
            setText(R.string.editor_more);
            // Every tap sends the same message, so whether the panel opens or closes is left to
            // whoever receives it.
            setOnClickListener(v -> send(1, ImageToolPanel.ID, null));
        }

        @Override
        public void onAction(EditorAction action) {
        }
    }
}
