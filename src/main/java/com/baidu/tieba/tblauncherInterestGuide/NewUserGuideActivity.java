package com.baidu.tieba.tblauncherInterestGuide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.baidu.adp.base.LoadDataCallback;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tblauncherInterestGuide.data.InterestFrsData;
import com.baidu.tieba.tblauncherInterestGuide.model.NewUserGuideModel;

/**
 * The new-user guide (extra is_new_user): a pager of the guide's pages, and the interest data its
 * model loads, handed to the interest page. It keeps whether the user changed a like there.
 */
public class NewUserGuideActivity extends BaseFragmentActivity {
    private NewUserGuideModel mGuideModel;
    private NewUserGuidePagerAdapter mAdapter;
    private boolean mLikeChanged;
    private boolean mForumLiked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_user_guide);
        this.mGuideModel = new NewUserGuideModel(getPageContext());
        this.mAdapter = new NewUserGuidePagerAdapter(getSupportFragmentManager());
        ViewPager pager = (ViewPager) findViewById(R.id.new_user_guide_pager);
        pager.setAdapter(this.mAdapter);
        this.mGuideModel.setLoadDataCallBack(new LoadDataCallback() {
            @Override
            public void onLoaded(Object data) {
                if (data instanceof InterestFrsData) {
                    ((NewUserInterestFragment) mAdapter.getItem(mAdapter.getCount() - 1)).setInterestData((InterestFrsData) data);
                }
            }
        });
        // The pager makes its pages (and the interest page its icons) at its first layout; the
        // data is asked for after it, so it finds the icons to bind.
        pager.post(new Runnable() {
            @Override
            public void run() {
                mGuideModel.LoadData();
            }
        });
    }

    public NewUserGuideModel getGuideModel() {
        return this.mGuideModel;
    }

    /** A page's layout could not be made: the guide closes. */
    public void handleInflateError() {
        finish();
    }

    public boolean isLikeBarChanged() {
        return this.mLikeChanged;
    }

    public void setLikeChanged(boolean changed) {
        this.mLikeChanged = changed;
    }

    public void setForumLiked(boolean liked) {
        this.mForumLiked = liked;
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    protected void onDestroy() {
        this.mGuideModel.cancelLoadData();
        super.onDestroy();
    }
}
