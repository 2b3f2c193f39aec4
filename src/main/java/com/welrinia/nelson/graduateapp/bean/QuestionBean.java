/*
 * Holds one exercise question together with the current user's state for it. The question data
 * covers ids, order, title, explanation, type, four option texts, the right option and answer,
 * category and section names, and timestamps. The user state covers the selected option and
 * whether it was right, done and answer strings, note title and content, favorite, star, total
 * count and right rate. An instance is filled through the setters or from another question bean,
 * and the user's pick is recorded through updateAnswer.
 */
package com.welrinia.nelson.graduateapp.bean;

import com.welrinia.nelson.graduateapp.config.AppConstants;

public class QuestionBean {
    private int question_id;
    private int section_id;
    private int question_order; // 题目顺序
    private String question_title;
    private String question_explain;
    /**
     * question_type is an int, and no value is checked or mapped in this class.
     */
    private int question_type;
    /**
     * The options are stored as exactly four fields, a to d, so a question with more choices
     * cannot be held here.
     */
    private String question_options_a;
    private String question_options_b;
    private String question_options_c;
    private String question_options_d;
    /**
     * The right answer is kept in two forms: question_right_option as an int and
     * question_right_answer as a string. Neither is derived from the other here.
     */
    private int question_right_option;
    private String update_time;
    private String create_time;
    private String category_name; // 目录名称
    private String section_name; // 题目所属分类名称
    private String question_right_answer;
    /**
     * is_favorite is an int flag, read and written as received.
     */
    private int is_favorite;

    private String user_select_option; // 当前用户选择选项
    private int is_right; // 当前用户选择是否正确
    /**
     * TAG is a final instance field, so each object carries its own copy of the same string.
     */
    private final String TAG = "QuestionBean";

    /**
     * user_done and user_answer are strings set from outside; nothing here links them to
     * user_select_option or is_right.
     */
    private String user_done;
    private String user_answer;
    private String note_title;
    private String note_content;
    /**
     * star, user_total_num and right_rate are ints stored as given; right_rate is not computed
     * from the other fields.
     */
    private int star;
    private int user_total_num;
    private int right_rate;

    /**
     * is_right starts as AppConstants.sortNone instead of the default 0, so a question the user
     * has not answered can be told apart from one whose is_right was set to 0.
     */
    public QuestionBean() {
        this.is_right = AppConstants.sortNone;
    }

    public String getCategory_name() {
        return category_name;
    }
    public String getCreate_time() {
        return create_time;
    }
    /**
     * Returns the flag as copied from the source bean or set through setIs_favorite.
     */
    public int getIs_favorite() {return this.is_favorite;}
    /**
     * Holds AppConstants.sortNone until updateAnswer or setIs_right runs.
     */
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
    public int getRight_rate() {
        return right_rate;
    }
    public int getSection_id() {
        return section_id;
    }
    public String getSection_name() {
        return section_name;
    }
    public int getStar() {
        return star;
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

    /**
     * Copies the id, order, title, explanation, type, four options and favorite flag from the
     * source bean. section_id, the right option and answer, the names, the timestamps and all user
     * state keep their current values, and is_right stays at AppConstants.sortNone on a new
     * instance. It reads the source through getters and does not keep a reference to it.
     */
    public void initQuestionFromEquestion(EquestionBean bean) {
        this.question_id = bean.getQuestion_id();
        this.question_order = bean.getQuestion_order();
        this.question_title = bean.getQuestion_title();
        this.question_explain = bean.getQuestion_explain();
        this.question_type = bean.getQuestion_type();
        this.question_options_a = bean.getQuestion_options_a();
        this.question_options_b = bean.getQuestion_options_b();
        this.question_options_c = bean.getQuestion_options_c();
        this.question_options_d = bean.getQuestion_options_d();
        this.is_favorite = bean.getIs_favorite();
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }
    /**
     * Writes only the correctness value; updateAnswer sets it together with the selected option.
     */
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
    /**
     * This setter does not update question_right_option, so callers that set one form of the
     * answer must set the other themselves if both are read.
     */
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
    public void setRight_rate(int right_rate) {
        this.right_rate = right_rate;
    }
    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }
    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }
    public void setStar(int star) {
        this.star = star;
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
    /**
     * Writes only the selection; updateAnswer also sets is_right in the same call.
     */
    public void setUser_select_option(String user_select_option) {
        this.user_select_option = user_select_option;
    }
    public void setUser_total_num(int user_total_num) {
        this.user_total_num = user_total_num;
    }

    /**
     * Lists every instance field except TAG, and puts the user state fields after the question
     * fields.
     */
    @Override
    public String toString() {
        return "QuestionBean{" +
                ", question_id=" + question_id +
                ", section_id=" + section_id +
                ", question_order=" + question_order +
                ", question_title='" + question_title + '\'' +
                ", question_explain='" + question_explain + '\'' +
                ", question_type=" + question_type +
                ", question_options_a='" + question_options_a + '\'' +
                ", question_options_b='" + question_options_b + '\'' +
                ", question_options_c='" + question_options_c + '\'' +
                ", question_options_d='" + question_options_d + '\'' +
                ", question_right_option=" + question_right_option +
                ", update_time='" + update_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", category_name='" + category_name + '\'' +
                ", section_name='" + section_name + '\'' +
                ", question_right_answer='" + question_right_answer + '\'' +
                ", user_select_option='" + user_select_option + '\'' +
                ", is_right=" + is_right +
                ", user_done='" + user_done + '\'' +
                ", user_answer='" + user_answer + '\'' +
                ", note_title='" + note_title + '\'' +
                ", note_content='" + note_content + '\'' +
                ", is_favorite=" + is_favorite +
                ", star=" + star +
                ", user_total_num=" + user_total_num +
                ", right_rate=" + right_rate +
                '}';
    }

    // 选择选项
    public void updateAnswer(String user_select_option, int is_right) {
        // Sets the selected option and its correctness in one call, so the two values are stored
        // together. This has the same effect as calling setUser_select_option and setIs_right in
        // turn.
        this.user_select_option = user_select_option;
        this.is_right = is_right;
    }
}
