package com.baidu.tieba.tblauncherInterestGuide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.baidu.tbadk.core.BaseFragment;

/**
 * The guide's pages, created with the adapter and reused: NewUserInterestFragment (the forum page
 * InterestFrsFragment that went before it is not in this app).
 */
public class NewUserGuidePagerAdapter extends FragmentPagerAdapter {
    private final BaseFragment[] fragments = {new NewUserInterestFragment()};
    private final int mCount = fragments.length;

    public NewUserGuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside the pages return null.
        if (position >= 0 && position < mCount) {
            return fragments[position];
        }
        return null;
    }

    @Override
    public int getCount() {
        return mCount;
    }
}
