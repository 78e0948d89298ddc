package com.baidu.tbadk.task;

import com.baidu.adp.framework.task.HttpMessageTask;

/**
 * An HTTP task of the app's own server, with the flags saying what the request carries: the
 * sign-in requirement, the tbs token and the current BDUSS (all on unless a registrar turns them
 * off), beside the common parameters of every HTTP task.
 */
public class TbHttpMessageTask extends HttpMessageTask {
    private boolean mIsNeedLogin = true;
    private boolean mIsNeedTbs = true;
    private boolean mIsUseCurrentBDUSS = true;

    public TbHttpMessageTask(int cmd, String url) {
        super(cmd, url);
    }

    /** A form post carries the signed-in user as BDUSS, unless the task turns that off or one is set. */
    @Override
    public void addCommonParams(java.util.Map<String, String> params) {
        String account = com.baidu.tbadk.core.TbadkCoreApplication.getCurrentAccount();
        if (this.mIsUseCurrentBDUSS && account != null && !params.containsKey("BDUSS")) {
            params.put("BDUSS", account);
        }
    }

    public void setIsNeedLogin(boolean isNeedLogin) {
        this.mIsNeedLogin = isNeedLogin;
    }

    public void setIsNeedTbs(boolean isNeedTbs) {
        this.mIsNeedTbs = isNeedTbs;
    }

    public void setIsUseCurrentBDUSS(boolean isUseCurrentBDUSS) {
        this.mIsUseCurrentBDUSS = isUseCurrentBDUSS;
    }
}
