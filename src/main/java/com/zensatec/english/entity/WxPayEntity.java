/*
 * Holds payment data in public fields: a nested app response whose parameters are all strings,
 * plus a notify URL.
 */
package com.zensatec.english.entity;

public class WxPayEntity {

    public AppResponseBean app_response;
    public String notify_url;

    public static class AppResponseBean {

        public String partnerid;
        public String prepayid;
        public String packagestr;
        public String noncestr;
        public String timestamp;
        public String sign;
        public String appid;
        /**
         * package is a Java keyword, so it cannot be used as a field name.
         */
        public String packageX;
    }
}
