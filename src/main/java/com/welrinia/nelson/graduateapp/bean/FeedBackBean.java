/*
 * Holds one entry with the user's content and contact, the question it refers to and any reply, as
 * plain fields with getters and setters. Nothing is validated, and reply_content and reply_time
 * stay null until their setters run.
 */
package com.welrinia.nelson.graduateapp.bean;

/**
 * 意见反馈
 */

public class FeedBackBean {
    /**
     * fd_id is a String, unlike the int ids used in the question beans.
     */
    private String fd_id;
    private int status;
    private String contact;
    private String content;
    /**
     * system is a raw int, and this class gives its values no names.
     */
    private int system;
    /**
     * question_id is a String here, while EquestionBean and DailyQuestionBean keep question_id as
     * an int. Matching an entry to a question therefore needs a conversion such as
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    private String question_id;
    private String question_title;
    private String reply_content;
    private String reply_time;
    private String create_time;

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFd_id() {
        return fd_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getReply_time() {
        return reply_time;
    }

    public int getStatus() {
        return status;
    }

    public int getSystem() {
        return system;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFd_id(String fd_id) {
        this.fd_id = fd_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FeedBackBean{");
        sb.append("fd_id='").append(fd_id).append('\'');
        // status is an int but is printed inside quotes, as in status='1', while system, also an
        // int, is printed bare.
        sb.append(", status='").append(status).append('\'');
        sb.append(", contact='").append(contact).append('\'');
        sb.append(", content='").append(content).append('\'');
        sb.append(", system=").append(system);
        sb.append(", question_id='").append(question_id).append('\'');
        sb.append(", question_title='").append(question_title).append('\'');
        sb.append(", reply_content='").append(reply_content).append('\'');
        sb.append(", reply_time='").append(reply_time).append('\'');
        sb.append(", create_time='").append(create_time).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
