/*
 * Question-bank response split into subject and custom lists of the same shape, both empty by
 * default.
 */
package com.zensatec.english.entity;

import java.util.ArrayList;
import java.util.List;

public class TiKuEntity {
    private List<QuestionBean> subject = new ArrayList<>();
    private List<QuestionBean> custom = new ArrayList<>();

    public List<QuestionBean> getSubject() {
        return subject;
    }

    public List<QuestionBean> getCustom() {
        return custom;
    }

    /**
     * Base class for WrongListEntity.WrongBean and ReviseListEntity.ListBean, so a field added or
     * renamed here changes how all three parse.
     */
    public static class QuestionBean {
        private int id;
        private String tihao;
        private String question;
        private String answer;

        public int getId() {
            return id;
        }

        public String getTihao() {
            return tihao;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
