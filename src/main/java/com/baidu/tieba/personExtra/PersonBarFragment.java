package com.baidu.tieba.personExtra;

import com.baidu.tbadk.core.BaseFragment;

/**
 * A page of a user's forums pager; its "page_type" argument says which: 0 the forums he likes, 1
 * the ones he and the viewer both like.
 * What it shows belongs to the host app's person pages, not in these files.
 */
public class PersonBarFragment extends BaseFragment {
}
