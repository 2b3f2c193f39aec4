/*
 * Plain holder for one year entry within a collection: identifiers, the real year, title, content
 * and access flags, status, time stamps and the user's progress counts. It does no parsing or
 * computation; every value arrives through a setter and is read back unchanged.
 */
package com.welrinia.nelson.graduateapp.bean;

public class YearBean {

  private static String TAG = YearBean.class.getSimpleName();

  private int year_id; // 标识年的ID
  private int coll_id; // 标识该term属于那个coll
  private int year; // 真实年份
  private String title; // 名称
  /**
   * Flag fields are ints that start at 0 on a new bean; the class gives no meaning to their
   * values.
   */
  private int is_have_select; // 是否有选择题
  private int is_have_explain; // 是否有解析
  private int is_free; // 是否免费
  private int status; // 状态
  private String update_time; // 更新日期
  private String create_time; // 创建日期
  /**
   * Starts at 0 like question_total, so a new bean reads as 0 of 0.
   */
  private int user_done_total; // 做过的题数
  private int question_total; // 本年全部题数
  /**
   * Set independently of user_done_total and question_total, because nothing here derives it from
   * them. A caller that sets 10 of 40 done must also set percent, or it keeps its previous value
   * (0.0 on a new bean).
   */
  private double percent; // 百分比
  public int getColl_id() {
    return coll_id;
  }

  public String getCreate_time() {
    return create_time;
  }

  public int getIs_free() {
    return is_free;
  }

  public int getIs_have_explain() {
    return is_have_explain;
  }

  public int getIs_have_select() {
    return is_have_select;
  }

  public double getPercent() {
    return percent;
  }

  public int getQuestion_total() {
    return question_total;
  }

  public int getStatus() {
    return status;
  }

  public String getTitle() {
    return title;
  }

  public String getUpdate_time() {
    return update_time;
  }

  public int getUser_done_total() {
    return user_done_total;
  }

  public int getYear() {
    return year;
  }

  public int getYear_id() {
    return year_id;
  }

  public void setColl_id(int coll_id) {
    this.coll_id = coll_id;
  }

  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  public void setIs_free(int is_free) {
    this.is_free = is_free;
  }

  public void setIs_have_explain(int is_have_explain) {
    this.is_have_explain = is_have_explain;
  }

  public void setIs_have_select(int is_have_select) {
    this.is_have_select = is_have_select;
  }

  public void setPercent(double percent) {
    this.percent = percent;
  }

  public void setQuestion_total(int question_total) {
    this.question_total = question_total;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUpdate_time(String update_time) {
    this.update_time = update_time;
  }

  public void setUser_done_total(int user_done_total) {
    this.user_done_total = user_done_total;
  }

  public void setYear(int year) {
    this.year = year;
  }

  public void setYear_id(int year_id) {
    this.year_id = year_id;
  }

  @Override
  public String toString() {
    // Covers every instance field but not TAG; unset strings print as null.
    return "YearBean{" + "year_id=" + year_id + ", coll_id=" + coll_id + ", year=" + year + ", title='" + title + '\''
        + ", is_have_select=" + is_have_select + ", is_have_explain=" + is_have_explain + ", is_free=" + is_free
        + ", status=" + status + ", update_time='" + update_time + '\'' + ", create_time='" + create_time + '\''
        + ", user_done_total=" + user_done_total + ", question_total=" + question_total + ", percent=" + percent + '}';
  }
}
