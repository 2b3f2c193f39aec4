/*
 * Pairs a year with a year_type code in a plain holder with getters, setters and a toString of
 * both values; it does no parsing.
 */
package com.welrinia.nelson.graduateapp.bean;

public class YearNetworkBean {
  private static String TAG = YearNetworkBean.class.getSimpleName();

  private int year_type;
  private int year;

  public int getYear() {
    return year;
  }

  public int getYear_type() {
    return year_type;
  }

  public void setYear(int year) {
    this.year = year;
  }

  public void setYear_type(int year_type) {
    this.year_type = year_type;
  }

  @Override
  public String toString() {
    return "YearNetworkBean{" + "year_type=" + year_type + ", year=" + year + '}';
  }
}
