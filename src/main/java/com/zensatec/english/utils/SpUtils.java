/*
 * Reads and writes string and int values in the private preferences file named english, fetched
 * from the application instance on each call. Writes use apply, so a read that follows sees the
 * new value at once while the disk write happens later. clear wipes every key in that file.
 */
package com.zensatec.english.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensatec.english.LionApplication;

/**
 * SharedPreferences 工具类
 */
public class SpUtils {

    private static SharedPreferences sp() {
        return LionApplication.getInstance().getSharedPreferences("english", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
