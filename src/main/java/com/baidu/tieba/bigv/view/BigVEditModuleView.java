/*
 * Builds the module editor on the activity's layout and wires its three controls. The rename
 * button passes the typed text to the activity's updateModuleName. The add-thread button sends
 * 2002001 with a picker config built from the activity's module state. A row tap dispatches the
 * row's position. setModuleInfo rebuilds the rows from a module's thread list and keeps that
 * module for the picker's count.
 */
package com.baidu.tieba.bigv.view;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.atomData.BigVSelectThreadActivityConfig;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tieba.R;
import com.baidu.tieba.bigv.controller.BigVEditModuleActivity;
import com.baidu.tieba.bigv.data.BigVModuleState;
import com.baidu.tieba.bigv.model.BigVEditModuleModel;
import com.baidu.tieba.person.BigVModuleInfo;
import com.baidu.tieba.person.ThreadItemData;

/**
 * The module editor's screen: the module name with a rename field, the button that opens the
 * thread picker, and the module's threads; tapping a thread asks (2921009) to delete it.
 */
public class BigVEditModuleView {
    private final TbPageContext<BigVEditModuleActivity> mPageContext;
    private final View mRootView;
    private final TextView mTitle;
    private final EditText mNameEdit;
    private final NoNetworkView mNoNetworkView;
    private final ArrayAdapter<String> mAdapter;
    /**
     * Module last given to setModuleInfo, or null until then.
     */
    private BigVModuleInfo mModuleInfo;

    public BigVEditModuleView(TbPageContext<BigVEditModuleActivity> pageContext) {
        this.mPageContext = pageContext;
        final BigVEditModuleActivity activity = pageContext.getOrignalPage();
        // setContentView must come first, because every findViewById below looks in this layout.
        activity.setContentView(R.layout.bigv_edit_module_activity);
        this.mRootView = activity.findViewById(R.id.bigv_edit_root);
        this.mTitle = (TextView) activity.findViewById(R.id.bigv_module_title);
        this.mNameEdit = (EditText) activity.findViewById(R.id.bigv_module_name_edit);
        this.mNoNetworkView = (NoNetworkView) activity.findViewById(R.id.no_network_view);
        this.mAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        ListView listView = (ListView) activity.findViewById(R.id.bigv_module_thread_list);
        listView.setAdapter(this.mAdapter);
        // The position equals the thread's index in the module's thread list, because
        // setModuleInfo adds titles in list order and the list has no header.
        listView.setOnItemClickListener((parent, view, position, id) ->
                MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<Integer>(2921009, position)));
        activity.findViewById(R.id.bigv_module_rename).setOnClickListener(v -> activity.updateModuleName(this.mNameEdit.getText().toString()));
        activity.findViewById(R.id.bigv_module_add_thread).setOnClickListener(v -> {
            BigVModuleState state = activity.getModuleState();
            // The picker is told how many threads the module already holds; before any module is
            // set the count is 0.
            int count = this.mModuleInfo == null ? 0 : ListUtils.getCount(this.mModuleInfo.getThreadList());
            // The same 2002001 command that the shop's listeners use to open a page, here carrying
            // the picker's config with the add type and the activity's current module and user
            // state.
            MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new BigVSelectThreadActivityConfig(activity,
                    state.moduleId, state.moduleName, BigVEditModuleModel.ADD_TYPE, count, state.mUserId, state.mUserName)));
        });
    }

    public View getRootView() {
        return this.mRootView;
    }

    public void setTitle(String title) {
        this.mTitle.setText(title);
    }

    public void setModuleInfo(BigVModuleInfo moduleInfo) {
        this.mModuleInfo = moduleInfo;
        // Clearing first makes each call a full replace, so setting the module again never
        // duplicates rows; a null module leaves the list empty.
        this.mAdapter.clear();
        if (moduleInfo != null) {
            for (ThreadItemData item : moduleInfo.getThreadList()) {
                this.mAdapter.add(item.title);
            }
        }
    }

    public void setNoNetworkListener(NoNetworkView.NetworkChangeListener listener) {
        this.mNoNetworkView.addNetworkChangeListener(listener);
    }

    public void onChangeSkinType(int skinType) {
        this.mNoNetworkView.onChangeSkinType(this.mPageContext, skinType);
    }

    /**
     * Only the rows are cleared; the listeners set in the constructor stay attached.
     */
    public void destory() {
        this.mAdapter.clear();
    }
}
