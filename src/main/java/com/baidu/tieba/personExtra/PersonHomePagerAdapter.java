/*
 * Pager adapter whose pages are PersonHomeFragment instances, one page when isSelf is true and two
 * otherwise.
 */
package com.baidu.tieba.personExtra;

import com.baidu.tbadk.core.BaseFragment;

public class PersonHomePagerAdapter extends PersonInfoPagerAdapter {
    public PersonHomePagerAdapter(BasePersonInfoActivity activity, boolean isSelf) {
        super(activity, isSelf);
    }

    @Override // com.baidu.tieba.personExtra.PersonInfoPagerAdapter
    protected BaseFragment createFragment() {
        return new PersonHomeFragment();
    }
}
