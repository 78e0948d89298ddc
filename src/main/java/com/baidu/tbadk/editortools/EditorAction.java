package com.baidu.tbadk.editortools;

/**
 * A message inside an editor: code says what happens, id the tool it is for (-1: every tool),
 * data what it carries.
 */
public class EditorAction {
    public int code;
    public int id;
    public Object data;

    public EditorAction(int code, int id, Object data) {
        this.code = code;
        this.id = id;
        this.data = data;
    }
}
