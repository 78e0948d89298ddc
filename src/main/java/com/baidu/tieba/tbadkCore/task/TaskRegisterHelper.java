/*
 * Builds a request's HTTP address from the server address, a path and its socket cmd, and
 * registers HTTP or socket tasks with the shared MessageManager. Each helper sets every option on
 * a new task before registering it, then returns the task so the caller can keep a handle on it.
 */
package com.baidu.tieba.tbadkCore.task;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.framework.task.SocketMessageTask;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;

/**
 * Registers a request's routes: its HTTP task at the server address, and its socket task.
 * Registering again replaces the earlier task of that cmd.
 */
public class TaskRegisterHelper {
    /**
     * Joins the server address, the path and "?cmd=" with the socket cmd; for example, path "c/x"
     * and socketCmd 5 give SERVER_ADDRESS + "c/x?cmd=5", so the path must not carry its own query.
     */
    public static String buildHttpUrl(String path, int socketCmd) {
        return TbConfig.SERVER_ADDRESS + path + "?cmd=" + socketCmd;
    }

    /**
     * The task is keyed by httpCmd while its address carries socketCmd, so one request has an HTTP
     * route that names its socket command; the four flags and the response class are set before
     * registerTask, so the manager only ever sees the finished task.
     */
    public static TbHttpMessageTask registerTask(int socketCmd, int httpCmd, String path, Class<? extends HttpResponsedMessage> responsedClass,
                                                 boolean isNeedLogin, boolean isNeedTbs, boolean isNeedAddCommenParam, boolean isUseCurrentBDUSS) {
        TbHttpMessageTask task = new TbHttpMessageTask(httpCmd, buildHttpUrl(path, socketCmd));
        task.setIsNeedLogin(isNeedLogin);
        task.setIsNeedTbs(isNeedTbs);
        task.setIsNeedAddCommenParam(isNeedAddCommenParam);
        task.setIsUseCurrentBDUSS(isUseCurrentBDUSS);
        task.setResponsedClass(responsedClass);
        MessageManager.getInstance().registerTask(task);
        return task;
    }

    public static SocketMessageTask registerSocketTask(int cmd, Class<? extends SocketResponsedMessage> responsedClass, boolean needAck, boolean needCompress) {
        // Keyed by cmd alone, with the response class, ack and compression set before registering.
        SocketMessageTask task = new SocketMessageTask(cmd);
        task.setResponsedClass(responsedClass);
        task.setNeedAck(needAck);
        task.setNeedCompress(needCompress);
        MessageManager.getInstance().registerTask(task);
        return task;
    }
}
