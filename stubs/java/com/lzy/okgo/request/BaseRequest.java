// Stand-in for OkGo 2.x's request base (see com.lzy.okgo.OkGo).
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract Request.Builder builder();

    public <T> void execute(AbsCallback<T> callback) {
        // Unlike OkGo 2.x, no cache mode is consulted and the callback gets no onBefore or onAfter
        // call: only conversion, then onSuccess or onError.
        Request request = builder().url(url).headers(Headers.of(headers)).tag(tag).build();
        OkGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkGo.getDelivery().post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    T t = callback.convertSuccess(r);
                    OkGo.getDelivery().post(() -> callback.onSuccess(t, call, r));
                } catch (Exception e) {
                    OkGo.getDelivery().post(() -> callback.onError(call, response, e));
                }
            }
        });
    }
}
