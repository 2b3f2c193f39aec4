/*
 * Holds one exercise section: its id, category id, sort position, name, question total, section
 * type, free and status flags and timestamps. A second group holds the category name and an
 * is_last flag. Values go in and out through plain accessors. The natural ordering follows sort,
 * so a sorted list puts the lowest sort value first.
 */
package com.welrinia.nelson.graduateapp.bean;

import androidx.annotation.NonNull;

public class SectionBean implements Comparable<SectionBean> {
    private int section_id;
    private int category_id;
    private int sort; // 排序
    private String section_name;
    /**
     * section_question_total is a stored count; nothing here compares it with the number of
     * questions actually loaded.
     */
    private int section_question_total;
    /**
     * section_type, is_free and status are ints stored as received, with no range checked in this
     * class.
     */
    private int section_type;
    private int is_free;
    private int status;
    private String update_time;
    private String create_time;

    /**
     * category_name and is_last are kept apart from the section columns and are set only through
     * their setters.
     */
    private String category_name;
    private int is_last;

    public int getCategory_id() {
        return category_id;
    }
    public String getCategory_name() {
        return category_name;
    }
    public String getCreate_time() {
        return create_time;
    }
    public int getIs_free() {
        return is_free;
    }
    public int getIs_last() {
        return is_last;
    }
    public int getSection_id() {
        return section_id;
    }
    public String getSection_name() {
        return section_name;
    }
    public int getSection_question_total() {
        return section_question_total;
    }
    public int getSection_type() {
        return section_type;
    }
    public int getSort() {
        return sort;
    }
    public int getStatus() {
        return status;
    }
    public String getUpdate_time() {
        return update_time;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }
    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }
    public void setIs_last(int is_last) {
        this.is_last = is_last;
    }
    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }
    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }
    public void setSection_question_total(int section_question_total) {
        this.section_question_total = section_question_total;
    }
    public void setSection_type(int section_type) {
        this.section_type = section_type;
    }
    public void setSort(int sort) {
        this.sort = sort;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * This tag string differs from the class name, and nothing shown reads it.
     */
    private static String TAG = "SectionData";

    /**
     * Lists every instance field, including category_name and is_last.
     */
    @Override
    public String toString() {
        return "SectionBean{" +
                "section_id=" + section_id +
                ", category_id=" + category_id +
                ", sort=" + sort +
                ", section_name='" + section_name + '\'' +
                ", section_question_total=" + section_question_total +
                ", section_type=" + section_type +
                ", is_free=" + is_free +
                ", status=" + status +
                ", update_time='" + update_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", category_name='" + category_name + '\'' +
                ", is_last=" + is_last +
                '}';
    }

    /**
     * Sorts ascending by sort through subtraction: sort 3 against sort 1 gives 2, so the other
     * bean comes first. Equal sort values give 0 and keep their input sequence under
     * Collections.sort.
     */
    @Override
    public int compareTo(@NonNull SectionBean sectionBean) {
        return this.sort - sectionBean.sort;
    }
}
