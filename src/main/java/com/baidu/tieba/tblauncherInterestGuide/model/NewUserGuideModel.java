/*
 * Loads the interest guide's data as CMD_INTEREST_FRS and hands it to the LoadDataCallback. The
 * constructor registers the HTTP task once and listens for its answer; LoadData sends the request;
 * the answer is parsed in the background by InterestFrsResponsedMessage into InterestFrsData. The
 * model keeps the last data that loaded without error, and the error code and text of the latest
 * answer.
 */
package com.baidu.tieba.tblauncherInterestGuide.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.base.LoadDataCallback;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.lib.orm.json.model.base.JsonObjectParser;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.tblauncherInterestGuide.data.InterestFrsData;

import org.json.JSONObject;

/**
 * Loads the interest guide's tags and their forum cards (is_like for the signed-in user) from
 * c/f/guide/interestFrs; the callback hears the data, or null when the load failed.
 */
public class NewUserGuideModel extends BdBaseModel<Object> {
    public static final int CMD_INTEREST_FRS = 1001860;
    private InterestFrsData mInterestFrsData;
    private LoadDataCallback mCallback;

    public NewUserGuideModel(TbPageContext<?> pageContext) {
        super(pageContext);
        // The task is registered only if no task for this cmd exists, so making several models
        // does not register it again.
        if (MessageManager.getInstance().findTask(CMD_INTEREST_FRS) == null) {
            TbHttpMessageTask task = new TbHttpMessageTask(CMD_INTEREST_FRS, TbConfig.SERVER_ADDRESS + "c/f/guide/interestFrs");
            task.setResponsedClass(InterestFrsResponsedMessage.class);
            MessageManager.getInstance().registerTask(task);
        }
        registerListener(new HttpMessageListener(CMD_INTEREST_FRS, true) {
            @Override
            public void onMessage(HttpResponsedMessage responsedMessage) {
                // The error code and text of each answer are kept on the model, whether it failed
                // or not.
                mErrorCode = responsedMessage.getError();
                mErrorString = responsedMessage.getErrorString();
                InterestFrsData data = ((InterestFrsResponsedMessage) responsedMessage).mData;
                // A failed load leaves the data of an earlier good load in place.
                if (mErrorCode == 0 && data != null) {
                    mInterestFrsData = data;
                }
                if (mCallback != null) {
                    // The callback gets null on any error, and also when error 0 came with no
                    // parsed data.
                    mCallback.onLoaded(mErrorCode == 0 ? data : null);
                }
            }
        });
    }

    public InterestFrsData getInterestFrsData() {
        return this.mInterestFrsData;
    }

    public void setLoadDataCallBack(LoadDataCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public boolean LoadData() {
        // The task's common parameters carry the signed-in user as BDUSS.
        sendMessage(new HttpMessage(CMD_INTEREST_FRS));
        return true;
    }

    @Override
    public boolean cancelLoadData() {
        // Cancels this model's pending request, so the callback is not reached for it.
        cancelMessage();
        return true;
    }

    /** The server's JSON reply: error_code, error_msg and tag_list. */
    public static class InterestFrsResponsedMessage extends JsonHttpResponsedMessage {
        InterestFrsData mData;

        public InterestFrsResponsedMessage(int cmd) {
            super(cmd);
        }

        @Override
        public void decodeLogicInBackGround(int cmd, JSONObject json) {
            // Parses only a reply without error; otherwise mData stays null and the listener
            // passes null on.
            if (json != null && getError() == 0) {
                // Fields are filled by name, so tag_list, bid, card_list and the others must match
                // the JSON keys.
                this.mData = (InterestFrsData) JsonObjectParser.objectWithJson(json, InterestFrsData.class);
            }
        }
    }
}
