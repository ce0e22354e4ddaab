/*
 * One entry of the teacher's class list. ChooseClassDialog labels a check box with school plus
 * classname and keeps code as that box's tag.
 */
package com.zensatec.english.entity;

public class ClasslistEntity {
    private String school;
    private String classname;
    private String username;
    private String code;
    private int sendid;

    public String getSchool() {
        return school;
    }

    public String getClassname() {
        return classname;
    }

    public String getUsername() {
        return username;
    }

    public String getCode() {
        return code;
    }

    public int getSendid() {
        return sendid;
    }
}
