/*
 * Holds one hot word record with its id, category id and category name, display order, occurrence
 * count, explanation text and timestamps, plus an attached item id and a note title and content.
 * Callers fill an instance through the setters and read it back through the getters, and nothing
 * is validated in between. Its natural ordering follows the order field, so sorting a list of
 * these beans puts the lowest order value first.
 */
package com.welrinia.nelson.graduateapp.bean;

import androidx.annotation.NonNull;

public class HotWordBean implements Comparable<HotWordBean> {
    private int id;
    private int category_id;
    private int order;
    private int count; // 出现次数
    private String hot_word;
    private String hot_word_explain;
    /**
     * update_time and create_time are kept as raw strings; nothing in this class parses or
     * compares them.
     */
    private String update_time;
    private String create_time;
    private String hot_word_cate;
    private static String TAG = "HotWordBean";
    /**
     * item_id, note_title and note_content are carried alongside the word data but are left out of
     * toString.
     */
    private String item_id;
    private String note_title;
    private String note_content;

    public int getCategory_id() {
        return category_id;
    }
    public int getCount() {
        return count;
    }
    public String getCreate_time() {
        return create_time;
    }
    public String getHot_word() {
        return hot_word;
    }
    public String getHot_word_cate() {
        return hot_word_cate;
    }
    public String getHot_word_explain() {
        return hot_word_explain;
    }
    public int getId() {
        return id;
    }
    public String getItem_id() {
        return item_id;
    }
    public String getNote_content() {
        return note_content;
    }
    public String getNote_title() {
        return note_title;
    }
    public int getOrder() {
        return order;
    }
    public String getUpdate_time() {
        return update_time;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public void setHot_word(String hot_word) {
        this.hot_word = hot_word;
    }
    public void setHot_word_cate(String hot_word_cate) {
        this.hot_word_cate = hot_word_cate;
    }
    public void setHot_word_explain(String hot_word_explain) {
        this.hot_word_explain = hot_word_explain;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
    public void setNote_content(String note_content) {
        this.note_content = note_content;
    }
    public void setNote_title(String note_title) {
        this.note_title = note_title;
    }
    public void setOrder(int order) {
        this.order = order;
    }
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Builds a log line from the word and category fields only, so the item and note fields never
     * appear in it.
     */
    @Override
    public String toString() {
        return "HotWordBean{" +
                "id=" + id +
                ", category_id=" + category_id +
                ", order=" + order +
                ", count=" + count +
                ", hot_word='" + hot_word + '\'' +
                ", hot_word_explain='" + hot_word_explain + '\'' +
                ", update_time='" + update_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", hot_word_cate='" + hot_word_cate + '\'' +
                '}';
    }

    /**
     * Sorts ascending by order through subtraction: order 2 against order 5 gives -3, so the first
     * bean sorts ahead. Equal orders give 0, and Collections.sort, being stable, then keeps their
     * input sequence.
     */
    @Override
    public int compareTo(@NonNull HotWordBean bean) {
        return this.order - bean.order;
    }
}
