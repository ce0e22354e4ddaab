package com.zensatec.english.entity;

import java.util.ArrayList;
import java.util.List;

public class WrongListEntity {
    private List<WrongBean> list = new ArrayList<>();

    public List<WrongBean> getList() {
        return list;
    }

    public static class WrongBean {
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
