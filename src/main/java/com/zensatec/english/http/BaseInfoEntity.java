/*
 * Wraps a server reply: code, message and unparsed JSON data.
 */
package com.zensatec.english.http;

import com.google.gson.JsonElement;

public class BaseInfoEntity {

    private int code;
    private String msg;
    public JsonElement data;

    public boolean isSuccess() {
        // Only code 1 succeeds; an unset code stays 0 and fails.
        return 1 == code;
    }

    public boolean hasResult() {
        return data != null;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

}
