package com.baidu.tbadk.editortools;

import android.content.Context;

/**
 * Builds an editor: makes its helper and tools, adds the tools, then wires the listeners.
 */
public abstract class EditorBuilder {
    protected abstract EditorHelper createEditor(Context context);

    protected abstract void addEditorTools(EditorHelper editorHelper);

    protected abstract void addEditorListeners(EditorHelper editorHelper);

    public EditorHelper build(Context context) {
        EditorHelper editorHelper = createEditor(context);
        addEditorTools(editorHelper);
        addEditorListeners(editorHelper);
        return editorHelper;
    }
}
