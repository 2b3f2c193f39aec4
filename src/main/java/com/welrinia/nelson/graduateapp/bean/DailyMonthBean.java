/*
 * Pairs a month string with its display title through plain getters and setters. Both start null,
 * and toString prints them in quotes, so a missing title shows as 'null'.
 */
package com.welrinia.nelson.graduateapp.bean;

public class DailyMonthBean {
    private static String TAG = "DailyMonthBean";
    private String month;
    private String month_title;

    public String getMonth() {
        return month;
    }

    public String getMonth_title() {
        return month_title;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonth_title(String month_title) {
        this.month_title = month_title;
    }

    @Override
    public String toString() {
        return "DailyMonthBean{" +
                "month='" + month + '\'' +
                ", month_title='" + month_title + '\'' +
                '}';
    }
}
