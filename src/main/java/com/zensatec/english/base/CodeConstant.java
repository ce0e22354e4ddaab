/*
 * Shared string key names: user id, token, login flag, mobile number and password.
 */
package com.zensatec.english.base;

public interface CodeConstant {

    String uid = "uid";
    String token = "token";
    String isLogin="islogin";
    String mobile="mobile";
    String password="password";
}
