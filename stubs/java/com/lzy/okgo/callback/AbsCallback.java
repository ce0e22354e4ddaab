// Stand-in for OkGo 2.x's callback base (see com.lzy.okgo.OkGo).
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Runs on OkHttp's thread: turns the response into the result. */
    public abstract T convertSuccess(Response response) throws Exception;

    /** Main thread. */
    public abstract void onSuccess(T t, Call call, Response response);

    /** Main thread: transport errors, HTTP errors and conversion errors. */
    public void onError(Call call, Response response, Exception e) {
    }
}
