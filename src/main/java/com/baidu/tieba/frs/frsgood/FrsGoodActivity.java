package com.baidu.tieba.frs.frsgood;

import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tieba.R;

/**
 * The host of a forum's good tab: it hands the tab its arguments (forum name, from, flag, game
 * forum, start time) from its own extras and its list part before the tab makes its view.
 */
public class FrsGoodActivity extends BaseFragmentActivity {
    private FrsGoodFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frs_good_host);
        this.mFragment = (FrsGoodFragment) getSupportFragmentManager().findFragmentById(R.id.frs_good_fragment);
        boolean restored = this.mFragment != null;
        if (!restored) {
            this.mFragment = new FrsGoodFragment();
            Bundle args = new Bundle();
            args.putString("name", getIntent().getStringExtra("name"));
            args.putString("from", getIntent().getStringExtra("from"));
            args.putInt("flag", getIntent().getIntExtra("flag", 0));
            args.putBoolean("is_game_frs", getIntent().getBooleanExtra("is_game_frs", false));
            args.putLong("TibaStatic.StartTime", System.currentTimeMillis());
            this.mFragment.setArguments(args);
        }
        // The list part goes below the tab's header (the tab's own view).
        FrsGoodListView listView = new FrsGoodListView(this, this.mFragment);
        ((ViewGroup) findViewById(R.id.frs_good_list_holder)).addView(listView.getRootView());
        this.mFragment.setListController(listView);
        if (!restored) {
            getSupportFragmentManager().beginTransaction().add(R.id.frs_good_fragment, this.mFragment).commit();
        }
    }
}
