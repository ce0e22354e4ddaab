/*
 * Holds state for the whole process. onCreate publishes the Application as the static instance, so
 * getInstance returns null before that point. The two static, mutable id sets are shared by all
 * code in the process.
 */
package com.zensatec.english;

import android.app.Application;

import java.util.HashSet;

public class LionApplication extends Application {
    private static LionApplication instance;
    /** 出题时选中的题库题目 id */
    public static HashSet<Integer> chooseSet = new HashSet<>();
    /** 出题时选中的老师自出题目 id */
    public static HashSet<Integer> chooseTeachSet = new HashSet<>();

    public static LionApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
