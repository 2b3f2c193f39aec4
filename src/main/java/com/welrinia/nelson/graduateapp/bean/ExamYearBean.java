/*
 * Carries one exam entry: id, title, year, an int status and update and creation time strings.
 * Each field has a plain getter and setter, no value is checked or derived, and toString prints
 * them all.
 */
package com.welrinia.nelson.graduateapp.bean;

/**
 * exam_id sits on the class line but is an ordinary private int field that starts at 0 like the
 * other ints.
 */
public class ExamYearBean {    private int exam_id;
    private String exam_title;
    private int exam_year;
    /**
     * status is a raw int, and nothing in this class names its values, so callers decide what each
     * number means.
     */
    private int status;
    /**
     * update_time and create_time are stored as Strings, not dates, so sorting by them follows
     * time order only if the text format sorts that way.
     */
    private String update_time;
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public int getExam_id() {
        return exam_id;
    }

    public String getExam_title() {
        return exam_title;
    }

    public int getExam_year() {
        return exam_year;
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

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    public void setExam_title(String exam_title) {
        this.exam_title = exam_title;
    }

    public void setExam_year(int exam_year) {
        this.exam_year = exam_year;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ExamYearBean{");
        sb.append("exam_id=").append(exam_id);
        sb.append(", exam_title='").append(exam_title).append('\'');
        sb.append(", exam_year=").append(exam_year);
        sb.append(", status=").append(status);
        sb.append(", update_time='").append(update_time).append('\'');
        sb.append(", create_time='").append(create_time).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
