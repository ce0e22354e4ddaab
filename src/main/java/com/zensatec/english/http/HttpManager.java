/*
 * Static helpers set JSON Accept and content-type headers on OkGo requests, then return the same
 * request so calls can chain; being protected, they serve subclasses and classes in this package.
 */
package com.zensatec.english.http;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class HttpManager {

    /**
     * 请求post
     */
    protected static PostRequest addHeader(PostRequest request) {
        request.headers("Accept", "application/json");
        request.headers("Content-type", "application/json");
        return request;
    }

    /**
     * 请求Get
     */
    protected static GetRequest addGetHeader(GetRequest request) {
        request.headers("Accept", "application/json");
        request.headers("Content-type", "application/json");
        return request;
    }

    /**
     * 请求upload
     */
    protected static PostRequest addUploadHeader(PostRequest request) {
        request.headers("Accept", "application/json");
        // Upload requests send multipart/form-data while still asking for a JSON reply.
        request.headers("Content-type", "multipart/form-data");
        return request;
    }
}
