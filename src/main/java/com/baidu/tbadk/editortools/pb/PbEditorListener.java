package com.baidu.tbadk.editortools.pb;

/**
 * Hears when a post written in the editor starts going out.
 */
public interface PbEditorListener {
    void onPostWriteStart();
}
