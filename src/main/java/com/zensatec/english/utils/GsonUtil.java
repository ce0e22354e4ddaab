/*
 * Turns any object into a JSON string with one shared Gson instance.
 */
package com.zensatec.english.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String serializedToJson(Object object) {
        return GSON.toJson(object);
    }
}
