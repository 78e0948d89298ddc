package com.baidu.tbadk.editortools;

import android.content.Intent;

/**
 * Keeps what is written in an editor and acts on what its tools ask for.
 */
public class EditorHelper {
    private final EditorTools mEditorTools;

    public EditorHelper(EditorTools editorTools) {
        this.mEditorTools = editorTools;
    }

    public EditorTools getEditorTools() {
        return this.mEditorTools;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
