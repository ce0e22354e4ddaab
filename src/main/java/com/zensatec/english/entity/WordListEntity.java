/*
 * Word list response whose list starts empty when the key is absent.
 */
package com.zensatec.english.entity;

import java.util.ArrayList;
import java.util.List;

public class WordListEntity {
    private List<WordBean> list = new ArrayList<>();

    public List<WordBean> getList() {
        return list;
    }

    /**
     * Base of WordDetailEntity, so a change to these fields also changes how the detail response
     * parses.
     */
    public static class WordBean {
        private int id;
        private String word;
        private String symbols;
        private String part;
        private String translate;
        private int status;

        public int getId() {
            return id;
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
    }
}
