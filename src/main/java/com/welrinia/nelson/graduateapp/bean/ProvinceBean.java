/*
 * Holds one area entry as area_id, the have count and a title, set and read through accessors,
 * with toString listing all three for logging.
 */
package com.welrinia.nelson.graduateapp.bean;

public class ProvinceBean {
    private int area_id; // 主键ID
    private int have; // 地区数
    /**
     * title is the only field not commented in Chinese; it is the display text for the area.
     */
    private String title;

    public int getArea_id() {
        return area_id;
    }
    public int getHave() {
        return have;
    }
    public String getTitle() {
        return title;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }
    public void setHave(int have) {
        this.have = have;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ProvinceBean{" +
                "area_id=" + area_id +
                ", have=" + have +
                ", title='" + title + '\'' +
                '}';
    }
}
