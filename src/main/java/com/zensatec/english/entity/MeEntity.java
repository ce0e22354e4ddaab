/*
 * Profile response: a nested UserInfo plus the msgnum integer.
 */
package com.zensatec.english.entity;

public class MeEntity {
    private UserInfo userinfo;
    private int msgnum;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public int getMsgnum() {
        return msgnum;
    }
}
