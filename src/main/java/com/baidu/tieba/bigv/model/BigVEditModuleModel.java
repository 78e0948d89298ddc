/*
 * Sends user-module requests, with the operation chosen by an op type code, and reports each
 * outcome to a single ModuleLoadListener. The constructor registers an HTTP route (command
 * 1003326) and a socket task (command 309462) for the same request, plus one listener for both
 * reply types. requestModule validates its arguments before building a RequestModuleMessage. A
 * reply must pass a tag check; failures go straight to the callback with a toast, and successes go
 * through handleResponse, which pulls the BigVModuleInfo from whichever reply type arrived.
 */
package com.baidu.tieba.bigv.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.task.SocketMessageTask;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.CoreSettings;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.bigv.netmessage.RequestModuleMessage;
import com.baidu.tieba.bigv.netmessage.ResponseHttpModuleMessage;
import com.baidu.tieba.bigv.netmessage.ResponseSocketModuleMessage;
import com.baidu.tieba.person.BigVModuleInfo;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

import java.util.List;

public class BigVEditModuleModel extends BdBaseModel<TbPageContext> {
    /**
     * Operation codes sent as op_type. isValidRequest adds a check for 1 (module name required), 3
     * (non-empty thread id list) and 5 (positive module id); 2 and 4 need only a positive user id.
     */
    public static final int DELETE_ALL_TYPE = 4;
    public static final int DELETE_ITEM_TYPE = 3;
    public static final int CHANGE_TYPE = 2;
    public static final int ADD_TYPE = 1;
    public static final int GET_TYPE = 5;
    private TbPageContext<?> pageContext;
    private ModuleLoadListener callback;
    /**
     * Receives both the HTTP and the socket reply, since either transport may carry the request;
     * other message types are ignored.
     */
    private NetMessageListener netMessageListener = new NetMessageListener(1003326, 309462) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            if (responsedMessage != null && ((responsedMessage instanceof ResponseSocketModuleMessage) || (responsedMessage instanceof ResponseHttpModuleMessage))) {
                // Replies whose original message's tag is not this model's unique_id are dropped,
                // so another model instance using the same commands does not receive them here.
                if (responsedMessage.getOrginalMessage().getTag() != BigVEditModuleModel.this.unique_id) {
                    return;
                }
                // On a nonzero error the server text, if any, is shown as a toast, and the
                // callback gets the code and text with null module info; handleResponse is
                // skipped.
                if (responsedMessage.getError() != 0) {
                    if (!StringUtils.isNull(responsedMessage.getErrorString())) {
                        BigVEditModuleModel.this.pageContext.showToast(responsedMessage.getErrorString());
                    }
                    if (BigVEditModuleModel.this.callback != null) {
                        BigVEditModuleModel.this.callback.onModuleLoaded(responsedMessage.getError(), responsedMessage.getErrorString(), null);
                        return;
                    }
                    return;
                }
                BigVEditModuleModel.this.handleResponse(responsedMessage);
            }
        }
    };

    /**
     * Registration happens in the constructor, so each instance adds its own route, task and
     * listener; destory removes only the listener.
     */
    public BigVEditModuleModel(TbPageContext tbPageContext) {
        super(tbPageContext);
        this.pageContext = tbPageContext;
        registerHttpRoute();
        registerSocketTask();
        registerListener(this.netMessageListener);
    }

    public void setListener(ModuleLoadListener moduleLoadListener) {
        this.callback = moduleLoadListener;
    }

    private void registerSocketTask() {
        SocketMessageTask socketMessageTask = new SocketMessageTask(309462);
        socketMessageTask.setNeedAck(true);
        socketMessageTask.setResponsedClass(ResponseSocketModuleMessage.class);
        socketMessageTask.setNeedCompress(false);
        MessageManager.getInstance().registerTask(socketMessageTask);
    }

    private void registerHttpRoute() {
        TaskRegisterHelper.registerTask(309462, 1003326, "c/u/user/userModule", ResponseHttpModuleMessage.class, true, true, true, true);
    }

    /**
     * Cancels this model's pending messages and always returns false.
     */
    public boolean cancelLoadData() {
        cancelMessage();
        return false;
    }

    protected boolean LoadData() {
        return false;
    }

    /**
     * Invalid arguments never reach the network: the callback instead gets error 1, an empty
     * message and null info.
     */
    public void requestModule(long moduleId, String moduleName, int opType, long userId, String userName, List<Long> threadIds) {
        if (isValidRequest(userId, userName, moduleId, moduleName, opType, threadIds)) {
            sendRequest(moduleId, moduleName, opType, userId, userName, threadIds);
        } else {
            notifyFailure();
        }
    }

    /**
     * Every op needs userId above zero. Example: opType 3 with userId 7 and thread ids [12]
     * passes, and fails with an empty list; opType 2 with userId 7 passes whatever the other
     * arguments are; userId 0 fails for every op type.
     */
    private boolean isValidRequest(long userId, String userName, long moduleId, String moduleName, int opType, List<Long> threadIds) {
        if (userId > 0) {
            switch (opType) {
                case ADD_TYPE:
                    return !StringUtils.isNull(moduleName);
                case DELETE_ITEM_TYPE:
                    return (threadIds == null || threadIds.size() == 0) ? false : true;
                case GET_TYPE:
                    return moduleId > 0;
                default:
                    return true;
            }
        }
        return false;
    }

    private void sendRequest(long moduleId, String moduleName, int opType, long userId, String userName, List<Long> threadIds) {
        RequestModuleMessage requestModuleMessage = new RequestModuleMessage();
        // Screen density, width, height and the image quality setting are read at send time and
        // attached to every request, whatever the op type.
        double density = TbadkCoreApplication.getInst().getApp().getResources().getDisplayMetrics().density;
        int screenWidth = UiUtils.getScreenWidth(TbadkCoreApplication.getInst().getApp());
        int screenHeight = UiUtils.getScreenHeight(TbadkCoreApplication.getInst().getApp());
        int viewImageQuality = CoreSettings.getInstance().getViewImageQuality();
        requestModuleMessage.setModuleId(moduleId);
        requestModuleMessage.setModuleName(moduleName);
        requestModuleMessage.setScrH(screenHeight);
        requestModuleMessage.setScrW(screenWidth);
        requestModuleMessage.setSrcDip(density);
        requestModuleMessage.setQType(viewImageQuality);
        requestModuleMessage.setOp_type(opType);
        requestModuleMessage.setUser_id(userId);
        requestModuleMessage.setUser_name(userName);
        requestModuleMessage.setThread_ids(threadIds);
        sendMessage(requestModuleMessage);
    }

    private void notifyFailure() {
        if (this.callback != null) {
            this.callback.onModuleLoaded(1, "", null);
        }
    }

    /**
     * A reply is an instance of one of the two response classes, so at most one branch sets the
     * info. A success with no thread_module still calls back with code 0 and null info.
     */
    private void handleResponse(ResponsedMessage<?> responsedMessage) {
        BigVModuleInfo bigVModuleInfo = null;
        if (responsedMessage == null) {
            return;
        }
        if ((responsedMessage instanceof ResponseHttpModuleMessage) && ((ResponseHttpModuleMessage) responsedMessage).getThreadModuleData() != null) {
            bigVModuleInfo = ((ResponseHttpModuleMessage) responsedMessage).getThreadModuleData();
        }
        if ((responsedMessage instanceof ResponseSocketModuleMessage) && ((ResponseSocketModuleMessage) responsedMessage).getEditModuleData() != null) {
            bigVModuleInfo = ((ResponseSocketModuleMessage) responsedMessage).getEditModuleData();
        }
        if (this.callback == null) {
            return;
        }
        this.callback.onModuleLoaded(0, "", bigVModuleInfo);
    }

    /**
     * Pending requests are cancelled before the listener is removed; the HTTP route and socket
     * task stay registered.
     */
    public void destory() {
        cancelLoadData();
        MessageManager.getInstance().unRegisterListener(this.netMessageListener);
    }

    /**
     * Called once per request outcome: code 0 with decoded info (possibly null) on success, the
     * server code on failure, or 1 when validation fails.
     */
    public interface ModuleLoadListener {
        void onModuleLoaded(int errorCode, String errorString, BigVModuleInfo bigVModuleInfo);
    }
}
