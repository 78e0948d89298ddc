/*
 * Loading the class registers the video-list and barrage network tasks with the message manager,
 * and maps VideoListActivityConfig to VideoListActivity. Each feed gets both a socket task and an
 * HTTP task. The HTTP URL is built from an API path plus the matching socket command id.
 */
package com.baidu.tieba.VideoList;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.VideoListActivityConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.VideoList.barrage.BarrageListHttpResponseMessage;
import com.baidu.tieba.VideoList.barrage.BarrageListSocketResponseMessage;
import com.baidu.tieba.VideoList.model.VideoListHttpResponseMessage;
import com.baidu.tieba.VideoList.model.VideoListSocketResponseMessage;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

public class VideoListActivityStatic {
    static {
        registerVideoListTasks();
        registerBarrageTasks();
        TbadkCoreApplication.getInst().RegisterIntent(VideoListActivityConfig.class, VideoListActivity.class);
    }

    private static void registerVideoListTasks() {
        TaskRegisterHelper.registerSocketTask(309376, VideoListSocketResponseMessage.class, false, false);
        // The socket command 309376 and the HTTP command 1003103 serve the same feed. The URL is
        // built from the socket id so that the two transports line up.
        String url = TaskRegisterHelper.buildHttpUrl("c/f/video/midPage", 309376);
        TbHttpMessageTask tbHttpMessageTask = new TbHttpMessageTask(1003103, url);
        // This HTTP task is set to need neither login nor tbs, to skip the common parameters and
        // to not use the current BDUSS.
        tbHttpMessageTask.setIsNeedLogin(false);
        tbHttpMessageTask.setIsNeedTbs(false);
        tbHttpMessageTask.setIsNeedAddCommenParam(false);
        tbHttpMessageTask.setIsUseCurrentBDUSS(false);
        tbHttpMessageTask.setResponsedClass(VideoListHttpResponseMessage.class);
        MessageManager.getInstance().registerTask(tbHttpMessageTask);
    }

    private static void registerBarrageTasks() {
        TaskRegisterHelper.registerSocketTask(309406, BarrageListSocketResponseMessage.class, false, false);
        String url = TaskRegisterHelper.buildHttpUrl("c/f/video/getBarrageList", 309406);
        // The barrage HTTP task keeps all of the task's default request flags and only sets its
        // response class.
        TbHttpMessageTask tbHttpMessageTask = new TbHttpMessageTask(1003180, url);
        tbHttpMessageTask.setResponsedClass(BarrageListHttpResponseMessage.class);
        MessageManager.getInstance().registerTask(tbHttpMessageTask);
    }
}
