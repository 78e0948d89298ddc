/*
 * Pager adapter whose pages are PersonBarFragment instances, one page when isSelf is true and two
 * otherwise.
 */
package com.baidu.tieba.personExtra;

import com.baidu.tbadk.core.BaseFragment;

public class PersonBarPagerAdapter extends PersonInfoPagerAdapter {
    public PersonBarPagerAdapter(BasePersonInfoActivity activity, boolean isSelf) {
        super(activity, isSelf);
    }

    @Override // com.baidu.tieba.personExtra.PersonInfoPagerAdapter
    protected BaseFragment createFragment() {
        return new PersonBarFragment();
    }
}
