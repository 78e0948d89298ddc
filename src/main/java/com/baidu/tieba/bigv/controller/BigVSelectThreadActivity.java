/*
 * Lets the user pick threads to add to a module. BigVSelectThreadModel loads candidate threads for
 * moduleId page by page as the list scrolls to the bottom, and BigVSelectThreadView shows them and
 * tracks the selection. Submitting sends the selected ids through
 * BigVEditModuleModel.requestModule using the opType passed in by the caller. On success the
 * screen toasts, returns RESULT_OK and finishes, which the edit screen answers by reloading its
 * module.
 */
package com.baidu.tieba.bigv.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.adp.lib.convert.ParseUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.bigv.data.BigVThreadItem;
import com.baidu.tieba.bigv.model.BigVEditModuleModel;
import com.baidu.tieba.bigv.model.BigVSelectThreadModel;
import com.baidu.tieba.bigv.view.BigVSelectThreadView;
import com.baidu.tieba.person.BigVModuleInfo;
import com.baidu.tieba.pluginInjectCore.R;

import java.util.ArrayList;
import java.util.List;

public class BigVSelectThreadActivity extends BaseActivity<BigVSelectThreadActivity> implements BdListView.OnScrollToBottomListener {
    private BigVEditModuleModel editModel;
    private long moduleId;
    private String moduleName;
    /**
     * Operation type supplied by the launching screen and passed unchanged to requestModule on
     * submit.
     */
    private int opType;
    /**
     * Count of threads the module already holds, handed to the view for its selection display.
     */
    private int hasAddCount;
    private BigVSelectThreadModel selectModel;
    private BigVSelectThreadView selectView;
    /**
     * True while a submit request is pending; onClick ignores further submits until a reply clears
     * it.
     */
    private boolean submitting;
    private long mUserId;
    private String mUserName;
    private BigVEditModuleModel.ModuleLoadListener editListener = new BigVEditModuleModel.ModuleLoadListener() {
        // Any reply clears submitting so a failed submit can be retried. On error the screen stays
        // open with no message.
        @Override
        public void onModuleLoaded(int errorNo, String errorMsg, BigVModuleInfo moduleInfo) {
            BigVSelectThreadActivity.this.submitting = false;
            if (errorNo == 0) {
                BigVSelectThreadActivity.this.showToast(R.string.add_thread_success);
                BigVSelectThreadActivity.this.setResult(Activity.RESULT_OK);
                BigVSelectThreadActivity.this.finish();
            }
        }
    };
    private BigVSelectThreadModel.ThreadLoadListener selectListener = new BigVSelectThreadModel.ThreadLoadListener() {
        @Override
        public void onThreadsLoaded(int errorNo, String errorMsg, List<BigVThreadItem> threads) {
            // Loading indicators are cleared for both first-page and load-more replies before the
            // result is inspected.
            BigVSelectThreadActivity.this.hideLoadingView(BigVSelectThreadActivity.this.selectView.getRootView());
            BigVSelectThreadActivity.this.selectView.onLoadFinished();
            if (errorNo == 0) {
                BigVSelectThreadActivity.this.selectView.setThreads(threads);
                if (!BigVSelectThreadActivity.this.selectModel.hasMore()) {
                    BigVSelectThreadActivity.this.selectView.showNoMore();
                }
            } else if (BigVSelectThreadActivity.this.selectView.isEmpty()) {
                BigVSelectThreadActivity.this.showNetRefreshView(BigVSelectThreadActivity.this.selectView.getRootView(), TbadkCoreApplication.getInst().getString(R.string.neterror), true);
            } else {
                BigVSelectThreadActivity.this.showToast(errorMsg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
        initUI();
        loadThreads();
    }

    private void initData(Bundle savedInstanceState) {
        // Both models and their listeners are set up before the ids are read, and setModuleId runs
        // last so it receives the restored or intent value.
        this.editModel = new BigVEditModuleModel(getPageContext());
        this.editModel.setListener(this.editListener);
        this.selectModel = new BigVSelectThreadModel(this);
        this.selectModel.setListener(this.selectListener);
        if (savedInstanceState != null) {
            // Saved-state reads have no explicit defaults, so missing keys give 0 or null.
            this.moduleId = savedInstanceState.getLong("module_id");
            this.moduleName = savedInstanceState.getString("module_name");
            this.opType = savedInstanceState.getInt("op_type");
            this.hasAddCount = savedInstanceState.getInt("has_add_count");
            this.mUserId = savedInstanceState.getLong("user_id");
            this.mUserName = savedInstanceState.getString("users_name");
        } else if (getIntent() != null) {
            Intent intent = getIntent();
            this.moduleId = intent.getLongExtra("module_id", 0L);
            this.moduleName = intent.getStringExtra("module_name");
            this.opType = intent.getIntExtra("op_type", 0);
            this.hasAddCount = intent.getIntExtra("has_add_count", 0);
            this.mUserId = intent.getLongExtra("user_id", 0L);
            this.mUserName = intent.getStringExtra("users_name");
        }
        // Without saved state or an intent, moduleId stays 0.
        this.selectModel.setModuleId(this.moduleId);
    }

    private void initUI() {
        this.selectView = new BigVSelectThreadView(this);
        // The activity is the click listener, so close and submit clicks arrive in onClick below.
        this.selectView.setOnClickListener(this);
        this.selectView.setOnSrollToBottomListener(this);
        this.selectView.setHasAddCount(this.hasAddCount);
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        if (this.selectView != null) {
            this.selectView.onChangeSkinType(skinType);
        }
    }

    private void loadThreads() {
        // The full-screen loading view is hidden again by selectListener when the reply comes
        // back.
        showLoadingView(this.selectView.getRootView(), true);
        this.selectModel.refreshData();
    }

    @Override
    protected void onNetRefreshButtonClicked() {
        // The error view is removed before reloading, so a second failure can show it again.
        hideNetRefreshView(this.selectView.getRootView());
        loadThreads();
    }

    @Override
    public void onScrollToBottom() {
        // Another page is requested only while the model reports more; otherwise the no-more
        // footer is shown.
        if (this.selectModel.hasMore()) {
            this.selectView.showLoadingMore();
            this.selectModel.loadMore();
            return;
        }
        this.selectView.showNoMore();
    }

    @Override
    public void onClick(View v) {
        if (v == this.selectView.getCloseButton()) {
            // Closing returns RESULT_CANCELED, so the edit screen does not reload.
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (v == this.selectView.getSubmitButton() && !this.submitting) {
            List<String> tids = this.selectView.getSelectedTids();
            if (!ListUtils.isEmpty(tids)) {
                List<Long> threadIds = new ArrayList<>();
                for (int i = 0; i < tids.size(); i++) {
                    // Each selected tid string is parsed, so "456" becomes 456L and an unparsable
                    // id becomes 0L.
                    threadIds.add(Long.valueOf(ParseUtils.toLong(tids.get(i), 0L)));
                }
                // The flag is set before sending so a quick second tap cannot submit twice.
                this.submitting = true;
                this.editModel.requestModule(this.moduleId, this.moduleName, this.opType, this.mUserId, this.mUserName, threadIds);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones initData reads back on recreation.
        outState.putLong("module_id", this.moduleId);
        outState.putString("module_name", this.moduleName);
        outState.putInt("op_type", this.opType);
        outState.putInt("has_add_count", this.hasAddCount);
        outState.putLong("user_id", this.mUserId);
        outState.putString("users_name", this.mUserName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both models are released when the page is destroyed.
        if (this.editModel != null) {
            this.editModel.destory();
        }
        if (this.selectModel != null) {
            this.selectModel.destory();
        }
    }
}
