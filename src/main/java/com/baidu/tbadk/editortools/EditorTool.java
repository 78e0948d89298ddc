package com.baidu.tbadk.editortools;

import android.content.Context;
import android.view.View;

/**
 * One tool of an editor: its id, its place in the bar (toolPosition, lower first), its view in
 * the bar and, for tools that open one, its panel under the bar.
 */
public class EditorTool {
    public int toolPosition;
    protected final Context mContext;
    protected final int mId;
    protected EditorToolItem mItem;
    protected View mPanel;
    protected EditorTools mEditorTools;

    public EditorTool(Context context, int id, int toolPosition) {
        this.mContext = context;
        this.mId = id;
        this.toolPosition = toolPosition;
    }

    public int getId() {
        return this.mId;
    }

    public EditorToolItem getItem() {
        return this.mItem;
    }

    public View getPanel() {
        return this.mPanel;
    }

    void attach(EditorTools editorTools) {
        this.mEditorTools = editorTools;
    }

    /** Sends an action from this tool to the editor. */
    protected void send(int code, int id, Object data) {
        if (this.mEditorTools != null) {
            this.mEditorTools.sendAction(new EditorAction(code, id, data));
        }
    }
}
