/*
 * Wrong-question list. WrongBean adds nothing to QuestionBean, so it parses the same keys, which
 * CheckStuMistakeActivity shows.
 */
package com.zensatec.english.entity;

import java.util.ArrayList;
import java.util.List;

public class WrongListEntity {
    private List<WrongBean> list = new ArrayList<>();

    public List<WrongBean> getList() {
        return list;
    }

    /** 错题与题库题目同形：id、题号、题目、答案 */
    public static class WrongBean extends TiKuEntity.QuestionBean {
    }
}
