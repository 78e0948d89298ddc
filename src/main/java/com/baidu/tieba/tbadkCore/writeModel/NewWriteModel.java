/*
 * Sends a post as CMD_POST_ADD and reports the result to the WriteCallback. startPostWrite fills
 * the form from the current WriteData; without images it sends at once, otherwise a background
 * task uploads the chosen files, builds the "pics" JSON and sends on the main thread. The answer
 * is decoded by PostAddResponsedMessage and reaches onPosted through the listener set up in the
 * constructor. setWriteData (and setHasImage, when there are images) must come before
 * startPostWrite, since the form is read from them at that moment.
 */
package com.baidu.tieba.tbadkCore.writeModel;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.coreExtra.data.VcodeInfoData;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.ImageUploader;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Sends a post (a reply of type 1, or a new thread) to the server's "c/c/post/add" as a form:
 * the user (account setting tb.account), where it goes, its text, its images (uploaded first
 * through ImageUploader, then named in "pics" as JSON [{picId, url, width, height}]), its voice
 * and the answer to a code. The JSON answer says whether it went out, or the code it must answer,
 * and the user's anti state ("anti", the fields of AntiData).
 */
public class NewWriteModel extends BdBaseModel<Object> {
    public static final int CMD_POST_ADD = 1001601;
    /**
     * Read when sending and handed back unchanged in the callback, so the caller can tell which
     * post an answer belongs to.
     */
    private WriteData mWriteData;
    /**
     * Images are uploaded only when this is true and the WriteData also holds at least one image.
     */
    private boolean mHasImage;
    private WriteCallback mWriteCallback;

    static {
        // Runs once, when the class is first loaded, so every instance's messages of CMD_POST_ADD
        // find their address and response class.
        TbHttpMessageTask task = new TbHttpMessageTask(CMD_POST_ADD, TbConfig.SERVER_ADDRESS + "c/c/post/add");
        task.setResponsedClass(PostAddResponsedMessage.class);
        MessageManager.getInstance().registerTask(task);
    }

    public NewWriteModel(BaseActivity<?> activity) {
        super(activity.getPageContext());
        // Only answers decoded as PostAddResponsedMessage are passed on; any other message of this
        // cmd is dropped.
        registerListener(new HttpMessageListener(CMD_POST_ADD, true) {
            @Override
            public void onMessage(HttpResponsedMessage responsedMessage) {
                if (responsedMessage instanceof PostAddResponsedMessage) {
                    onPosted((PostAddResponsedMessage) responsedMessage);
                }
            }
        });
    }

    public void setWriteCallback(WriteCallback callback) {
        this.mWriteCallback = callback;
    }

    public WriteData getWriteData() {
        return this.mWriteData;
    }

    public void setWriteData(WriteData writeData) {
        this.mWriteData = writeData;
    }

    public void setHasImage(boolean hasImage) {
        this.mHasImage = hasImage;
    }

    /** A post can go out while a network is up. */
    public boolean canPost() {
        return NetworkUtils.isNetworkAvailable();
    }

    public boolean startPostWrite() {
        // Captured once, so a later setWriteData does not change a post whose upload is already
        // running.
        final WriteData data = this.mWriteData;
        if (data == null) {
            return false;
        }
        final HttpMessage message = new HttpMessage(CMD_POST_ADD);
        message.addParam("user_id", TbadkCoreApplication.getCurrentAccount());
        message.addParam("type", data.getType());
        message.addParam("tid", data.getThreadId());
        message.addParam("task_id", data.getTaskId());
        message.addParam("fid", data.getForumId());
        message.addParam("kw", data.getForumName());
        message.addParam("is_interview_live", data.isInterviewLive() ? 1 : 0);
        message.addParam("content", data.getContent());
        message.addParam("voice_md5", data.getVoice());
        message.addParam("during_time", data.getVoiceDuringTime());
        message.addParam("vcode_md5", data.getVcodeMD5());
        // Text-only posts skip the upload and go out at once; the return of true means the post
        // was started, not that it succeeded.
        if (!this.mHasImage || data.getWriteImagesInfo() == null || data.getWriteImagesInfo().size() == 0) {
            sendMessage(message);
            return true;
        }
        new BdAsyncTask<Void, Integer, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Uploads every chosen file first; the loop below then reads the server's picture
                // info stored on each file.
                new ImageUploader("interviewLive").uploadImages(data.getWriteImagesInfo(), false);
                JSONArray pics = new JSONArray();
                try {
                    for (ImageFileInfo file : data.getWriteImagesInfo().getChosedFiles()) {
                        // One file without server picture info fails the whole post, so a post
                        // never goes out with some of its images missing.
                        if (file.serverPicInfo != null && file.serverPicInfo.bigPic != null) {
                            pics.put(new JSONObject().put("picId", file.serverPicInfo.picId).put("url", file.serverPicInfo.bigPic.picUrl)
                                    .put("width", file.serverPicInfo.bigPic.width).put("height", file.serverPicInfo.bigPic.height));
                        } else {
                            return null;
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error while building the list is thrown on as an unchecked exception
                    // instead of being reported as a failed post.
                    throw new IllegalStateException(e);
                }
                return pics.toString();
            }

            @Override
            protected void onPostExecute(String pics) {
                // An upload failure reports code -1 with the network error text and no vcode or
                // anti state; the message is never sent.
                if (pics == null) {
                    if (mWriteCallback != null) {
                        mWriteCallback.callback(false, new PostWriteCallBackData(-1, TbadkCoreApplication.getInst().getString(R.string.neterror), null, null, null, null), null, data, null);
                    }
                    return;
                }
                // The picture list is added only after the upload, so the form goes out complete.
                message.addParam("pics", pics);
                sendMessage(message);
            }
        }.execute();
        return true;
    }


    private void onPosted(PostAddResponsedMessage message) {
        if (this.mWriteCallback == null) {
            return;
        }
        // A framework-level error (network, decode) wins over the server's error_code and
        // error_msg; otherwise the server's values are used.
        PostWriteCallBackData data = new PostWriteCallBackData(message.hasError() ? message.getError() : message.errorCode,
                message.hasError() ? message.getErrorString() : message.errorString, message.postId, message.preMsg, message.colorMsg, message.accessState);
        // Success needs both no framework error and a server error_code of 0.
        boolean success = !message.hasError() && message.errorCode == 0;
        this.mWriteCallback.callback(success, data, message.vcode, this.mWriteData, message.antiData);
    }

    @Override
    protected boolean LoadData() {
        return startPostWrite();
    }

    @Override
    public boolean cancelLoadData() {
        // Cancels this model's pending messages; an upload already running in the background is
        // not stopped here.
        cancelMessage();
        return true;
    }

    /** Hears how a post went: its answer, the code it must answer (or null), what was sent, the anti state. */
    public interface WriteCallback {
        void callback(boolean isSuccess, PostWriteCallBackData data, VcodeInfoData vcode, WriteData writeData, AntiData antiData);
    }

    /** The JSON answer of "c/c/post/add". */
    public static class PostAddResponsedMessage extends HttpResponsedMessage {
        /**
         * Filled by decodeInBackGround; fields missing from the reply stay null, or 0 for
         * errorCode.
         */
        int errorCode;
        String errorString;
        String postId;
        String preMsg;
        String colorMsg;
        String accessState;
        VcodeInfoData vcode;
        AntiData antiData;

        public PostAddResponsedMessage() {
            super(CMD_POST_ADD);
        }

        @Override
        public void decodeInBackGround(int cmd, byte[] data) throws Exception {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // getInt throws when error_code is missing or not a number, which fails the decode.
            this.errorCode = json.getInt("error_code");
            this.errorString = json.optString("error_msg");
            // The null default keeps an absent pid as null rather than an empty string.
            this.postId = json.optString("pid", null);
            JSONObject msg = json.optJSONObject("msg");
            if (msg != null) {
                this.preMsg = msg.optString("pre_msg", null);
                this.colorMsg = msg.optString("color_msg", null);
            }
            JSONObject anti = json.optJSONObject("anti");
            if (anti != null) {
                this.antiData = new AntiData();
                this.antiData.parserJson(anti);
            }
            JSONObject info = json.optJSONObject("info");
            if (info != null) {
                this.accessState = info.optString("access_state", null);
                // A code is built only when need_vcode is 1; otherwise vcode stays null, which the
                // callback takes as no code to answer.
                if (info.optInt("need_vcode") == 1) {
                    this.vcode = new VcodeInfoData(info.optString("vcode_type"), info.optString("vcode_md5"), info.optString("vcode_pic_url"), info.optString("vcode_extra"));
                }
            }
        }
    }
}
