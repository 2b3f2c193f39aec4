/*
 * Holds one question inside a daily exercise, together with the current user's state for it:
 * chosen option, correctness, note, favorite flag and statistics. An instance is filled field by
 * field through setters, or in one step by initQuestionFromEquestion, which copies the question
 * body from an EquestionBean. updateAnswer then writes the user's answer pair together. is_right
 * starts at AppConstants.sortNone instead of the int default, so any check for "not yet answered"
 * must compare against that constant. Fields that are neither copied nor set keep their Java
 * defaults.
 */
package com.welrinia.nelson.graduateapp.bean;

import com.welrinia.nelson.graduateapp.config.AppConstants;

public class DailyQuestionBean {
    /**
     * TAG is a final instance field holding "QuestionBean". toString does not print it, though it
     * uses the same text as its prefix.
     */
    private final String TAG= "QuestionBean";
    private int question_id;
    private int section_id;
    private int question_order;
    private String question_title;
    private String question_explain;
    /**
     * question_type is a raw int copied as it is, and nothing in this class maps it to a kind of
     * question.
     */
    private int question_type;
    private String question_options_a;
    private String question_options_b;
    private String question_options_c;
    private String question_options_d;
    /**
     * question_right_option (an int) and question_right_answer (a String) are separate fields that
     * no method here keeps in step. initQuestionFromEquestion copies neither of them.
     */
    private int question_right_option;
    private String update_time;
    private String create_time;
    private String category_name;
    private String section_name;
    private String question_right_answer;
    private String user_select_option;
    /**
     * A new bean holds AppConstants.sortNone here until updateAnswer or setIs_right replaces it.
     */
    private int is_right = AppConstants.sortNone;//是否做对
    /**
     * user_done and user_answer are Strings kept apart from user_select_option, and updateAnswer
     * writes only user_select_option.
     */
    private String user_done;
    private String user_answer;
    private String note_title;
    private String note_content;
    /**
     * is_favorite is an int flag, and it is the only user-state field that
     * initQuestionFromEquestion copies.
     */
    private int is_favorite;
    private int star;
    /**
     * user_total_num and right_rate are stored as given, and nothing here recomputes right_rate
     * from attempts.
     */
    private int user_total_num;
    private int right_rate;//正确率

    private int exercise_id;//日练id
    private String exercise_date;//日练日期

    public String getCategory_name() {
        return category_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getExercise_date() {
        return exercise_date;
    }

    public int getExercise_id() {
        return exercise_id;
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
     * Copies ten fields from the given EquestionBean: id, order, title, explanation, type, the
     * four option texts and is_favorite. section_id, the right option and answer, the user's
     * selection, is_right, notes, star, counts and the exercise fields are left untouched, so call
     * this on a fresh bean or set those fields afterwards. A null argument throws
     * NullPointerException at the first getter call.
     */
    public void initQuestionFromEquestion(EquestionBean equestionBean){
        this.question_id = equestionBean.getQuestion_id();
        this.question_order = equestionBean.getQuestion_order();
        this.question_title = equestionBean.getQuestion_title();
        this.question_explain = equestionBean.getQuestion_explain();
        this.question_type = equestionBean.getQuestion_type();
        this.question_options_a = equestionBean.getQuestion_options_a();
        this.question_options_b = equestionBean.getQuestion_options_b();
        this.question_options_c = equestionBean.getQuestion_options_c();
        this.question_options_d =  equestionBean.getQuestion_options_d();
        this.is_favorite = equestionBean.getIs_favorite();
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setExercise_date(String exercise_date) {
        this.exercise_date = exercise_date;
    }

    public void setExercise_id(int exercise_id) {
        this.exercise_id = exercise_id;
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

    public void setUser_select_option(String user_select_option) {
        this.user_select_option = user_select_option;
    }

    public void setUser_total_num(int user_total_num) {
        this.user_total_num = user_total_num;
    }

    @Override
    public String toString() {
        // Every field, the first included, is appended with a leading ", ". The output therefore
        // reads like QuestionBean{, question_id=5, section_id=2, ...}.
        final StringBuffer sb = new StringBuffer("QuestionBean{");
        sb.append(", question_id=").append(question_id);
        sb.append(", section_id=").append(section_id);
        sb.append(", question_order=").append(question_order);
        sb.append(", question_title='").append(question_title).append('\'');
        sb.append(", question_explain='").append(question_explain).append('\'');
        sb.append(", question_type=").append(question_type);
        sb.append(", question_options_a='").append(question_options_a).append('\'');
        sb.append(", question_options_b='").append(question_options_b).append('\'');
        sb.append(", question_options_c='").append(question_options_c).append('\'');
        sb.append(", question_options_d='").append(question_options_d).append('\'');
        sb.append(", question_right_option=").append(question_right_option);
        sb.append(", update_time='").append(update_time).append('\'');
        sb.append(", create_time='").append(create_time).append('\'');
        sb.append(", category_name='").append(category_name).append('\'');
        sb.append(", section_name='").append(section_name).append('\'');
        sb.append(", question_right_answer='").append(question_right_answer).append('\'');
        sb.append(", user_select_option='").append(user_select_option).append('\'');
        sb.append(", is_right=").append(is_right);
        sb.append(", user_done='").append(user_done).append('\'');
        sb.append(", user_answer='").append(user_answer).append('\'');
        sb.append(", note_title='").append(note_title).append('\'');
        sb.append(", note_content='").append(note_content).append('\'');
        sb.append(", is_favorite=").append(is_favorite);
        sb.append(", star=").append(star);
        sb.append(", user_total_num=").append(user_total_num);
        sb.append(", right_rate=").append(right_rate);
        sb.append(", exercise_id=").append(exercise_id);
        // exercise_date is appended without the quotes used for the other String fields.
        sb.append(", exercise_date=").append(exercise_date);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Sets the selected option and the correctness flag in one call, so the two describe the same
     * answer. user_answer, user_done and user_total_num are not changed here.
     */
    public void updateAnswer(String user_select_option,int is_right){
        this.user_select_option = user_select_option;
        this.is_right = is_right;
    }
}
