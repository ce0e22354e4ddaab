/*
 * Inherits the WordBean fields, so one JSON object carries both the word itself and the extra
 * detail.
 */
package com.zensatec.english.entity;

import java.util.ArrayList;
import java.util.List;

/** 单词详情：单词本身（同 WordListEntity.WordBean）及前后单词、短语、例句、拓展 */
public class WordDetailEntity extends WordListEntity.WordBean {
    /**
     * next and prev are plain ints, so a response without them leaves 0. Each TextBean is an en
     * and cn string pair, and the three lists start empty.
     */
    private int next;
    private int prev;
    private List<TextBean> phrase = new ArrayList<>();
    private List<TextBean> example = new ArrayList<>();
    private List<TextBean> extend = new ArrayList<>();

    public int getNext() {
        return next;
    }

    public int getPrev() {
        return prev;
    }

    public List<TextBean> getPhrase() {
        return phrase;
    }

    public List<TextBean> getExample() {
        return example;
    }

    public List<TextBean> getExtend() {
        return extend;
    }

    public static class TextBean {
        private String en;
        private String cn;

        public String getEn() {
            return en;
        }

        public String getCn() {
            return cn;
        }
    }
}
