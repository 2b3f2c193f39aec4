/*
 * Holds one hot word category: its id, its order, its name, status and is_last as plain ints, and
 * the timestamps as strings. Values are set and read through accessors with no checks. The class
 * declares a natural ordering through Comparable.
 */
package com.welrinia.nelson.graduateapp.bean;

import androidx.annotation.NonNull;

public class HotWordCateBean implements Comparable<HotWordCateBean> {
    private int id;
    private int order; // 排序
    private String hot_word_cate;
    /**
     * status and is_last are stored as received; no code here gives either int a meaning or limits
     * its range.
     */
    private int status;
    private int is_last;
    /**
     * Timestamps stay as strings, so any date comparison has to parse them elsewhere.
     */
    private String update_time;
    private String create_time;
    private static String TAG = "HotWordCateBean";

    public String getCreate_time() {
        return create_time;
    }
    public String getHot_word_cate() {
        return hot_word_cate;
    }
    public int getId() {
        return id;
    }
    public int getIs_last() {
        return is_last;
    }
    public int getOrder() {
        return order;
    }
    public int getStatus() {
        return status;
    }
    public String getUpdate_time() {
        return update_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public void setHot_word_cate(String hot_word_cate) {
        this.hot_word_cate = hot_word_cate;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setIs_last(int is_last) {
        this.is_last = is_last;
    }
    public void setOrder(int order) {
        this.order = order;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Lists every instance field for logging; the static TAG is not included.
     */
    @Override
    public String toString() {
        return "HotWordCateBean{" +
                "id=" + id +
                ", order=" + order +
                ", hot_word_cate='" + hot_word_cate + '\'' +
                ", status=" + status +
                ", is_last=" + is_last +
                ", update_time='" + update_time + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }

    @Override
    public int compareTo(@NonNull HotWordCateBean bean) {
        return 0;
    }
}
