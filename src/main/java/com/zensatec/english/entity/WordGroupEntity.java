/*
 * Word groups, each with an int status. The list starts empty when its key is missing, while the
 * string fields stay null.
 */
package com.zensatec.english.entity;

import java.util.ArrayList;
import java.util.List;

public class WordGroupEntity {
    private List<GroupBean> list = new ArrayList<>();

    public List<GroupBean> getList() {
        return list;
    }

    public static class GroupBean {
        private int id;
        private String name;
        private String contain;
        private int status;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContain() {
            return contain;
        }

        public int getStatus() {
            return status;
        }
    }
}
