package com.baidu.tieba.lego.model;

import android.os.Handler;
import android.os.Looper;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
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
        if (TbadkCoreApplication.isLogin()) {
            form.put("BDUSS", TbadkCoreApplication.getCurrentAccount());
        }
        EXECUTOR.execute(() -> {
            int errorCode;
            String errorMsg;
            JSONObject data = null;
            try {
                JSONObject answer = new JSONObject(post(url.startsWith("http") ? url : TbConfig.SERVER_ADDRESS + url, form));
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

    private static String post(String url, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : form.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }

    /** Gets the answer of one load. */
    public interface LoadDataCallBack {
        void onLoaded(int errorCode, String errorMsg, JSONObject data);
    }
}
