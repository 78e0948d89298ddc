package com.baidu.tieba.personExtra;

import com.baidu.tbadk.core.BaseFragment;

/**
 * A page of a user's home pager; its "page_type" argument says which: 0 his threads, 1 his
 * replies.
 * What it shows belongs to the host app's person pages, not in these files.
 */
public class PersonHomeFragment extends BaseFragment {
}
