/*
 * Class-management response: an InfoBean for the class itself and a list of Classmate uid and
 * username pairs. There are no setters, so values come only from deserialization.
 */
package com.zensatec.english.entity;

import java.util.ArrayList;
import java.util.List;

public class ClassManageEntity {
    private InfoBean info;
    /**
     * Omitting the key leaves an empty list, while info has no default and stays null.
     */
    private List<Classmate> list = new ArrayList<>();

    public InfoBean getInfo() {
        return info;
    }

    public List<Classmate> getList() {
        return list;
    }

    public static class InfoBean {
        private String schoolname;
        private String classname;
        private String code;
        private String username;

        public String getSchoolname() {
            return schoolname;
        }

        public String getClassname() {
            return classname;
        }

        public String getCode() {
            return code;
        }

        public String getUsername() {
            return username;
        }
    }

    public static class Classmate {
        private int uid;
        private String username;

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }
    }
}
