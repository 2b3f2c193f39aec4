/*
 * Holds the app's fetched content in one shared, lazily created instance: lists of categories,
 * sections, questions, answers, hot words, colleges, years, equestions, carousels, mark errors,
 * schools and majors, plus paging counters and int settings. Most parse methods take a JSON array
 * string, turn it into beans through JsonUtils.fromJsonList and replace the matching field, often
 * checking the count against an expected length. The add methods instead append one page to the
 * existing list, first clearing it when action equals AppConstants.audioSourceUk. Lookups such as
 * findSectionById and findCategoryById scan whatever the last parse stored, so a parse must run
 * first.
 */
package com.welrinia.nelson.graduateapp.manager;

import android.text.TextUtils;

import com.welrinia.nelson.graduateapp.bean.AnswerBean;
import com.welrinia.nelson.graduateapp.bean.CarouselBean;
import com.welrinia.nelson.graduateapp.bean.CategoryBean;
import com.welrinia.nelson.graduateapp.bean.CategoryFatherBean;
import com.welrinia.nelson.graduateapp.bean.CollegeFatherBean;
import com.welrinia.nelson.graduateapp.bean.DailyQuestionBean;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.bean.HotWordBean;
import com.welrinia.nelson.graduateapp.bean.HotWordCateBean;
import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.bean.MarkErrorFatherBean;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.bean.SchoolBean;
import com.welrinia.nelson.graduateapp.bean.SectionBean;
import com.welrinia.nelson.graduateapp.bean.YearBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppDataCache {
    /**
     * Created on the first getInstance call; every caller then shares this one object and its
     * lists.
     */
    private static AppDataCache instance;
    private List<CategoryFatherBean> categoryFathers ;
    private List<CategoryBean> categories ;
    private List<SectionBean> sections;
    private List<QuestionBean> questions ;
    private List<DailyQuestionBean> dailyQuestions;
    private List<AnswerBean> answers ;
    private List<HotWordBean> hotWords ;
    private List<CollegeFatherBean> collegeFathers;
    private List<YearBean> years ;
    private List<EquestionBean> equestions ;
    private List<CarouselBean> carousels;
    private List<MarkErrorFatherBean> markErrors;
    /**
     * The constructor does not create schools, majors or searchMajors, so their getters return
     * null until parseSchools, parseMajors or parseSearchMajors has stored a result.
     */
    private List<SchoolBean> schools;
    private List<MajorBean> majors;
    private List<MajorBean> searchMajors;

    private String displayTime;

    /**
     * The add methods set these counters to page when they restart a list, while parseQuestions
     * and parseEquestions set them to the expected length.
     */
    private int equestionPage = 0;
    private int questionPage = 0;
    private int hotWordPage = 0;
    /**
     * Plain stored settings; in this class only pronounceType is read, by getModeLabel.
     * hotWordType, syncNoteType and displayType start at 1, the others at 0.
     */
    private int practiceLearnType = 0;
    private int examLearnType = 0;
    private int hotWordType = 1;
    private int pronounceType = 0;
    private int autoDelType = 0;
    private int syncNoteType = 1;
    private int fontType = 0;
    private int displayType = 1;

    private AppDataCache() {
        categoryFathers = new ArrayList<>();
        categories = new ArrayList<>();
        sections = new ArrayList<>();
        answers = new ArrayList<>();
        questions = new ArrayList<>();
        dailyQuestions = new ArrayList<>();
        hotWords = new ArrayList<>();
        collegeFathers = new ArrayList<>();
        years = new ArrayList<>();
        equestions = new ArrayList<>();
        carousels = new ArrayList<>();
        markErrors = new ArrayList<>();
    }

    /**
     * Creates the instance on the first call without locking; every later call returns that same
     * object.
     */
    public static AppDataCache getInstance(){
        if (instance == null) {
            instance = new AppDataCache();
        }
        return instance;
    }

    /**
     * The null check is kept as a guard; parseCarousels stores an empty list when the JSON parse
     * returns null.
     */
    public Boolean hasCarousels(){
        return (null != carousels && carousels.size() > 0);
    }

    /**
     * parseLastCategorySort stores an empty list when the parse fails; the null check is a guard.
     */
    public boolean hasCategories(){
        return (null != categories && categories.size() != 0);
    }

    public boolean hasCategoryFathers() {
        return (null != categoryFathers && categoryFathers.size() != 0);
    }

    public boolean hasCollegeFathers(){
        return (null != collegeFathers && collegeFathers.size() > 0);
    }

    /**
     * Empties the eleven lists in place, acting on whatever list each field currently holds,
     * including one a parse put there. dailyQuestions, schools, majors, searchMajors, displayTime,
     * the counters and the settings keep their values.
     */
    public void clearAll(){
        categoryFathers.clear();
        categories.clear();
        sections.clear();
        answers.clear();
        questions.clear();
        hotWords.clear();
        collegeFathers.clear();
        years.clear();
        equestions.clear();
        carousels.clear();
        markErrors.clear();
    }

    /**
     * Returns AppConstants.invalidTokenCode for empty input, a failed parse or a count other than
     * records. Otherwise it returns the sort of the first non-null category whose is_last equals
     * AppConstants.sortAscending, or 0 when none does. For example, with records 3 and only the
     * second item matching, that item's sort comes back and the third is never read.
     */
    public int parseLastCategorySort(String jsonStr, int records){
        if (TextUtils.isEmpty(jsonStr)) {
            return AppConstants.invalidTokenCode;
        }
        // categories is replaced before the count check, so on a mismatch it keeps the parsed list
        // of the wrong size.
        categories = JsonUtils.fromJsonList(jsonStr, CategoryBean.class);
        if (null == categories || categories.size() != records){
            if (null == categories) categories = new ArrayList<>();
            return AppConstants.invalidTokenCode;
        }
        int lastSort = 0;
        for (int i = 0; i < records; i++){
            CategoryBean categoryBean = categories.get(i);
            if (null == categoryBean){
                continue;
            }
            if (categoryBean.getIs_last() == AppConstants.sortAscending){
                lastSort = categoryBean.getSort();
                break;
            }
        }
        return lastSort;
    }

    public int getAutoDelType() {
        return autoDelType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setExamLearnType(int examLearnType) {
        this.examLearnType = examLearnType;
    }

    public List<CategoryFatherBean> getCategoryFathers() {
        return categoryFathers;
    }

    public List<CategoryBean> getCategories() {
        return categories;
    }

    public void setHotWordType(int hotWordType) {
        this.hotWordType = hotWordType;
    }

    /**
     * Replaces answers and returns that same list only when its size equals length. Empty input
     * keeps the old list and returns null; a failed parse leaves an empty list and also returns
     * null.
     */
    public List<AnswerBean> parseAnswers(String jsonStr, int length){
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        answers = JsonUtils.fromJsonList(jsonStr, AnswerBean.class);
        if (null == answers || length != answers.size()){
            if (null == answers) answers = new ArrayList<>();
            return null;
        }
        return answers;
    }


    /**
     * After a first parse with the right count, questionPage becomes length, and
     * parseQuestionsReset parses the string again with reset false. That second parse replaces
     * questions again and supplies the result.
     */
    public boolean parseQuestions(String jsonStr, int length){
        if (TextUtils.isEmpty(jsonStr)){
            return false;
        }
        questions = JsonUtils.fromJsonList(jsonStr, QuestionBean.class);
        if (null == questions || questions.size() != length){
            if (null == questions) questions = new ArrayList<>();
            return false;
        }
        questionPage = length;
        return parseQuestionsReset(jsonStr, length, false);
    }

    public int getExamLearnType() {
        return examLearnType;
    }

    /**
     * Works like parseLastCategorySort, but on sections. It returns invalidTokenCode for empty
     * input, a failed parse or a count other than records; otherwise it returns the sort of the
     * first matching non-null section, or 0.
     */
    public int parseLastSectionSort(String jsonStr, int records){
        if (TextUtils.isEmpty(jsonStr)){
            return AppConstants.invalidTokenCode;
        }
        // Replaced before the count check, so findSectionById still searches a list whose size did
        // not match.
        sections = JsonUtils.fromJsonList(jsonStr, SectionBean.class);
        if (null == sections || sections.size() != records){
            if (null == sections) sections = new ArrayList<>();
            return AppConstants.invalidTokenCode;
        }
        int result = 0;
        for (int i = 0; i < records; i++){
            SectionBean sectionBean = sections.get(i);
            if (sectionBean == null){
                continue;
            }
            if (sectionBean.getIs_last() == AppConstants.sortAscending){
                result = sectionBean.getSort();
                break;
            }
        }
        return result;
    }

    public int getFontType() {
        return fontType;
    }

    public List<HotWordBean> getHotWords() {
        return hotWords;
    }

    public int getPracticeLearnType() {
        return practiceLearnType;
    }

    public int getHotWordType() {
        return hotWordType;
    }

    public List<MajorBean> getMajors() {
        return majors;
    }

    public List<MajorBean> getSearchMajors() {
        return searchMajors;
    }

    public List<MarkErrorFatherBean> getMarkErrorFathers() {
        return markErrors;
    }

    public List<AnswerBean> getAnswers() {
        return answers;
    }

    /**
     * Returns youdaoVoiceUsUrl only when pronounceType equals resultOne; any other pronounceType gives
     * youdaoVoiceUkUrl.
     */
    public String getModeLabel() {
        String url = AppConstants.youdaoVoiceUkUrl;
        if (pronounceType == AppConstants.resultOne){
            url = AppConstants.youdaoVoiceUsUrl;
        }
        return url;

    }

    public int getPronounceType() {
        return pronounceType;
    }

    public List<SchoolBean> getSchools() {
        return schools;
    }

    public List<SectionBean> getSections() {
        return sections;
    }

    public int getSyncNoteType() {
        return syncNoteType;
    }

    public List<QuestionBean> getQuestions() {
        return questions;
    }

    public void setAutoDelType(int autoDelType) {
        this.autoDelType = autoDelType;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    /**
     * Appends one page of hot words and returns only this page's non-null beans. It returns null
     * for empty input, a failed parse or an empty array.
     */
    public List<HotWordBean> addHotWords(String JsonStr, int action, int page){
        List<HotWordBean> data = new ArrayList<>();
        if (TextUtils.isEmpty(JsonStr)){
            return null;
        }
        // A restart clears the list and records page before parsing, so a failed parse after this
        // point leaves hotWords empty.
        if ( action == AppConstants.audioSourceUk) {
            hotWords.clear();
            hotWordPage = page;
        }

        List<HotWordBean> temp = JsonUtils.fromJsonList(JsonStr, HotWordBean.class);
        if (temp ==  null) {
            return null;
        }
        int size = temp.size();
        if (size == 0) return null;
        for (int i = 0; i < size; i++){
            HotWordBean bean = temp.get(i);
            if (bean == null) continue;
            hotWords.add(bean);
            data.add(bean);
        }
        return data;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public void setPracticeLearnType(int practiceLearnType) {
        this.practiceLearnType = practiceLearnType;
    }

    public List<CollegeFatherBean> getCollegeFathers() {
        return collegeFathers;
    }

    /**
     * The parse result goes into schools even when it is null, so a failed parse replaces the
     * previous list with null.
     */
    public List<SchoolBean> parseSchools(String jsonStr, int length){
        if (TextUtils.isEmpty(jsonStr)){
            return null;
        }
        schools = JsonUtils.fromJsonList(jsonStr, SchoolBean.class);
        if (schools == null) return null;
        return schools;
    }

    /**
     * Follows the addHotWords paging pattern for questions: the returned list holds only this
     * page's non-null beans, while questions accumulates every page since the last restart.
     */
    public List<QuestionBean> addQuestions(String jsonStr, int action, int page){
        List<QuestionBean> data = new ArrayList<>();
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        if (action == AppConstants.audioSourceUk){
            questions.clear();
            questionPage = page;
        }
        List<QuestionBean> temp = JsonUtils.fromJsonList(jsonStr, QuestionBean.class);
        if (temp == null) { return null; }
        int size = temp.size();
        if (size == 0){ return null; }
        for (int i = 0; i < size; i++){
            QuestionBean bean = temp.get(i);
            if (bean == null){
                continue;
            }
            questions.add(bean);
            data.add(bean);
        }
        return data;
    }

    /**
     * Follows the same paging pattern for equestions, with restarts recording equestionPage.
     */
    public List<EquestionBean> addEquestions(String jsonStr, int action, int page){
        List<EquestionBean> data = new ArrayList<>();
        if (TextUtils.isEmpty(jsonStr)){
            return null;
        }
        if (action == AppConstants.audioSourceUk){
            equestions.clear();
            equestionPage = page;
        }
        List<EquestionBean> temp = JsonUtils.fromJsonList(jsonStr, EquestionBean.class);
        if (temp == null) { return null; }
        int size = temp.size();
        if (size == 0){ return null; }
        for (int i = 0; i < size; i++){
            EquestionBean bean = temp.get(i);
            if (bean == null){
                continue;
            }
            equestions.add(bean);
            data.add(bean);
        }
        return data;
    }

    /**
     * Results go to searchMajors, separate from the majors list that parseMajors fills; a failed
     * parse stores null there.
     */
    public List<MajorBean> parseSearchMajors(String jsonStr, int length){
        if (TextUtils.isEmpty(jsonStr)){
            return null;
        }
        searchMajors = JsonUtils.fromJsonList(jsonStr, MajorBean.class);
        if (searchMajors == null){
            return null;
        }
         return searchMajors;
    }

    /**
     * Clears markErrors first, so every early return leaves it empty. It returns false for empty
     * input or an empty array and true otherwise. Malformed JSON or an element that is not an
     * object throws JSONException from org.json, and each item receives length through init.
     */
    public boolean parseMarkErrors(String jsonStr, int length) throws JSONException{
        markErrors.clear();
        if (TextUtils.isEmpty(jsonStr)){
            return false;
        }
        JSONArray jsonArray = new JSONArray(jsonStr);
        int size = jsonArray.length();
        if (size == 0){
            return false;
        }
        for (int i = 0; i < size; i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (null == jsonObject){
                continue;
            }
            MarkErrorFatherBean item = new MarkErrorFatherBean();
            item.init(jsonObject, length);
            markErrors.add(item);
        }
        return true;
    }

    /**
     * Unlike parseMarkErrors, empty input returns false without clearing the old items, while an
     * empty array clears them and still returns true. Each item is filled by initNote rather than
     * init.
     */
    public boolean parseMarkErrorsWithNote(String jsonStr, int length) throws JSONException{
        if (TextUtils.isEmpty(jsonStr)){
            return false;
        }
        JSONArray jsonArray = new JSONArray(jsonStr);
        int size = jsonArray.length();
        markErrors.clear();
        for (int i = 0; i < size;i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (null == jsonObject){
                continue;
            }
            MarkErrorFatherBean item = new MarkErrorFatherBean();
            item.initNote(jsonObject, length);
            markErrors.add(item);
        }
        return true;
    }

    public void setPronounceType(int pronounceType) {
        this.pronounceType = pronounceType;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setSyncNoteType(int syncNoteType) {
        this.syncNoteType = syncNoteType;
    }

    public int getDisplayType() {
        return displayType;
    }

    /**
     * Scans the current sections in order and returns the first non-null item with this
     * section_id, or null; the result depends on what parseLastSectionSort last stored.
     */
    public SectionBean findSectionById(int sid){
        int length = sections.size();
        for (int i = 0; i < length; i++){
            SectionBean sectionBean = sections.get(i);
            if (sectionBean == null){ continue; }
            if (sectionBean.getSection_id() == sid){
                return sectionBean;
            }
        }
        return null;
    }

    public List<EquestionBean> getEquestions() {
        return equestions;
    }

    /**
     * Replaces questions with the parsed list. Returns false for a failed parse or a count other
     * than length, and the field then holds whatever was parsed, or an empty list. With reset,
     * user_done and user_select_option become "0" and user_answer becomes "". star is left
     * unchanged, unlike in resetQuestionAnswers.
     */
    public boolean parseQuestionsReset(String jsonStr, int length, boolean reset){
        if (TextUtils.isEmpty(jsonStr)){
            return false;
        }
        questions = JsonUtils.fromJsonList(jsonStr, QuestionBean.class);
        if (null == questions){
            questions = new ArrayList<>();
            return false;
        }
        int size = questions.size();
        if (size != length){
            return false;
        }

        for (int i = 0; i < size; i++){
            QuestionBean item = questions.get(i);
            if (null == item){
                continue;
            }
            if (reset){
                item.setUser_done("0");
                item.setUser_select_option("0");
                item.setUser_answer("");
            }
        }
        return true;
    }

    /**
     * Scans categories by category_id in the same way, over what parseLastCategorySort last
     * stored.
     */
    public CategoryBean findCategoryById(int cid){
        int size = categories.size();
        for (int i = 0; i < size; i++){
            CategoryBean categoryBean = categories.get(i);
            if (categoryBean == null){
                continue;
            }
            if (categoryBean.getCategory_id() == cid){
                return categoryBean;
            }
        }
        return null;
    }

    public int getQuestionPage() {
        return questionPage;
    }

    /**
     * Touches no field; returns null for empty input, a failed parse or an empty array.
     */
    public List<HotWordCateBean> parseHotWordCategories(String jsonStr){
        if (TextUtils.isEmpty(jsonStr)){
            return null;
        }
        List<HotWordCateBean> data = JsonUtils.fromJsonList(jsonStr, HotWordCateBean.class);
        if (data == null || data.size() == 0){
            return null;
        }
        return data;
    }

    /**
     * Returns true only when the parsed count equals length. Empty input returns before the clear
     * and is the only path that keeps the old items. A failed parse leaves an empty list, and a
     * mismatch keeps the parsed list.
     */
    public Boolean setHotWords(String jsonStr, int length){
        if (TextUtils.isEmpty(jsonStr)){
            return false;
        }
        hotWords.clear();
        hotWords = JsonUtils.fromJsonList(jsonStr, HotWordBean.class);
        if (hotWords == null) { hotWords = new ArrayList<>(); return false; }
        if (hotWords.size() == length){
            return true;
        }
        return false;
    }

    /**
     * The result goes into majors even when the parse gives null.
     */
    public List<MajorBean> parseMajors(String jsonStr, int length){
        if (TextUtils.isEmpty(jsonStr)){
            return null;
        }
        majors = JsonUtils.fromJsonList(jsonStr, MajorBean.class);
        if (majors == null){
            return null;
        }
        return majors;
    }

    /**
     * Clears first, so a failure leaves categoryFathers empty. Each JSON object becomes a bean
     * through its init, and the result is true when at least one was added. Malformed JSON throws
     * JSONException.
     */
    public boolean parseCategoryFathers(String jsonStr, int length) throws JSONException{
        categoryFathers.clear();
        if (TextUtils.isEmpty(jsonStr)){
            return false;
        }
        JSONArray jsonArray = new JSONArray(jsonStr);
        int size = jsonArray.length();
        if (size == 0){
            return false;
        }
        for (int i = 0; i < size; i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject == null){
                continue;
            }
            CategoryFatherBean item = new CategoryFatherBean();
            item.init(jsonObject);
            categoryFathers.add(item);
        }
        return hasCategoryFathers();
    }

    /**
     * Calls parseEquestions with reset false, so any user answers carried in the JSON are kept.
     */
    public boolean parseEquestionsDefault(String jsonStr, int length){
        return parseEquestions(jsonStr, length, false);
    }

    public List<CarouselBean> getCarousels() {
        return carousels;
    }

    /**
     * Follows the same paging pattern for dailyQuestions, but a restart sets questionPage, the
     * counter the question methods also use.
     */
    public List<DailyQuestionBean> addDailyQuestions(String jsonStr, int action, int page){
        List<DailyQuestionBean> data = new ArrayList<>();
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        if (action == AppConstants.audioSourceUk){
            dailyQuestions.clear();
            questionPage = page;
        }
        List<DailyQuestionBean> temp = JsonUtils.fromJsonList(jsonStr, DailyQuestionBean.class);
        if (temp == null) { return null; }
        int size = temp.size();
        if (size == 0){ return null; }
        for (int i = 0; i < size; i++){
            DailyQuestionBean bean = temp.get(i);
            if (bean == null){
                continue;
            }
            dailyQuestions.add(bean);
            data.add(bean);
        }
        return data;
    }

    /**
     * Calls addQuestionsOptional with reset on, so appended questions lose any user_done,
     * user_select_option and user_answer they carried.
     */
    public Boolean addQuestionsAndReset(String jsonStr, int action, int page){
        return addQuestionsOptional(jsonStr, action, page, true);
    }

    /**
     * Appends this page to questions like addQuestions but returns only a flag: false for empty
     * input, a failed parse or an empty array. With reset, the three user fields are cleared on
     * each bean, and star is kept.
     */
    public Boolean addQuestionsOptional(String jsonStr, int action, int page, boolean reset){
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }
        if (action == AppConstants.audioSourceUk){
            questions.clear();
            questionPage = page;
        }
        List<QuestionBean> temp = JsonUtils.fromJsonList(jsonStr, QuestionBean.class);
        if (temp == null) { return false; }
        int size = temp.size();
        if (size == 0){ return false; }
        for (int i = 0; i < size; i++){
            QuestionBean bean = temp.get(i);
            if (bean == null){
                continue;
            }
            if (reset){
                bean.setUser_done("0");
                bean.setUser_select_option("0");
                bean.setUser_answer("");
            }
            questions.add(bean);
        }
        return true;
    }

    /**
     * Clears the user's progress on the questions already held, including setting star to 0; a
     * null or empty list is left alone.
     */
    public void resetQuestionAnswers(){
        if (null == questions){ return; }
        int len = questions.size();
        if (len == 0){ return; }
        for (int i = 0; i < len; i++){
            QuestionBean item = questions.get(i);
            if (null == item){ continue;}
            item.setUser_answer("");
            item.setUser_done("0");
            item.setUser_select_option("0");
            item.setStar(0);
        }
    }

    /**
     * Same shape as parseCategoryFathers, for collegeFathers: cleared first, and the result is
     * true when at least one item was added.
     */
    public boolean parseCollegeFathers(String jsonStr) throws JSONException{
        collegeFathers.clear();
        if (TextUtils.isEmpty(jsonStr)){
            return false;
        }
        JSONArray jsonArray = new JSONArray(jsonStr);
        int length = jsonArray.length();
        if (length == 0){
            return false;
        }
        for (int i = 0; i < length; i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (null == jsonObject){
                continue;
            }
            CollegeFatherBean item = new CollegeFatherBean();
            item.init(jsonObject);
            collegeFathers.add(item);
        }
        return hasCollegeFathers();
    }

    /**
     * Stores the given reference as is; findYear and clearAll call methods on it, so it must not
     * be null.
     */
    public void setYears(List<YearBean> years) {
        this.years = years;
    }

    /**
     * Returns the first non-null year whose coll_id equals cid and whose year_id equals yid. Both
     * must match: cid 2 with yid 5 skips an entry holding 2 and 6.
     */
    public YearBean findYear(int cid, int yid){
        int length = years.size();
        for (int i = 0; i < length; i++){
            YearBean year = years.get(i);
            if (year == null){
                continue;
            }
            int tempCid = year.getColl_id();
            int tempYid = year.getYear_id();
            if (tempCid == cid && tempYid == yid){
                return year;
            }
        }
        return null;
    }

    /**
     * Replaces equestions. Unlike parseQuestionsReset, success needs only a non-empty list, not a
     * count equal to length, and reset clears only user_done and user_answer. An empty parse
     * returns false and leaves equestionPage as it was.
     */
    public boolean parseEquestions(String jsonStr, int length, boolean reset) {
        if (TextUtils.isEmpty(jsonStr)){
            return false;
        }
        equestions = JsonUtils.fromJsonList(jsonStr, EquestionBean.class);
        if (equestions == null) {
            equestions = new ArrayList<>();
            return false;
        }
        int size = equestions.size();
        if (size == 0){
            return false;
        }
        for (int i = 0; i < size; i++){
            EquestionBean item = equestions.get(i);
            if (null == item) {
                continue;
            }
            if (reset){
                item.setUser_done("0");
                item.setUser_answer("");
            }
        }
        equestionPage = length;
        return true;
    }

    /**
     * There is no empty-input check: the field takes whatever the parse returns, or an empty list
     * when that is null.
     */
    public void parseCarousels(String jsonStr) {
        carousels = JsonUtils.fromJsonList(jsonStr, CarouselBean.class);
        if (carousels == null) carousels = new ArrayList<>();
    }
}
