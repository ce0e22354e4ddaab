package com.zensatec.english.http;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.zensatec.english.utils.GsonUtil;

import java.io.File;
import java.util.Map;

public class HttpUtil extends HttpManager {

    /**
     * The server every URL in the app points at. The system property "english.server" (for
     * example http://127.0.0.1:8080), when set, replaces the scheme, host and port of the URL.
     */
    public static String url(String url) {
        String server = System.getProperty("english.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]+", server.replaceFirst("/+$", ""));
    }

    /**
     * 请求post，参数以 JSON 提交
     */
    public static PostRequest sendPost(Context context, String url, Map<String, Object> params) {
        return addHeader(OkGo.post(url(url)).tag(context).upJson(GsonUtil.serializedToJson(params)));
    }

    /**
     * 上传文件，参数以 multipart/form-data 提交
     */
    public static PostRequest sendUploadPost(Context context, String url, Map<String, Object> params) {
        PostRequest request = OkGo.post(url(url)).tag(context);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof File) {
                request.params(entry.getKey(), (File) entry.getValue());
            } else {
                request.params(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return addUploadHeader(request);
    }
}
