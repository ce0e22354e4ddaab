/*
 * Carries a login result as an int registered flag plus a UserInfo object, both reached through
 * plain getters and setters.
 */
package com.zensatec.english.entity;

public class LoginEntity {

    private int registered;
    private UserInfo userinfo;

    public int getRegistered() {
        return registered;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }
    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
