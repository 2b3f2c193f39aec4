/*
 * Holds one exam question with its source data (coll_id, coll_year, year_id, year, title,
 * coll_name), its body and answer, and the current user's state for it. Values arrive only through
 * setters. The one method with more than a single assignment, updateExamAnswer, writes the
 * selected option and the correctness flag together. DailyQuestionBean.initQuestionFromEquestion
 * reads ten of these getters to build a daily question, so changing what those getters return
 * changes that copy too. is_right starts at AppConstants.sortNone, and every other field starts at
 * the Java default.
 */
package com.welrinia.nelson.graduateapp.bean;

import com.welrinia.nelson.graduateapp.config.AppConstants;

public class EquestionBean {
    /**
     * TAG is static and is not printed by toString.
     */
    private static String TAG = "EquestionBean";
    private int question_id;
    /**
     * coll_id, coll_year, year_id and year are separate ints. No method relates them, so each must
     * be set on its own.
     */
    private int coll_id;
    private int coll_year;
    private int year_id;
    private int question_order;
    /**
     * question_type and question_type_count are raw ints. This class does not check that they
     * agree or map them to anything.
     */
    private int question_type;
    private String question_title;
    private String question_explain;
    /**
     * Both the text answer and the int option are stored, but nothing here keeps
     * question_right_answer and question_right_option consistent. DailyQuestionBean's copy skips
     * both.
     */
    private String question_right_answer;
    private int question_right_option;
    private String question_options_a;
    private String question_options_b;
    private String question_options_c;
    private String question_options_d;
    private int question_type_count;
    /**
     * question_is_show_type is kept only as a raw int with a getter and setter.
     */
    private int question_is_show_type;
    private String update_time;
    private String create_time;
    private int year;
    private String title;
    private String coll_name;

    /**
     * The user fields from here down start as null or 0 until they are set, except is_right.
     */
    private String user_answer;
    private String note_title;
    private String note_content;
    private String user_done;
    private String user_select_option;
    /**
     * is_favorite is the single user field that initQuestionFromEquestion copies into
     * DailyQuestionBean.
     */
    private int is_favorite;
    /**
     * user_total_num and right_rate are stored exactly as given, and no method recomputes them.
     */
    private int user_total_num;
    /**
     * Because this starts at AppConstants.sortNone, code that checks for an unanswered question
     * must compare against that constant rather than against 0.
     */
    private int is_right =AppConstants.sortNone;
    private int right_rate;    /*  正确率    */
    private int star;
    public int getColl_id() {
        return coll_id;
    }

    public String getColl_name() {
        return coll_name;
    }

    public int getColl_year() {
        return coll_year;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public int getIs_right() {
        return is_right;
    }

    public String getNote_content() {
        return note_content;
    }

    public String getNote_title() {
        return note_title;
    }

    public String getQuestion_explain() {
        return question_explain;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public int getQuestion_is_show_type() {
        return question_is_show_type;
    }

    public String getQuestion_options_a() {
        return question_options_a;
    }

    public String getQuestion_options_b() {
        return question_options_b;
    }

    public String getQuestion_options_c() {
        return question_options_c;
    }

    public String getQuestion_options_d() {
        return question_options_d;
    }

    public int getQuestion_order() {
        return question_order;
    }

    public String getQuestion_right_answer() {
        return question_right_answer;
    }

    public int getQuestion_right_option() {
        return question_right_option;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public int getQuestion_type_count() {
        return question_type_count;
    }

    public int getRight_rate() {
        return right_rate;
    }

    public int getStar() {
        return star;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public String getUser_done() {
        return user_done;
    }

    public String getUser_select_option() {
        return user_select_option;
    }

    public int getUser_total_num() {
        return user_total_num;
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

    public void setColl_name(String coll_name) {
        this.coll_name = coll_name;
    }

    public void setColl_year(int coll_year) {
        this.coll_year = coll_year;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_right(int is_right) {
        this.is_right = is_right;
    }

    public void setNote_content(String note_content) {
        this.note_content = note_content;
    }

    public void setNote_title(String note_title) {
        this.note_title = note_title;
    }

    public void setQuestion_explain(String question_explain) {
        this.question_explain = question_explain;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public void setQuestion_is_show_type(int question_is_show_type) {
        this.question_is_show_type = question_is_show_type;
    }

    public void setQuestion_options_a(String question_options_a) {
        this.question_options_a = question_options_a;
    }

    public void setQuestion_options_b(String question_options_b) {
        this.question_options_b = question_options_b;
    }

    public void setQuestion_options_c(String question_options_c) {
        this.question_options_c = question_options_c;
    }

    public void setQuestion_options_d(String question_options_d) {
        this.question_options_d = question_options_d;
    }

    public void setQuestion_order(int question_order) {
        this.question_order = question_order;
    }

    public void setQuestion_right_answer(String question_right_answer) {
        this.question_right_answer = question_right_answer;
    }

    public void setQuestion_right_option(int question_right_option) {
        this.question_right_option = question_right_option;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public void setQuestion_type_count(int question_type_count) {
        this.question_type_count = question_type_count;
    }

    public void setRight_rate(int right_rate) {
        this.right_rate = right_rate;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public void setUser_done(String user_done) {
        this.user_done = user_done;
    }

    public void setUser_select_option(String user_select_option) {
        this.user_select_option = user_select_option;
    }

    public void setUser_total_num(int user_total_num) {
        this.user_total_num = user_total_num;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setYear_id(int year_id) {
        this.year_id = year_id;
    }

    @Override
    public String toString() {
        // Appends the fields mostly in declaration order. question_right_option is not appended,
        // and is_right comes after right_rate.
        final StringBuffer sb = new StringBuffer("EquestionBean");
        sb.append("{question_id=").append(question_id);
        sb.append(", coll_id=").append(coll_id);
        sb.append(", coll_year=").append(coll_year);
        sb.append(", year_id=").append(year_id);
        sb.append(", question_order=").append(question_order);
        sb.append(", question_type=").append(question_type);
        sb.append(", question_title='").append(question_title).append('\'');
        sb.append(", question_explain='").append(question_explain).append('\'');
        sb.append(", question_right_answer='").append(question_right_answer).append('\'');
        sb.append(", question_options_a='").append(question_options_a).append('\'');
        sb.append(", question_options_b='").append(question_options_b).append('\'');
        sb.append(", question_options_c='").append(question_options_c).append('\'');
        sb.append(", question_options_d='").append(question_options_d).append('\'');
        sb.append(", question_type_count=").append(question_type_count);
        sb.append(", question_is_show_type=").append(question_is_show_type);
        sb.append(", update_time='").append(update_time).append('\'');
        sb.append(", create_time='").append(create_time).append('\'');
        sb.append(", year=").append(year);
        sb.append(", title='").append(title).append('\'');
        sb.append(", coll_name='").append(coll_name).append('\'');
        sb.append(", user_answer='").append(user_answer).append('\'');
        sb.append(", note_title='").append(note_title).append('\'');
        sb.append(", note_content='").append(note_content).append('\'');
        sb.append(", user_done='").append(user_done).append('\'');
        sb.append(", user_select_option='").append(user_select_option).append('\'');
        sb.append(", is_favorite=").append(is_favorite);
        sb.append(", user_total_num=").append(user_total_num);
        sb.append(", right_rate=").append(right_rate);
        sb.append(", is_right=").append(is_right);
        sb.append(", star=").append(star);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Writes user_select_option and is_right as a pair. user_answer, user_done and user_total_num
     * stay as they were, so no count is incremented here.
     */
    public void updateExamAnswer(String user_select_option,int is_right){
        this.user_select_option = user_select_option;
        this.is_right = is_right;
    }
}
