/*
 * Holds one college entry: id, parent id, name, sort key, status, the user's done count, the
 * question total, a percent value, an is_last flag and two time strings. Colleges order themselves
 * by sort through compareTo, so Collections.sort can order a list of them directly. toString
 * prints every field for logging.
 */
package com.welrinia.nelson.graduateapp.bean;

import androidx.annotation.NonNull;

/**
 * 大学
 */
public class CollegeBean implements Comparable<CollegeBean> {

    private int coll_id;
    private int parent_id;
    private String coll_name;
    private int sort;
    private int status;
    /**
     * user_done_total, question_total and percent are three separate fields. Setting the counts
     * does not recompute percent, so a caller that changes one must set the others to keep them
     * matching.
     */
    private int user_done_total;
    private int question_total;
    private double percent;
    private int is_last;
    private String update_time;
    private String create_time;

    public int getColl_id() {
        return coll_id;
    }

    public String getColl_name() {
        return coll_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_last() {
        return is_last;
    }

    public int getParent_id() {
        return parent_id;
    }

    public double getPercent() {
        return percent;
    }

    public int getQuestion_total() {
        return question_total;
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

    public int getUser_done_total() {
        return user_done_total;
    }

    public void setColl_id(int coll_id) {
        this.coll_id = coll_id;
    }

    public void setColl_name(String coll_name) {
        this.coll_name = coll_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIs_last(int is_last) {
        this.is_last = is_last;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setQuestion_total(int question_total) {
        this.question_total = question_total;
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

    public void setUser_done_total(int user_done_total) {
        this.user_done_total = user_done_total;
    }

    @Override
    public String toString() {
        return "CollegeBean{" +
                "coll_id=" + coll_id +
                ", parent_id=" + parent_id +
                ", coll_name='" + coll_name + '\'' +
                ", sort=" + sort +
                ", status=" + status +
                ", user_done_total=" + user_done_total +
                ", question_total=" + question_total +
                ", percent=" + percent +
                ", is_last=" + is_last +
                ", update_time='" + update_time + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }

    /**
     * Returns this sort minus the other's sort. For example, 7 against 2 gives 5, so this college
     * goes after the other. coll_id is ignored, so colleges with equal sort compare as 0 and keep
     * their input order under a stable sort.
     */
    @Override
    public int compareTo(@NonNull CollegeBean codeBean) {
        // A null argument throws NullPointerException here, and the NonNull annotation does not
        // prevent it.
        return this.sort-codeBean.sort;
    }
}
