/*
 * Robolectric tests of the translation tab: the college list and its year lists, the category list
 * and its sections, and the answer, browse and favourites screens reached from them. Screens are
 * opened through the main screen's tab or directly by intents carrying collegeId, categoryId and
 * modeType. Rows are found by their text, not their position. Learn types are set on the cache
 * before the screen that reads them opens. Stored answers, stars and favourites are read back
 * through EquestionApi for exam years and QuestionApi2 for exercise sections, and logged searches
 * are checked in the server's account record.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrinia.nelson.graduateapp.AppDriver;
import com.welrinia.nelson.graduateapp.AppTest;
import com.welrinia.nelson.graduateapp.MainActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.api.EquestionApi;
import com.welrinia.nelson.graduateapp.component.EnhanceTabLayout;
import com.welrinia.nelson.graduateapp.api.QuestionApi2;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.AnswerListActivity;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.PastExamListActivity;
import com.welrinia.nelson.graduateapp.src.SchoolStudySearchActivity;
import com.welrinia.nelson.graduateapp.src.SectionListActivity;
import com.welrinia.nelson.graduateapp.src.VipCenterActivity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExamAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExamMarkAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExerciseAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExerciseMarkAnswer2Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The translation tab: colleges and their exam years, categories and their sections, and the
 * translation answer screens' own parts (written answer, stars, 中英切换, the answer read aloud, favourites).
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateTabTest extends AppTest {
    /**
     * Set only by openTab. Tests that open screens by intent leave it null.
     */
    private MainActivity main;

    /** The main screen on the translation tab; the learn settings as a fresh install keeps them (答题模式). */
    private void openTab() {
        // These are set before the start so the tab reads answer mode. Only the cache is written
        // here, not the "config" preferences.
        AppDataCache.getInstance().setExamLearnType(1);
        AppDataCache.getInstance().setPracticeLearnType(1);
        main = (MainActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (AppDriver.dialog() != null) {
            app.tap("关闭");
        }
        // Tab 0's college list goes to the same cache as this tab's; its reply comes in first, as
        // when a person switches tabs after the start.
        app.run(500);
        app.tap(((BottomNavigationView) main.findViewById(R.id.bottom_nav)).findViewById(R.id.memoryOption));
        app.run(500);
    }

    /** The server makes the user a 词条 (VIP 3) member; the Mine tab reads the user again. */
    private void termVip() {
        // The main screen is restarted so that its settings tab reloads the user, and the new VIP
        // 3 must then be visible in UserDataManager.
        grantVip(3);
        MainActivity mine = (MainActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.tap(((BottomNavigationView) mine.findViewById(R.id.bottom_nav)).findViewById(R.id.settingsOption));
        app.run(500);
        assertTrue(UserDataManager.getInstance().hasVip(3));
    }

    /** A tap on the row (of a list on the top screen or tab) that shows the text. */
    private void tapRow(ViewGroup list, String text) {
        // Only attached children are searched, and the first whose texts contain the string is
        // clicked. In an AbsListView, a row with no click listener of its own gets an item click
        // at the first visible position plus its child index. Every other row gets a plain tap.
        // With no match the method throws, and the message includes the screen's text.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppDriver.texts(row).contains(text)) {
                if (list instanceof AbsListView && !row.hasOnClickListeners()) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                    int position = ((AbsListView) list).getFirstVisiblePosition() + i;
                    ((AbsListView) list).performItemClick(row, position, position);
                    app.run(500);
                } else {
                    app.tap(row);
                }
                return;
            }
        }
        throw new IllegalStateException("no row \"" + text + "\" on " + app.screen());
    }

    /** The years of 北京第二外国语学院 as the college list opens them. */
    private PastExamListActivity openYears() {
        // collegeId 11 with modeType 10 opens that college's exam years as the college list does,
        // without the tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PastExamListActivity.class);
        intent.putExtra("collegeId", 11);
        intent.putExtra("collegeName", "北京第二外国语学院");
        intent.putExtra("modeType", 10);
        PastExamListActivity years = (PastExamListActivity) app.start(intent);
        app.run(500);
        return years;
    }


    /**
     * Exam-year questions are read back by id through EquestionApi, taking the first result. An
     * empty result throws IndexOutOfBoundsException.
     */
    private static EquestionBean storedExam(int id) {
        return new EquestionApi().getQuestion("" + id, 0).getQuestions().get(0);
    }

    private static QuestionBean storedExercise(int id) {
        return new QuestionApi2().getQuestion("" + id, 0).getQuestions().get(0);
    }

    @Test
    public void collegesShowByProvinceTheStudiedOneHeadsTheTabAndSearchOpensThePickedOne() {
        AppDriver.logIn();
        openTab();
        // The row joins the province, the college with its set count, and done over total. The
        // message argument prints the screen text if the check fails.
        assertTrue(app.screen(), app.screen().contains("北京 | 北京第二外国语学院(2套) | 已完成：0/8"));
        View header = main.findViewById(R.id.layout_past_exam_tip);
        // The last-studied header stays hidden until a college has been opened.
        assertFalse(header.isShown());

        // Opening a college passes its id 12 and modeType 10. Back on the tab, the header names
        // that college, and tapping it reopens the same collegeId.
        tapRow(main.findViewById(R.id.expand_college_list), "对外经济贸易大学(2套)");
        Activity years = app.top();
        assertTrue(years instanceof PastExamListActivity);
        assertEquals(12, years.getIntent().getIntExtra("collegeId", 0));
        assertEquals(10, years.getIntent().getIntExtra("modeType", 0));
        assertEquals("对外经济贸易大学", text(years, R.id.common_title));
        years.finish();
        app.run(500);
        assertTrue(header.isShown());
        assertEquals("对外经济贸易大学(2套)", text(main, R.id.txt_past_exam_name));
        app.tap(header);
        assertEquals(12, app.top().getIntent().getIntExtra("collegeId", 0));
        app.top().finish();
        app.run(500);

        app.tap(main.findViewById(R.id.school_search_layout));
        Activity search = app.top();
        assertTrue(search instanceof SchoolStudySearchActivity);
        ((TextView) search.findViewById(R.id.school_keyword)).setText("中山");
        app.run(0);
        tapRow(search.findViewById(R.id.college_list), "中山大学");
        assertTrue(app.top() instanceof PastExamListActivity);
        assertEquals(14, app.top().getIntent().getIntExtra("collegeId", 0));
        app.top().finish();
        app.run(500);
        assertEquals("中山大学(2套)", text(main, R.id.txt_past_exam_name));
        // The last entry of the account's searches records the search: type "8", the keyword, and
        // the picked college id as relate_id.
        JsonArray searches = server.db.account.getAsJsonArray("searches");
        JsonObject logged = searches.get(searches.size() - 1).getAsJsonObject();
        assertEquals("8", logged.get("type").getAsString());
        assertEquals("中山", logged.get("word").getAsString());
        assertEquals("14", logged.get("relate_id").getAsString());
    }

    @Test
    public void loggedOutTapsOnACollegeOrACategoryOpenTheLoginScreen() {
        openTab();
        // Logged out, the progress is replaced by a login prompt, and a tap on a college or on a
        // category opens LoginActivity.
        assertTrue(app.screen(), app.screen().contains("北京第二外国语学院(2套) | 登录后查看做题进度"));
        tapRow(main.findViewById(R.id.expand_college_list), "北京第二外国语学院(2套)");
        assertTrue(app.top() instanceof LoginActivity);
        app.top().finish();
        app.run(1000);
        tapRow(main.findViewById(R.id.expand_cate_list), "经济科技");
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void aYearOpensThroughTheSortPickerKeepingItsAnswersAndPaidYearsAskForTheTermVip() {
        AppDriver.logIn();
        AppDataCache.getInstance().setExamLearnType(1);
        // Question 3005 is answered before the list loads. That makes the 2022 year show 1 of 4
        // done and lets its answer screen show the stored answer.
        assertTrue(new EquestionApi().submitAnswer("3005", "digital economy").isSuccess());
        PastExamListActivity years = openYears();
        assertTrue(app.screen(), app.screen().contains("2023年北京第二外国语学院词条真题 | 进度：0/4"));
        assertTrue(app.screen(), app.screen().contains("2022年北京第二外国语学院词条真题 | 进度：1/4"));

        // The 2023 year is paid. Without VIP 3 it shows the not-open hint, and the hint's positive
        // button opens the VIP centre with vip_id 3.
        tapRow(years.findViewById(R.id.list_year), "2023年北京第二外国语学院词条真题");
        assertTrue(app.screen(), app.screen().contains(app.getString(R.string.vip_not_open_three_hit)));
        app.tap(AppDriver.dialog().findViewById(R.id.dia_positive));
        assertTrue(app.top() instanceof VipCenterActivity);
        assertEquals(3, app.top().getIntent().getIntExtra("vip_id", 0));
        app.top().finish();
        app.run(500);

        tapRow(years.findViewById(R.id.list_year), "2022年北京第二外国语学院词条真题");
        // A free year goes through the sort picker dialog. photo_option1 starts the answer screen
        // at the first question, 3005.
        app.tap(AppDriver.dialog().findViewById(R.id.photo_option1));
        Activity answers = app.top();
        assertTrue(answers instanceof TranslateExamAnswer2Activity);
        assertEquals("2022年北京第二外国语学院词条真题", text(answers, R.id.common_title));
        assertEquals("1/4", text(answers, R.id.questionProgress));
        assertEquals(3005, AppDataCache.getInstance().getEquestions().get(0).getQuestion_id());
        assertEquals("digital economy", storedExam(3005).getUser_answer());
    }

    @Test
    public void membersOpenPaidYearsAndTheBrowseSettingListsTheYearWithItsSpeaker() {
        AppDriver.logIn();
        termVip();
        PastExamListActivity years = openYears();
        // Exam learn type 0 is set after the list opens but before the tap, which sends the year
        // to the browse list. The intent carries childMode 10, year id 1101 and the pronounce view
        // flag, and all 4 questions of the year are cached.
        AppDataCache.getInstance().setExamLearnType(0);
        tapRow(years.findViewById(R.id.list_year), "2023年北京第二外国语学院词条真题");
        Activity list = app.top();
        assertTrue(list instanceof AnswerListActivity);
        assertEquals(10, list.getIntent().getIntExtra("childMode", 0));
        assertEquals(1101, list.getIntent().getIntExtra("yearId", 0));
        assertTrue(list.getIntent().getBooleanExtra("isShowPronounceView", false));
        assertEquals(4, AppDataCache.getInstance().getEquestions().size());
    }

    @Test
    public void examAnswerScreenStoresTheAnswerStarsAndFavouriteSwitchesLanguageAndReadsTheEnglish() {
        AppDriver.logIn();
        AppDataCache.getInstance().setExamLearnType(1);
        PastExamListActivity years = openYears();
        tapRow(years.findViewById(R.id.list_year), "2022年北京第二外国语学院词条真题");
        app.tap(AppDriver.dialog().findViewById(R.id.photo_option1));
        Activity screen = app.top();
        EquestionBean first = AppDataCache.getInstance().getEquestions().get(0);
        // 中译英: the Chinese is asked, the English is the answer; the switch shows the other side.
        assertEquals(1, first.getQuestion_type());
        assertTrue(text(screen, R.id.questionTitle).contains("1." + first.getQuestion_title()));
        // Each tap on the language switch swaps the title between question_title and
        // question_explain, so a second tap brings the first side back.
        app.tap(screen.findViewById(R.id.layout_lang));
        assertTrue(text(screen, R.id.questionTitle).contains(first.getQuestion_explain()));
        app.tap(screen.findViewById(R.id.layout_lang));
        assertTrue(text(screen, R.id.questionTitle).contains("1." + first.getQuestion_title()));

        ((TextView) screen.findViewById(R.id.text_answer)).setText("the digital economy");
        app.tap(screen.findViewById(R.id.text_answer_button));
        // The star at child index 3 gives 4 stars. Answer, stars and favourite are all checked in
        // storage after a single run.
        app.tap(((ViewGroup) screen.findViewById(R.id.ratingBar)).getChildAt(3));
        app.tap(screen.findViewById(R.id.layout_collect));
        app.run(500);
        EquestionBean stored = storedExam(first.getQuestion_id());
        assertEquals("the digital economy", stored.getUser_answer());
        assertEquals(4, stored.getStar());
        assertEquals(1, stored.getIs_favorite());

        // For this question type the English in question_explain is what the voice URI reads
        // aloud.
        Uri voice = Uri.parse("http://dict.youdao.com/dictvoice?type=0&audio=" + first.getQuestion_explain());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen, voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View speaker = screen.findViewById(R.id.icon_image_mark);
        app.tap(speaker);
        // Up to 50 looper runs are allowed for the speaker's animation to start running.
        for (int i = 0; i < 50 && !((AnimationDrawable) speaker.getBackground()).isRunning(); i++) {
            app.run(0);
        }
        assertTrue(((AnimationDrawable) speaker.getBackground()).isRunning());

        // The college's favourites, from the year list's entry.
        screen.finish();
        app.run(500);
        // btn_top_action on the year list opens the college's favourites. The list holds only the
        // question just collected, so it reads 1/1.
        app.tap(years.findViewById(R.id.btn_top_action));
        Activity favourites = app.top();
        assertTrue(favourites instanceof TranslateExamMarkAnswer2Activity);
        app.run(500);
        assertEquals("1/1", text(favourites, R.id.questionProgress));
        assertTrue(text(favourites, R.id.questionTitle).contains(first.getQuestion_title()));
    }

    @Test
    public void aCategoryOpensItsSectionsAndASectionOpensThroughTheSortPickerPaidOnesAskForTheVip() {
        AppDriver.logIn();
        openTab();
        // The translation tab's fragment is at index 4 of the fragment manager. Its tab 1 holds
        // the category list.
        EnhanceTabLayout tabs = main.getSupportFragmentManager().getFragments().get(4).getView().findViewById(R.id.tabs);
        app.tap(tabs.getTabLayout().getTabAt(1).view);
        tapRow(main.findViewById(R.id.expand_cate_list), "经济科技");
        Activity sections = app.top();
        assertTrue(sections instanceof SectionListActivity);
        assertEquals(11, sections.getIntent().getIntExtra("modeType", 0));
        // 经济科技 has two sections with 6 questions between them. The 中译英 section needs a VIP, and
        // the dialog's negative button leaves the section list on top.
        assertEquals("本分类共2组，共计6题", text(sections, R.id.section_stats));

        tapRow(sections.findViewById(R.id.section_list), "科技热词·中译英 共3题");
        assertTrue(app.screen(), app.screen().contains(app.getString(R.string.hint_exercise_needvip)));
        app.tap(AppDriver.dialog().findViewById(R.id.dia_negative));
        assertEquals(sections, app.top());

        tapRow(sections.findViewById(R.id.section_list), "经济热词·英译中 共3题");
        // photo_option3 of the sort picker also starts at 1/3. The section_id extra carries 11,
        // the section opened.
        app.tap(AppDriver.dialog().findViewById(R.id.photo_option3));
        Activity answers = app.top();
        assertTrue(answers instanceof TranslateExerciseAnswer2Activity);
        assertEquals("1/3", text(answers, R.id.questionProgress));
        assertEquals(11, answers.getIntent().getIntExtra("section_id", 0));
        answers.finish();
        app.run(500);
        sections.finish();
        app.run(500);
        // Once both screens are closed, the tab marks 经济科技 as last studied.
        assertTrue(app.screen(), app.screen().contains("经济科技 | ✓ 上次学习"));
    }

    @Test
    public void exerciseAnswerScreenStoresTheAnswerStarsAndFavouriteAndTheCategoryFavouritesShowIt() {
        AppDriver.logIn();
        AppDataCache.getInstance().setExamLearnType(1);
        AppDataCache.getInstance().setPracticeLearnType(1);
        // The category's sections are opened directly by intent, with categoryId and modeType 11.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionListActivity.class);
        intent.putExtra("categoryId", 11);
        intent.putExtra("modeType", 11);
        SectionListActivity sections = (SectionListActivity) app.start(intent);
        app.run(500);
        tapRow(sections.findViewById(R.id.section_list), "经济热词·英译中 共3题");
        app.tap(AppDriver.dialog().findViewById(R.id.photo_option1));
        Activity screen = app.top();
        QuestionBean first = AppDataCache.getInstance().getQuestions().get(0);
        // 英译中: the English is asked and read aloud.
        assertEquals(2, first.getQuestion_type());
        assertTrue(text(screen, R.id.questionTitle).contains("1." + first.getQuestion_title()));
        // A single tap on the switch shows question_explain in place of the asked English.
        app.tap(screen.findViewById(R.id.layout_lang));
        assertTrue(text(screen, R.id.questionTitle).contains(first.getQuestion_explain()));

        ((TextView) screen.findViewById(R.id.text_answer)).setText("碳达峰");
        app.tap(screen.findViewById(R.id.text_answer_button));
        // The star at child index 1 gives 2 stars.
        app.tap(((ViewGroup) screen.findViewById(R.id.ratingBar)).getChildAt(1));
        app.tap(screen.findViewById(R.id.layout_collect));
        app.run(500);
        QuestionBean stored = storedExercise(first.getQuestion_id());
        assertEquals("碳达峰", stored.getUser_answer());
        assertEquals(2, stored.getStar());
        assertEquals(1, stored.getIs_favorite());

        screen.finish();
        app.run(500);
        // A tap on the section title opens the category's favourites, which show the one question
        // just collected.
        app.tap(sections.findViewById(R.id.section_title));
        Activity favourites = app.top();
        assertTrue(favourites instanceof TranslateExerciseMarkAnswer2Activity);
        app.run(500);
        assertEquals("1/1", text(favourites, R.id.questionProgress));
        assertTrue(text(favourites, R.id.questionTitle).contains(first.getQuestion_title()));
    }
}
