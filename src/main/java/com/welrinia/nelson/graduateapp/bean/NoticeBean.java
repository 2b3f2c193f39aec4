/*
 * Holds one notice: its id, app value, title, content, publish, update and create times, and a
 * read flag. Values move in through the setters and out through the getters, with no conversion,
 * and toString lists every field.
 */
package com.welrinia.nelson.graduateapp.bean;

public class NoticeBean {
    private int notice_id;
    /**
     * app is stored as received; nothing here checks which values are valid.
     */
    private int app;
    private String notice_title;
    private String notice_content;
    /**
     * The three time fields are strings and are never parsed in this class.
     */
    private String publish_time;
    private String update_time;
    private String create_time;
    /**
     * is_read is an int flag and not a boolean, so callers compare it against whatever numeric
     * values the data uses.
     */
    private int is_read;

    public int getApp() {
        return app;
    }
    public String getCreate_time() {
        return create_time;
    }
    public int getIs_read() {
        return is_read;
    }
    public String getNotice_content() {
        return notice_content;
    }
    public int getNotice_id() {
        return notice_id;
    }
    public String getNotice_title() {
        return notice_title;
    }
    public String getPublish_time() {
        return publish_time;
    }
    public String getUpdate_time() {
        return update_time;
    }

    public void setApp(int app) {
        this.app = app;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
    public void setNotice_content(String notice_content) {
        this.notice_content = notice_content;
    }
    public void setNotice_id(int notice_id) {
        this.notice_id = notice_id;
    }
    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }
    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public String toString() {
        return "NoticeBean{" +
                "notice_id=" + notice_id +
                ", app=" + app +
                ", notice_title='" + notice_title + '\'' +
                ", notice_content='" + notice_content + '\'' +
                ", publish_time='" + publish_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", is_read=" + is_read +
                '}';
    }
}
