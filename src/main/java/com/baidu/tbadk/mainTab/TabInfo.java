package com.baidu.tbadk.mainTab;

import android.support.v4.app.Fragment;

/**
 * A tab to add: its page and the string naming it.
 */
public class TabInfo {
    public Fragment fragment;
    public int textResId;
}
