/*
 * Holds one major entry as an id, a title and the have count, set and read through plain
 * accessors, with toString producing all three for logging.
 */
package com.welrinia.nelson.graduateapp.bean;

public class MajorBean {
    private int major_id;
    private int have; // 学校专业数
    private String title;

    public int getHave() {
        return have;
    }
    public int getMajor_id() {
        return major_id;
    }
    public String getTitle() {
        return title;
    }

    public void setHave(int have) {
        this.have = have;
    }
    public void setMajor_id(int major_id) {
        this.major_id = major_id;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "MajorBean{" +
                "major_id=" + major_id +
                ", have=" + have +
                ", title='" + title + '\'' +
                '}';
    }
}
