/*
 * A button that only emits: it sends on a tap and ignores every action it receives.
 */
package com.baidu.tbadk.editortools.sendtool;

import android.content.Context;
import android.widget.Button;

import com.baidu.tbadk.editortools.EditorAction;
import com.baidu.tbadk.editortools.EditorTool;
import com.baidu.tbadk.editortools.EditorToolItem;
import com.baidu.tieba.R;

/**
 * The send button (tool 4): a tap sends the post (action 8).
 */
public class SendTool extends EditorTool {
    public static final int ID = 4;

    public SendTool(Context context) {
        super(context, ID, 0);
        this.mItem = new Item(context);
    }

    private class Item extends Button implements EditorToolItem {
        Item(Context context) {
            super(context);
            setText(R.string.editor_send);
            // The tap carries no data, only code 8.
            setOnClickListener(v -> send(8, -1, null));
        }

        /**
         * Empty, so the button looks the same whatever the editor sends.
         */
        @Override
        public void onAction(EditorAction action) {
        }
    }
}
