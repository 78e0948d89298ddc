package com.baidu.tbadk.util;

/**
 * The kind of page an anti dialog is shown on.
 */
public enum PageType {
    PB, FRS
}
