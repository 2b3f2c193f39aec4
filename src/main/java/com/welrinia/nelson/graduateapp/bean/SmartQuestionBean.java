/*
 * Generic pair of an int code and its description text. SmartQuestionData fills it from question
 * type, source and question count entries alike.
 */
package com.welrinia.nelson.graduateapp.bean;

public class SmartQuestionBean {
  private int question_num;
  private String question_num_desc;

  public int getQuestion_num() {
    return question_num;
  }

  public String getQuestion_num_desc() {
    return question_num_desc;
  }

  public void setQuestion_num(int question_num) {
    this.question_num = question_num;
  }

  public void setQuestion_num_desc(String question_num_desc) {
    this.question_num_desc = question_num_desc;
  }
}
