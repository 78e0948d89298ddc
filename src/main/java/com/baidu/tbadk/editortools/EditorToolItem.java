package com.baidu.tbadk.editortools;

/**
 * The view of a tool in the editor's bar; it hears the actions sent to its tool.
 */
public interface EditorToolItem {
    void onAction(EditorAction action);
}
