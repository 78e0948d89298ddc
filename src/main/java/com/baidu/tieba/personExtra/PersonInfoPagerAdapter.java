/*
 * Builds the fragment pages for a person-info pager from a fragment factory that subclasses
 * supply. The constructor always creates a page of type 0 and, when isSelf is false, a second page
 * of type 1. Each fragment receives its type as the "page_type" argument. pageTypes and fragments
 * stay index-aligned, so getCount, getItem and getPageType agree for each position.
 */
package com.baidu.tieba.personExtra;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.baidu.tbadk.core.BaseFragment;

import java.util.ArrayList;

public abstract class PersonInfoPagerAdapter extends FragmentPagerAdapter {
    private int[] pageTypes;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    public PersonInfoPagerAdapter(BasePersonInfoActivity activity, boolean isSelf) {
        super(activity.getSupportFragmentManager());
        Bundle myPostBundle = new Bundle();
        myPostBundle.putInt("page_type", 0);
        // createFragment runs inside the superclass constructor, so an override runs before the
        // subclass's own fields are initialized.
        BaseFragment myPostBaseFragment = createFragment();
        myPostBaseFragment.setArguments(myPostBundle);
        this.fragments.add(myPostBaseFragment);
        if (isSelf) {
            this.pageTypes = new int[]{0};
            return;
        }
        Bundle replyBundle = new Bundle();
        replyBundle.putInt("page_type", 1);
        BaseFragment replyBaseFragment = createFragment();
        replyBaseFragment.setArguments(replyBundle);
        this.fragments.add(replyBaseFragment);
        this.pageTypes = new int[]{0, 1};
    }

    protected abstract BaseFragment createFragment();

    @Override // android.support.v4.app.FragmentPagerAdapter
    public Fragment getItem(int position) {
        // A position outside 0 to getCount()-1 yields null instead of throwing.
        if (position >= this.pageTypes.length || position < 0) {
            return null;
        }
        return this.fragments.get(position);
    }

    public int getCount() {
        return this.pageTypes.length;
    }

    public int getPageType(int position) {
        // There is no bounds check here, so the position must lie in 0 to getCount()-1, or the
        // array access throws.
        return this.pageTypes[position];
    }
}
