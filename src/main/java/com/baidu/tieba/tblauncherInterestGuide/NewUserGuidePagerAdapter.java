package com.baidu.tieba.tblauncherInterestGuide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.baidu.tbadk.core.BaseFragment;

/**
 * Two fixed pages: InterestFrsFragment at index 0, then NewUserInterestFragment. Both are created
 * with the adapter and reused.
 */
public class NewUserGuidePagerAdapter extends FragmentPagerAdapter {
    private final BaseFragment[] fragments = {new InterestFrsFragment(), new NewUserInterestFragment()};
    private final int mCount = fragments.length;

    public NewUserGuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0..1 return null.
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
