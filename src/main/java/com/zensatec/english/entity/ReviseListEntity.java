/*
 * Corrections list. Each ListBean inherits the id, tihao, question and answer fields of
 * TiKuEntity.QuestionBean, and Gson fills inherited fields from the same JSON object. On top of
 * those it adds daan and a list of ReviseBean records, each holding times, answer and status.
 */
package com.zensatec.english.entity;

import java.util.ArrayList;
import java.util.List;

public class ReviseListEntity {
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    /** 订正过的题目：与错题同形（题号、题目、所答），加上正确答案和每次订正 */
    public static class ListBean extends TiKuEntity.QuestionBean {
        private String daan;
        private List<ReviseBean> revise = new ArrayList<>();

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
