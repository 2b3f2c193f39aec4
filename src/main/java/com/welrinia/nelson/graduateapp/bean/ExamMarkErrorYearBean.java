/*
 * Holds one exam-year entry with counts attached: exam id, title and year, plus favorite_num,
 * question_num and question_year. All are set directly with no checks, so the counts can be any
 * int, negatives included, and they start at 0.
 */
package com.welrinia.nelson.graduateapp.bean;

public class ExamMarkErrorYearBean {
    private int exam_id;
    private String exam_title;
    /**
     * exam_year and question_year are separate ints, and no method here relates them or checks
     * that they match.
     */
    private int exam_year;
    private int favorite_num;
    private int question_num;
    private int question_year;

    public int getExam_id() {
        return exam_id;
    }

    public String getExam_title() {
        return exam_title;
    }

    public int getExam_year() {
        return exam_year;
    }

    public int getFavorite_num() {
        return favorite_num;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public int getQuestion_year() {
        return question_year;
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

    public void setFavorite_num(int favorite_num) {
        this.favorite_num = favorite_num;
    }

    public void setQuestion_num(int question_num) {
        this.question_num = question_num;
    }

    public void setQuestion_year(int question_year) {
        this.question_year = question_year;
    }

    @Override
    public String toString() {
        // Prints every field and quotes only exam_title, the one String.
        return "ExamMarkErrorYearBean{" +
                "exam_id=" + exam_id +
                ", exam_title='" + exam_title + '\'' +
                ", exam_year=" + exam_year +
                ", favorite_num=" + favorite_num +
                ", question_num=" + question_num +
                ", question_year=" + question_year +
                '}';
    }
}
