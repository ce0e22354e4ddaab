/*
 * Four contact strings, read-only after parsing; each one is null when its key is absent.
 */
package com.zensatec.english.entity;

public class ServiceEntity {
    private String qq;
    private String wx;
    private String gzh;
    private String mail;

    public String getQq() {
        return qq;
    }

    public String getWx() {
        return wx;
    }

    public String getGzh() {
        return gzh;
    }

    public String getMail() {
        return mail;
    }
}
