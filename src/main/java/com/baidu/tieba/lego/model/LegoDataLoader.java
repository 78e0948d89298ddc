package com.baidu.tieba.lego.model;

import android.os.Handler;
import android.os.Looper;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a lego card's parameters to the card's own URL (a path on the app's server, or a full URL)
 * with the signed-in account, and hands the JSON answer (error_code, error_msg, data) to its
 * callback on the main thread. An unreachable server answers error -1.
 */
public class LegoDataLoader {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final TbPageContext<?> pageContext;
    private LoadDataCallBack callBack;

    public LegoDataLoader(TbPageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public void setLoadDataCallBack(LoadDataCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadData(final String url, final HashMap<String, String> params) {
        final HashMap<String, String> form = new HashMap<>(params);
        final String target = url.startsWith("http") ? url : TbConfig.SERVER_ADDRESS + url;
        if (TbadkCoreApplication.isLogin() && target.startsWith(TbConfig.SERVER_ADDRESS)) {
            form.put("BDUSS", TbadkCoreApplication.getCurrentAccount());
        }
        EXECUTOR.execute(() -> {
            int errorCode;
            String errorMsg;
            JSONObject data = null;
            try {
                byte[] reply = MessageManager.post(target,
                        "application/x-www-form-urlencoded", MessageManager.formBody(form));
                JSONObject answer = new JSONObject(new String(reply, "UTF-8"));
                errorCode = answer.optInt("error_code");
                errorMsg = answer.optString("error_msg");
                data = answer.optJSONObject("data");
            } catch (Exception e) {
                errorCode = -1;
                errorMsg = String.valueOf(e.getMessage());
            }
            final int code = errorCode;
            final String msg = errorMsg;
            final JSONObject result = data;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (this.callBack != null) {
                    this.callBack.onLoaded(code, msg, result);
                }
            });
        });
    }

    /** Gets the answer of one load. */
    public interface LoadDataCallBack {
        void onLoaded(int errorCode, String errorMsg, JSONObject data);
    }
}
