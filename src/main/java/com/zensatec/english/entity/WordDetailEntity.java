package com.zensatec.english.entity;

import java.util.ArrayList;
import java.util.List;

public class WordDetailEntity {
    private int next;
    private int prev;
    private String word;
    private String symbols;
    private String part;
    private String translate;
    private int status;
    private List<TextBean> phrase = new ArrayList<>();
    private List<TextBean> example = new ArrayList<>();
    private List<TextBean> extend = new ArrayList<>();

    public int getNext() {
        return next;
    }

    public int getPrev() {
        return prev;
    }

    public String getWord() {
        return word;
    }

    public String getSymbols() {
        return symbols;
    }

    public String getPart() {
        return part;
    }

    public String getTranslate() {
        return translate;
    }

    public int getStatus() {
        return status;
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
