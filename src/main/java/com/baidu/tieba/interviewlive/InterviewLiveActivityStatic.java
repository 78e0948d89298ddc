/*
 * Registers, once when the class is loaded, everything the interview live page needs: the
 * config-to-activity intent mapping, a socket task and an HTTP task under the same two command ids
 * that InterviewLiveRequestMessage and the model's net listener use, and a URL scheme handler. The
 * handler reads the thread, task and forum values from a parsed link and starts the activity
 * through its config. All of this runs in the static initializer, so nothing is registered until
 * the class is first loaded.
 */
package com.baidu.tieba.interviewlive;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.lib.util.BdLog;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.InterviewLiveActivityConfig;
import com.baidu.tbadk.core.util.UrlRouter;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

import java.util.Map;

public class InterviewLiveActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(InterviewLiveActivityConfig.class, InterviewLiveActivity.class);

        // Socket replies decode into InterviewLiveSocketResponseMessage. The HTTP task below uses
        // the paired command id, so either transport produces a response that the model's listener
        // accepts.
        TaskRegisterHelper.registerSocketTask(309262, InterviewLiveSocketResponseMessage.class, false, false);
        String interviewLiveCmdPath = TaskRegisterHelper.buildHttpUrl("c/b/star/getInterview", 309262);
        TbHttpMessageTask interviewLiveMessageTask = new TbHttpMessageTask(1003200, interviewLiveCmdPath);
        interviewLiveMessageTask.setResponsedClass(InterviewLiveHttpResponseMessage.class);
        MessageManager.getInstance().registerTask(interviewLiveMessageTask);

        UrlRouter.SchemeHandler scheme = new UrlRouter.SchemeHandler() {
            @Override
            public void handle(TbPageContext<?> pageContext, Map<String, String> keyValues) {
                // A null page context or parameter map makes the link do nothing.
                if (pageContext != null && keyValues != null) {
                    String threadId = keyValues.get("thread_id");
                    String taskId = keyValues.get("task_id");
                    String forumId = keyValues.get("forum_id");
                    String forumName = keyValues.get("forum_name");
                    int isTop = 0;
                    int isGood = 0;
                    // A non-numeric or missing value leaves the flag at 0 and is only logged.
                    // Integer.parseInt throws NumberFormatException on null as well, so a missing
                    // is_top or is_good key is covered.
                    try {
                        isTop = Integer.parseInt(keyValues.get("is_top"));
                    } catch (NumberFormatException e) {
                        BdLog.e("Invalid value for is_top");
                    }
                    try {
                        isGood = Integer.parseInt(keyValues.get("is_good"));
                    } catch (NumberFormatException e) {
                        BdLog.e("Invalid value for is_good");
                    }

                    // Empty thread, task or forum keys reach the config as null.
                    new InterviewLiveActivityConfig(pageContext.getPageActivity())
                            .createNormalCfg(threadId, taskId, forumId, forumName, isTop, isGood)
                            .start();
                }
            }
        };
        UrlRouter.getInstance().registerScheme("ppinterview:", scheme);
    }

}
