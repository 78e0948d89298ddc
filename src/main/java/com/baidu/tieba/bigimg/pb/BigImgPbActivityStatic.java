/*
 * A static initializer maps BigImgPbActivityConfig to BigImgPbActivity and adds a UrlRouter
 * listener that turns drift-bottle links into a start message for that screen. It runs once, when
 * the class is first initialized.
 */
package com.baidu.tieba.bigimg.pb;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.BigImgPbActivityConfig;
import com.baidu.tbadk.core.util.UrlRouter;
import com.baidu.tbadk.util.UrlParamHelper;

public class BigImgPbActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(BigImgPbActivityConfig.class, BigImgPbActivity.class);
        UrlRouter.UrlDealListener taskMatcher = new UrlRouter.UrlDealListener() {
            @Override
            public int deal(TbPageContext<?> context, String[] stringParams) {
                // Returns 3 for missing input or an unrecognised URL, and 0 after sending the
                // start message. Examples: a "bottle:" link with tid=5 gives thread id 5, and a
                // detail link with pid=7 gives 7. A home link has no id, so the config is built
                // without a thread id, as is a "bottle:" link lacking tid.
                boolean isValidType = true;
                if (context == null || stringParams == null || stringParams.length == 0 || StringUtils.isNull(stringParams[0])) {
                    return 3;
                }
                String url = stringParams[0];
                String threadId = null;
                if (url.contains("bottle:")) {
                    threadId = UrlParamHelper.getParamValue(url, "tid=");
                } else if (url.contains("http://forum.example/n/drift-bottle/detail?") || url.contains("https://forum.example/n/drift-bottle/detail?")) {
                    threadId = UrlParamHelper.getParamValue(url, "pid=");
                } else if (!url.contains("/n/drift-bottle/home")) {
                    isValidType = false;
                }
                if (isValidType) {
                    BigImgPbActivityConfig pbActivityConfig = StringUtils.isNull(threadId) ? new BigImgPbActivityConfig(context.getPageActivity()) : new BigImgPbActivityConfig(context.getPageActivity(), threadId);
                    MessageManager.getInstance().sendMessage(new CustomMessage(2002001, pbActivityConfig));
                    return 0;
                }
                return 3;
            }
        };
        UrlRouter.getInstance().addListener(taskMatcher);
    }
}
