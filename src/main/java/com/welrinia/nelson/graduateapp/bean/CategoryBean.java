/*
 * Holds one category: id, name, question and section totals, description, sort key, image URL,
 * time strings and an is_last flag. Categories order themselves by their sort field through
 * compareTo, so Collections.sort can order a list of them without a Comparator. toString prints
 * every field for logging.
 */
package com.welrinia.nelson.graduateapp.bean;

import androidx.annotation.NonNull;

/**
 * 分类
 */
public class CategoryBean implements Comparable<CategoryBean> {
    private static String TAG = "CategoryBean";
    private int category_id;
    private String category_name;
    /**
     * The two totals are stored as given, and nothing here recounts them from questions or
     * sections.
     */
    private int category_question_total;
    private int category_section_total;
    private String category_desc;
    /**
     * This is the only field compareTo reads, so changing it on a bean already inside a sorted
     * collection leaves that collection out of order.
     */
    private int sort;
    private String category_image_url;
    private String update_time;
    private String create_time;
    private int is_last;

    public String getCategory_desc() {
        return category_desc;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_image_url() {
        return category_image_url;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getCategory_question_total() {
        return category_question_total;
    }

    public int getCategory_section_total() {
        return category_section_total;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_last() {
        return is_last;
    }

    public int getSort() {
        return sort;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setCategory_desc(String category_desc) {
        this.category_desc = category_desc;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_image_url(String category_image_url) {
        this.category_image_url = category_image_url;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCategory_question_total(int category_question_total) {
        this.category_question_total = category_question_total;
    }

    public void setCategory_section_total(int category_section_total) {
        this.category_section_total = category_section_total;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIs_last(int is_last) {
        this.is_last = is_last;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public String toString() {
        return "CategoryBean{" +
                "category_id=" + category_id +
                ", category_name='" + category_name + '\'' +
                ", category_question_total=" + category_question_total +
                ", category_section_total=" + category_section_total +
                ", category_desc='" + category_desc + '\'' +
                ", sort=" + sort +
                ", category_image_url='" + category_image_url + '\'' +
                ", update_time='" + update_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", is_last=" + is_last +
                '}';
    }

    /**
     * Returns this sort minus the other's sort. For example, sort 3 against 5 gives -2, so this
     * category goes first, and equal sorts give 0. Because category_id is not compared, two
     * different categories with the same sort count as equal. A TreeSet therefore keeps only one
     * of them, while Collections.sort, being stable, keeps them in their input order.
     */
    @Override
    public int compareTo(@NonNull CategoryBean categoryBean) {
        // The NonNull annotation is only a hint, so a null argument throws NullPointerException
        // when its sort field is read.
        return this.sort - categoryBean.sort;
    }
}
