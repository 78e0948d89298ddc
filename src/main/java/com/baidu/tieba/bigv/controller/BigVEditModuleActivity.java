/*
 * Runs the screen for editing one module's thread list. It reads the module id, name and owner
 * from the intent or from saved state. Every server operation (add, fetch, rename, delete) goes
 * through the single BigVEditModuleModel.requestModule call, and mType records which operation was
 * sent so onModuleLoaded knows how to apply the reply. Bus message 2921009 opens a delete dialog
 * for a thread index, and 2921006 deletes that thread on the server and removes it from the shown
 * list. Edits and a successful return from the thread picker broadcast 2921004.
 */
package com.baidu.tieba.bigv.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.convert.ParseUtils;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.BigVSelectThreadActivityConfig;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tieba.R;
import com.baidu.tieba.bigv.data.BigVModuleState;
import com.baidu.tieba.bigv.model.BigVEditModuleModel;
import com.baidu.tieba.bigv.view.BigVEditModuleView;
import com.baidu.tieba.bigv.view.BigVThreadDeleteDialog;
import com.baidu.tieba.person.BigVModuleInfo;
import com.baidu.tieba.person.ThreadItemData;

import java.util.ArrayList;
import java.util.List;

public class BigVEditModuleActivity extends BaseActivity<BigVEditModuleActivity> implements BigVEditModuleModel.ModuleLoadListener {
    private BigVEditModuleView editView;
    private BigVEditModuleModel editModel;
    /**
     * Operation of the latest request, shared by every request path. onModuleLoaded branches on it
     * and resets it to 0 after a handled reply, so a second request sent before the first reply
     * changes how that first reply is treated.
     */
    private int mType = 0;
    /**
     * Current module id, name, owner and loaded info. It is exposed through getModuleState and
     * persisted in onSaveInstanceState.
     */
    private BigVModuleState moduleState = new BigVModuleState();
    /**
     * A value of 1 creates the module on entry and 2 fetches an existing one; any other value
     * loads nothing.
     */
    private int enterFlag = 0;
    /**
     * On 2921009 carrying an Integer thread index, shows the delete confirmation dialog for that
     * index over the root view.
     */
    private CustomMessageListener threadMenuListener = new CustomMessageListener(2921009) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            if (message != null && (message.getData() instanceof Integer)) {
                int index = ((Integer) message.getData()).intValue();
                new BigVThreadDeleteDialog(BigVEditModuleActivity.this.getActivity()).show(BigVEditModuleActivity.this.editView.getRootView(), index);
            }
        }
    };
    /**
     * On 2921006 carrying an Integer index, deletes that thread. Nothing happens until a module
     * with a non-empty thread list has been loaded.
     */
    private CustomMessageListener threadDeleteListener = new CustomMessageListener(2921006) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            if (message != null && (message.getData() instanceof Integer) && BigVEditModuleActivity.this.moduleState.moduleInfo != null && !ListUtils.isEmpty(BigVEditModuleActivity.this.moduleState.moduleInfo.getThreadList())) {
                int index = ((Integer) message.getData()).intValue();
                List threads = BigVEditModuleActivity.this.moduleState.moduleInfo.getThreadList();
                if (threads != null && index < threads.size() && threads.get(index) != null) {
                    ArrayList<Long> tids = new ArrayList<>();
                    // The tid string is parsed to a long, so "123" becomes 123L and an unparsable
                    // tid becomes -1L, and sent as a one-element delete request.
                    tids.add(Long.valueOf(ParseUtils.toLong(((ThreadItemData) threads.get(index)).getTid(), -1L)));
                    BigVEditModuleActivity.this.deleteThreads(tids);
                }
                // Remove the thread locally and mark the new first item so the list redraws it
                ListUtils.remove(threads, index);
                ThreadItemData firstThread = (ThreadItemData) ListUtils.getItem(threads, 0);
                if (firstThread != null) {
                    firstThread.needRefresh = true;
                }
                BigVEditModuleActivity.this.editView.setModuleInfo(BigVEditModuleActivity.this.moduleState.moduleInfo);
                // Broadcast after the local removal, the same message the add and picker paths
                // send.
                MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2921004));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model and view are built before initListeners and initData, because both dereference
        // editView and initData may immediately call loadModule, which needs editModel.
        this.editModel = new BigVEditModuleModel(getPageContext());
        this.editModel.setListener(this);
        this.editView = new BigVEditModuleView(getPageContext());
        initListeners();
        initData(savedInstanceState);
    }

    private void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // These keys match those written in onSaveInstanceState.
            this.moduleState.moduleId = savedInstanceState.getLong("module_id", 0L);
            this.moduleState.mUserName = savedInstanceState.getString("users_name");
            this.moduleState.mUserId = savedInstanceState.getLong("user_id", 0L);
            this.moduleState.moduleName = savedInstanceState.getString("module_name");
            // A restored screen always fetches by the saved id rather than adding again; after an
            // ADD reply the saved id is the one returned by the server.
            this.enterFlag = 2;
        } else if (getIntent() == null) {
            // With neither saved state nor an intent there is no module to edit, so the screen
            // closes without loading.
            finish();
            return;
        } else {
            Intent intent = getIntent();
            this.moduleState.moduleId = intent.getLongExtra("module_id", 0L);
            this.moduleState.mUserName = intent.getStringExtra("users_name");
            this.moduleState.mUserId = intent.getLongExtra("user_id", 0L);
            this.moduleState.moduleName = intent.getStringExtra("module_name");
            // A missing enter_flag defaults to 0, which triggers no load.
            this.enterFlag = intent.getIntExtra("enter_flag", 0);
        }
        if (this.enterFlag == 1) {
            // The title is shown from the intent's name before the ADD reply arrives; the reply
            // may replace it.
            this.editView.setTitle(this.moduleState.moduleName);
            loadModuleWithNetCheck(BigVEditModuleModel.ADD_TYPE);
        } else if (this.enterFlag == 2) {
            loadModuleWithNetCheck(BigVEditModuleModel.GET_TYPE);
        }
    }

    private void initListeners() {
        this.editView.setNoNetworkListener(new NoNetworkView.NetworkChangeListener() {
            @Override
            public void onNetworkChange(boolean isNetWorkAvailable) {
                // Reload only when there is nothing shown yet or the network was lost
                if ((isNetWorkAvailable && BigVEditModuleActivity.this.editView != null && BigVEditModuleActivity.this.moduleState.moduleInfo != null && !ListUtils.isEmpty(BigVEditModuleActivity.this.moduleState.moduleInfo.getThreadList())) || !NetworkUtils.isNetworkAvailable()) {
                    return;
                }
                // Clears any error view and shows loading before refetching with GET_TYPE.
                BigVEditModuleActivity.this.hideNetRefreshView(BigVEditModuleActivity.this.editView.getRootView());
                BigVEditModuleActivity.this.showLoadingView(BigVEditModuleActivity.this.editView.getRootView(), true);
                BigVEditModuleActivity.this.loadModule(BigVEditModuleModel.GET_TYPE);
            }
        });
        // Both bus listeners are registered through the activity so their lifetime follows this
        // page.
        registerListener(this.threadDeleteListener);
        registerListener(this.threadMenuListener);
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.editView.onChangeSkinType(skinType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(Activity.RESULT_OK);
        if (this.editModel != null) {
            // Releases the model and view when the page is destroyed; destory is their own method
            // name.
            this.editModel.destory();
        }
        if (this.editView != null) {
            this.editView.destory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the thread picker succeeds, the module is reloaded and 2921004 is broadcast.
        if (BigVSelectThreadActivityConfig.REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            loadModule(BigVEditModuleModel.GET_TYPE);
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2921004));
        }
    }

    /**
     * Offline, this does nothing, without a loading view or error, and mType keeps its previous
     * value. Online, it records the type before sending so the reply is routed correctly.
     */
    public void loadModule(int type) {
        if (NetworkUtils.isNetworkAvailable()) {
            this.mType = type;
            showLoadingView(this.editView.getRootView(), true);
            this.editModel.requestModule(this.moduleState.moduleId, this.moduleState.moduleName, this.mType, this.moduleState.mUserId, this.moduleState.mUserName, null);
        }
    }

    /**
     * A null or empty newName keeps the current name but still sends a CHANGE_TYPE request. No
     * loading view is shown, and a successful reply only resets mType, since the switch has no
     * CHANGE case.
     */
    public void updateModuleName(String newName) {
        if (NetworkUtils.isNetworkAvailable()) {
            this.mType = BigVEditModuleModel.CHANGE_TYPE;
            if (!StringUtils.isNull(newName)) {
                this.moduleState.moduleName = newName;
            }
            this.editModel.requestModule(this.moduleState.moduleId, this.moduleState.moduleName, this.mType, this.moduleState.mUserId, this.moduleState.mUserName, null);
        }
    }

    /**
     * Sends nothing for a null or empty id list or when offline. A successful reply only resets
     * mType; the caller has already updated the list locally.
     */
    public void deleteThreads(ArrayList<Long> tids) {
        if (NetworkUtils.isNetworkAvailable() && tids != null && tids.size() != 0) {
            this.mType = BigVEditModuleModel.DELETE_ITEM_TYPE;
            this.editModel.requestModule(this.moduleState.moduleId, this.moduleState.moduleName, this.mType, this.moduleState.mUserId, this.moduleState.mUserName, tids);
        }
    }

    /**
     * Used only on entry. Offline, it shows the net-error refresh view instead of loading; note it
     * checks isNetworkConnected while loadModule checks isNetworkAvailable.
     */
    private void loadModuleWithNetCheck(int optype) {
        if (!NetworkUtils.isNetworkConnected()) {
            hideLoadingView(this.editView.getRootView());
            showNetRefreshView(this.editView.getRootView(), getResources().getString(R.string.neterror), true);
            setNetRefreshLayoutMarginTop(true);
            return;
        }
        loadModule(optype);
    }

    @Override
    protected void onNetRefreshButtonClicked() {
        super.onNetRefreshButtonClicked();
        loadModule(BigVEditModuleModel.GET_TYPE);
    }

    @Override
    public void onModuleLoaded(int errorNo, String errorMsg, BigVModuleInfo moduleInfo) {
        if (this.editView != null) {
            hideLoadingView(this.editView.getRootView());
            if (errorNo != 0) {
                return;
            }
            switch (this.mType) {
                case BigVEditModuleModel.ADD_TYPE:
                    // The server-assigned id replaces the entry id so later fetches, renames and
                    // deletes address the new module; an empty returned name keeps the current
                    // title.
                    if (moduleInfo != null) {
                        this.moduleState.moduleId = moduleInfo.getModuleId();
                        if (!StringUtils.isNull(moduleInfo.getModuleName())) {
                            this.moduleState.moduleName = moduleInfo.getModuleName();
                            this.editView.setTitle(this.moduleState.moduleName);
                        }
                    }
                    MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2921004));
                    break;
                case BigVEditModuleModel.GET_TYPE:
                    // The fetched info becomes the shared state that the delete listener and the
                    // network listener read.
                    if (moduleInfo != null) {
                        this.moduleState.moduleInfo = moduleInfo;
                        this.moduleState.moduleName = moduleInfo.getModuleName();
                        this.moduleState.moduleId = moduleInfo.getModuleId();
                        if (moduleInfo.getThreadList() != null) {
                            int len = moduleInfo.getThreadList().size();
                            ArrayList<Long> tids = new ArrayList<>();
                            for (int i = 0; i < len; i++) {
                                if (moduleInfo.getThreadList().get(i) != null) {
                                    tids.add(Long.valueOf(moduleInfo.getThreadList().get(i).tid));
                                }
                            }
                        }
                        this.editView.setModuleInfo(moduleInfo);
                        this.editView.setTitle(this.moduleState.moduleName);
                        break;
                    } else {
                        // A null fetch result returns before the reset, so mType stays GET_TYPE.
                        return;
                    }
            }
            // Reached after an ADD reply, a non-null GET reply, or any other handled type such as
            // CHANGE or DELETE.
            this.mType = 0;
        }
    }

    public BigVModuleState getModuleState() {
        return this.moduleState;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.moduleState != null && outState != null) {
            outState.putLong("module_id", this.moduleState.moduleId);
            outState.putString("module_name", this.moduleState.moduleName);
            // op_type is written here but initData does not read it back.
            outState.putInt("op_type", this.mType);
            outState.putLong("user_id", this.moduleState.mUserId);
            outState.putString("users_name", this.moduleState.mUserName);
        }
    }
}
