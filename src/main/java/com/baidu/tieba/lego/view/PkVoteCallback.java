package com.baidu.tieba.lego.view;

import com.baidu.tieba.lego.model.LegoDataLoader;

import org.json.JSONObject;

/**
 * The server's answer to a PK vote: a refused vote shows the server's message on the PK view's
 * page. The callback is done with its loader after the one answer.
 */
public class PkVoteCallback implements LegoDataLoader.LoadDataCallBack {
    private final PkView pkView;
    private final LegoDataLoader loader;

    public PkVoteCallback(PkView pkView, LegoDataLoader loader) {
        this.pkView = pkView;
        this.loader = loader;
    }

    @Override
    public void onLoaded(int errorCode, String errorMsg, JSONObject data) {
        this.loader.setLoadDataCallBack(null);
        if (errorCode != 0 && this.pkView.pageContext != null) {
            this.pkView.pageContext.showToast(errorMsg);
        }
    }
}
