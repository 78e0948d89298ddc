package com.baidu.tbadk.core.util;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A plain GET of a URL (as a click count of an ad). The request's flags say whether the app's
 * common parameters and the user's BDUSS go with it; this build sends neither to other hosts.
 */
public class HttpRequest {
    private final String mUrl;
    private final NetContext mNetContext = new NetContext();

    public HttpRequest(String url) {
        this.mUrl = url;
    }

    public NetContext getNetContext() {
        return this.mNetContext;
    }

    /** The reply's status, or -1 when the URL could not be reached. */
    public int execute() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(this.mUrl).openConnection();
            int code = connection.getResponseCode();
            if (code >= 400) {
                connection.disconnect();
                return code;
            }
            try (InputStream in = connection.getInputStream()) {
                while (in.read() >= 0) {
                }
            }
            return code;
        } catch (Exception e) {
            return -1;
        }
    }

    public static class NetContext {
        private final Request mRequest = new Request();

        public Request getRequest() {
            return this.mRequest;
        }
    }

    public static class Request {
        public boolean mIsNeedAddCommenParam = true;
        public boolean mIsUseCurrentBDUSS = true;
    }
}
