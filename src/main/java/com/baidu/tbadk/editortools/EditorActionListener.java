package com.baidu.tbadk.editortools;

/**
 * Hears the editor's actions of the codes it is set for.
 */
public interface EditorActionListener {
    void onAction(EditorAction action);
}
