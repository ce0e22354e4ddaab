/*
 * Stores a login flag through SpUtils behind a lazily built singleton.
 */
package com.zensatec.english.http;

import com.zensatec.english.utils.SpUtils;

public class AccountManager {
    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return AccountManagerHolder.instance;
    }

    /**
     * Class initialization creates the instance on the first getInstance call.
     */
    private static class AccountManagerHolder {
        private static final AccountManager instance = new AccountManager();
    }

    public void setUserinfo() {
        // "0" marks the user as logged in
        SpUtils.putString("islogin", "0");
    }

    public boolean isLogin() {
        // A missing key defaults to "1", so the user reads as logged out.
        return SpUtils.getString("islogin", "1").equals("0");
    }
}
