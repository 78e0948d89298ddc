/*
 * Text flows both ways through one EditText. The watcher reports the content outward as it
 * changes, and onAction rewrites it from outside, which fires the watcher again.
 */
package com.baidu.tbadk.editortools.inputtool;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.baidu.tbadk.editortools.EditorAction;
import com.baidu.tbadk.editortools.EditorTool;
import com.baidu.tbadk.editortools.EditorToolItem;
import com.baidu.tieba.R;

import java.util.List;

/**
 * The text input (tool 3): each change is sent as action 4 with the text. Action 6 puts text in,
 * action 17 mentions names ("@name "), a sent post (action 9 true) clears it.
 */
public class InputTool extends EditorTool {
    public InputTool(Context context, boolean singleLine) {
        super(context, com.baidu.tbadk.editortools.EditorTools.INPUT_TOOL_ID, 0);
        this.mItem = new Item(context, singleLine);
    }

    private class Item extends EditText implements EditorToolItem {
        Item(Context context, boolean singleLine) {
            super(context);
            setHint(R.string.editor_input_hint);
            // Single-line mode caps the box at one line; otherwise it grows to four.
            setMaxLines(singleLine ? 1 : 4);
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every edit, whether typed or set by onAction, so a clear also
                    // sends action 4 with an empty string.
                    send(4, -1, s.toString());
                }
            });
        }

        @Override
        public void onAction(EditorAction action) {
            if (action.code == 6 && action.data instanceof String) {
                setText((String) action.data);
            } else if (action.code == 17 && action.data instanceof List) {
                for (Object name : (List<?>) action.data) {
                    // Each append fires the watcher, so a mention sends several action 4 updates,
                    // and the last one holds the full text. Names [Ann, null] add "@Ann @null ".
                    getText().append("@").append(String.valueOf(name)).append(" ");
                }
            } else if (action.code == 9 && Boolean.TRUE.equals(action.data)) {
                setText("");
            }
        }
    }
}
