/*
 * Question list response. Entries default to an empty list, and their type is a raw int.
 */
package com.zensatec.english.entity;

import java.util.ArrayList;
import java.util.List;

public class SubjectListEntity {
    private List<SubjectBean> subject = new ArrayList<>();
    /**
     * Read from the response as sent, not derived from subject.size(), so the two can differ.
     */
    private int total;

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public int getTotal() {
        return total;
    }

    public static class SubjectBean {
        private int id;
        private int type;
        private String tihao;
        private String question;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTihao() {
            return tihao;
        }

        public String getQuestion() {
            return question;
        }
    }
}
