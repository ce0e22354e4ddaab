/*
 * Returns the application instance as a Context, for use where no activity is at hand.
 */
package com.zensatec.english.utils;

import android.content.Context;

import com.zensatec.english.LionApplication;

public class UIUtils {
    public static Context getContext() {
        return LionApplication.getInstance();
    }
}
