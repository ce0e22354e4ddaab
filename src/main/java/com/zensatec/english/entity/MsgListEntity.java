/*
 * Message list response whose MsgBean entries are read only through getters. The flags type, send
 * and is_read are kept as raw ints, and no meaning is attached to them here.
 */
package com.zensatec.english.entity;

import java.util.ArrayList;
import java.util.List;

public class MsgListEntity {
    /**
     * Initialized empty, so callers can iterate even when the response omits the key.
     */
    private List<MsgBean> list = new ArrayList<>();

    public List<MsgBean> getList() {
        return list;
    }

    public static class MsgBean {
        private int id;
        private int type;
        private int send;
        private int is_read;
        private String title;
        private String content;
        private String addtime;
        private String avator;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getSend() {
            return send;
        }

        /**
         * The getter keeps the underscore of the JSON key, unlike the other accessors.
         */
        public int getIs_read() {
            return is_read;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getAvator() {
            return avator;
        }
    }
}
