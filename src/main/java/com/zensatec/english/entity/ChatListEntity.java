/*
 * Chat list response parsed by Gson, with read-only ChatBean entries. The list starts empty, so a
 * response that omits the key still gives an iterable list. sendtype is kept as a raw int.
 */
package com.zensatec.english.entity;

import java.util.ArrayList;
import java.util.List;

public class ChatListEntity {
    private List<ChatBean> list = new ArrayList<>();

    public List<ChatBean> getList() {
        return list;
    }

    public static class ChatBean {
        private int id;
        private int sendtype;
        private String avator;
        private String content;
        private String addtime;

        public int getId() {
            return id;
        }

        public int getSendtype() {
            return sendtype;
        }

        public String getAvator() {
            return avator;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
