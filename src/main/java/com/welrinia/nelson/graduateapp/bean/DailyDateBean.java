/*
 * Carries one daily exercise entry: its exercise_id, date and title strings, creation time and an
 * is_last int. Each field has a plain getter and setter with no checks.
 */
package com.welrinia.nelson.graduateapp.bean;

public class DailyDateBean {
    /**
     * TAG is a static label that toString does not include.
     */
    private static String TAG = "DailyDateBean";
    private int exercise_id;
    private String exercise_date;
    private String create_time;
    private String exercise_date_title;
    /**
     * is_last is kept as a raw int, and no method here turns it into a boolean, so callers decide
     * which value marks the last entry.
     */
    private int is_last;

    public String getCreate_time() {
        return create_time;
    }

    public String getExercise_date() {
        return exercise_date;
    }

    public String getExercise_date_title() {
        return exercise_date_title;
    }

    public int getExercise_id() {
        return exercise_id;
    }

    public int getIs_last() {
        return is_last;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setExercise_date(String exercise_date) {
        this.exercise_date = exercise_date;
    }

    public void setExercise_date_title(String exercise_date_title) {
        this.exercise_date_title = exercise_date_title;
    }

    public void setExercise_id(int exercise_id) {
        this.exercise_id = exercise_id;
    }

    public void setIs_last(int is_last) {
        this.is_last = is_last;
    }

    @Override
    public String toString() {
        return "DailyDateBean{" +
                "exercise_id=" + exercise_id +
                ", exercise_date='" + exercise_date + '\'' +
                ", create_time='" + create_time + '\'' +
                ", exercise_date_title='" + exercise_date_title + '\'' +
                ", is_last=" + is_last +
                '}';
    }
}
