/*
 * Connects OkGo to typed results. convertSuccess reads the whole body into a BaseInfoEntity with
 * one shared Gson. onSuccess(entity, call, response) then sends failures to onFailure with their
 * code and message. Otherwise it converts data to mType and calls the abstract onSuccess(T).
 * onFailure and onError only log unless they are overridden.
 */
package com.zensatec.english.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 解析接口返回的 {code, msg, data}：code 为 1 时把 data 解析为 T 交给 onSuccess，否则 onFailure
 */
public abstract class DataCallBack<T> extends AbsCallback<BaseInfoEntity> {
    private static final String TAG = "DataCallBack";
    private static final Gson GSON = new Gson();
    protected Context mContext;
    private final Type mType;

    /**
     * Delegates to the Type constructor, so both paths store their target in mType.
     */
    public DataCallBack(Context context, Class<T> clazz) {
        this(context, (Type) clazz);
    }

    public DataCallBack(Context context, Type type) {
        mContext = context;
        mType = type;
    }

    public abstract void onSuccess(T t);

    public void onFailure(int code, String msg) {
        Log.w(TAG, "onFailure " + code + ": " + msg);
    }

    @Override
    public BaseInfoEntity convertSuccess(Response response) throws Exception {
        return GSON.fromJson(response.body().string(), BaseInfoEntity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(BaseInfoEntity entity, Call call, Response response) {
        if (!entity.isSuccess()) {
            onFailure(entity.getCode(), entity.getMessage());
            return;
        }
        T t;
        try {
            // The unchecked cast holds because T is String on this branch. Absent or JSON-null
            // data gives "", a primitive such as 5 gives "5", and an object or array gives its
            // JSON text.
            if (mType == String.class) {
                t = (T) (entity.data == null || entity.data.isJsonNull() ? ""
                        : entity.data.isJsonPrimitive() ? entity.data.getAsString() : entity.data.toString());
            } else {
                t = GSON.fromJson(entity.data, mType);
            }
        } catch (RuntimeException e) {
            // Gson parse errors are runtime exceptions. They go to onError instead, and
            // onSuccess(T) is not called.
            onError(call, response, e);
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Log.e(TAG, "onError " + call.request().url(), e);
    }
}
