/*
 * User record parsed by Gson. identity, ver and sex are raw ints, while id, vip, year and month
 * are strings that callers must compare as text. Changing a field's type changes how the matching
 * key is read.
 */
package com.zensatec.english.entity;

public class UserInfo {
    private String token;
    private String id;
    private int identity;
    private String avator;
    private String mobile;
    private String username;
    private int ver;
    private String vip;
    private int sex;
    private String year;
    private String month;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public int getIdentity() {
        return identity;
    }

    public String getAvator() {
        return avator;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public int getVer() {
        return ver;
    }

    public String getVip() {
        return vip;
    }

    public int getSex() {
        return sex;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }
}
