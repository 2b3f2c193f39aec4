/*
 * Holds one school entry as an id and a title, set and read through plain accessors, with toString
 * listing both for logging.
 */
package com.welrinia.nelson.graduateapp.bean;

public class SchoolBean {
    private int school_id;
    private String title;

    public int getSchool_id() {
        return school_id;
    }
    public String getTitle() {
        return title;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SchoolBean{" +
                "school_id=" + school_id +
                ", title='" + title + '\'' +
                '}';
    }
}
