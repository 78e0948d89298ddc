package com.baidu.tieba.frs;

import com.baidu.tbadk.core.BaseFragmentActivity;

/**
 * The forum page, which hosts the forum's tabs. It is another module of the app, not in this
 * build; the tabs check whether they run inside it.
 */
public abstract class FrsActivity extends BaseFragmentActivity {
}
