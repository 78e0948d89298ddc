package com.baidu.tieba.bigv.framework;

/**
 * The answer BigVStatic puts on a 2921007 query: its presence tells the sender that the module
 * editor is in the app.
 */
public class BigVMessageData {
}
