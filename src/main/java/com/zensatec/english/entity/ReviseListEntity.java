package com.zensatec.english.entity;

import java.util.ArrayList;
import java.util.List;

public class ReviseListEntity {
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String tihao;
        private String question;
        private String answer;
        private String daan;
        private List<ReviseBean> revise = new ArrayList<>();

        public String getTihao() {
            return tihao;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public String getDaan() {
            return daan;
        }

        public List<ReviseBean> getRevise() {
            return revise;
        }

        public static class ReviseBean {
            private int times;
            private String answer;
            private int status;

            public int getTimes() {
                return times;
            }

            public String getAnswer() {
                return answer;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
