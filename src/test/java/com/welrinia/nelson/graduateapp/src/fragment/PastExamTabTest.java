/*
 * Drives tab 0 of the main screen and the screens it leads to: the college list, a college's
 * years, a year's question grid, a question by id, smart papers in each mode, and daily practice.
 * Tests set up the server through AppDriver.logIn, grantVip and ExamApi, open the tab with
 * openTab, then walk the screens through taps and read what was stored back with stored. vip
 * switches tabs so the app reloads the user, and the @After method restores the learn type that
 * two tests change on the shared AppDataCache.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.welrinia.nelson.graduateapp.AppDriver;
import com.welrinia.nelson.graduateapp.AppTest;
import com.welrinia.nelson.graduateapp.MainActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.api.ExamApi;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.BannerWebActivity;
import com.welrinia.nelson.graduateapp.src.DailyAnswerFragmentActivity;
import com.welrinia.nelson.graduateapp.src.ExamChoiceListActivity;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.PastExamListActivity;
import com.welrinia.nelson.graduateapp.src.SchoolStudySearchActivity;
import com.welrinia.nelson.graduateapp.src.SmartOpitionListActivity;
import com.welrinia.nelson.graduateapp.src.VipCenterActivity;
import com.welrinia.nelson.graduateapp.src.WebViewActivity;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.question.ExamAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.ExamAnswerOneActivity;
import com.welrinia.nelson.graduateapp.src.question.ExamErrorOrMarkAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.ExamIntelligenceAnswerActivity;
import com.welrinia.nelson.graduateapp.src.question.ExerciseIntelligenceAnswerActivity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExamIntelligenceAnswerActivity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExerciseIntelligenceAnswerActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Tab 0's colleges, a college's years, a year's paper, one question, smart papers, daily practice. */
@RunWith(RobolectricTestRunner.class)
public class PastExamTabTest extends AppTest {
    /**
     * Set by openTab; showTab and the tests' lookups on the main screen read it.
     */
    private MainActivity main;

    /** The learn setting these tests change (answer or recite mode) back at the cache's start value. */
    @After
    public void defaultLearnType() {
        // AppDataCache is reached through getInstance, so a learn type set by one test could
        // otherwise remain for the next.
        AppDataCache.getInstance().setExamLearnType(0);
    }

    /** The main screen's tab 0, with the coupon reminder a logged-in start shows closed. */
    private void openTab() {
        main = (MainActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        showTab(R.id.booksOption);
        // The reminder is checked after the tab is shown and only closed when present.
        if (AppDriver.dialog() != null) {
            app.tap("关闭");
        }
    }

    private void showTab(int item) {
        app.tap(((BottomNavigationView) main.findViewById(R.id.bottom_nav)).findViewById(item));
        // The 1000 ms run gives the tab time to load its lists from the server before they are
        // read.
        app.run(1000);
    }

    /** Gives the user a VIP on the server; the Mine tab reads the user back as it does on each show. */
    private void vip(int vipId) {
        grantVip(vipId);
        showTab(R.id.settingsOption);
        showTab(R.id.booksOption);
        // Fails here, before any paid screen is reached, if the tab switch did not load the new
        // VIP.
        assertTrue(UserDataManager.getInstance().hasVip(vipId));
    }

    /** The row of a list that shows the text. */
    private static View row(ViewGroup list, String text) {
        // Only laid-out children are searched, so the row must be visible.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new IllegalStateException("no row \"" + text + "\" in " + AppDriver.texts(list));
    }

    /** A finger's tap on a list or grid row. */
    private void tapRow(AbsListView list, int position) {
        app.run(600);
        // The child index is the adapter position less the first visible position; the position
        // also stands in as the item id.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        app.run(1000);
    }


    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int shape(View v) {
        // Gives the drawable resource id the background came from, for comparing with R.drawable
        // constants.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static EquestionBean stored(int questionId) {
        // Reads the question back from storage through ExamApi so a test checks what was saved
        // rather than what the screen shows.
        return new ExamApi().queryQuestionById("" + questionId, 0).getQuestions().get(0);
    }

    /** PastExamFragment's college row, as a user opens it: the year list of 北京大学. */
    private PastExamListActivity openPeking() {
        // The row text carries the paper count, so the match must include it.
        app.tap(row(main.findViewById(R.id.past_exam_college_list), "北京大学(3套)"));
        return (PastExamListActivity) app.top();
    }

    @Test
    public void collegesAreGroupedByProvinceAndNeedLoginAndTheBannerOpensItsPage() {
        openTab();
        ViewGroup list = main.findViewById(R.id.past_exam_college_list);
        // Logged out, the list shows the province header, the college with its paper count and a
        // prompt to log in for progress.
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).containsAll(Arrays.asList("北京", "北京大学(3套)", "登录后查看做题进度")));
        app.tap(row(list, "北京大学(3套)"));
        assertTrue(app.top() instanceof LoginActivity);
        app.top().finish();
        // run(0) lets the main screen take the front again before the banner is tapped.
        app.run(0);

        // The banner's first child holds the pages; the first page carries the title and link
        // extras passed to BannerWebActivity.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.past_exam_banner)).getChildAt(0);
        app.tap(pages.getChildAt(0));
        assertTrue(app.top() instanceof BannerWebActivity);
        assertEquals("真题会员限时优惠", app.top().getIntent().getStringExtra("title"));
        assertEquals("https://m.studyapp.example/mt/vip.html", app.top().getIntent().getStringExtra("link"));
    }

    @Test
    public void searchingACollegeMarksItOpensItsYearsAndLogsTheKeyword() {
        AppDriver.logIn();
        openTab();
        app.tap(main.findViewById(R.id.past_exam_search_layout));
        Activity search = app.top();
        assertTrue(search instanceof SchoolStudySearchActivity);
        ((TextView) search.findViewById(R.id.school_keyword)).setText("复旦");
        AbsListView results = search.findViewById(R.id.college_list);
        // The 100 ms run lets the keyword filter the results, which leave one college.
        app.run(100);
        assertEquals(1, results.getAdapter().getCount());
        tapRow(results, 0);

        assertTrue(app.top() instanceof PastExamListActivity);
        assertEquals(3, app.top().getIntent().getIntExtra("collegeId", 0));
        assertEquals("复旦大学", text(app.top(), R.id.common_title));
        // The chosen college replaces the one named on tab 0.
        assertEquals("复旦大学(3套)", text(main, R.id.past_exam_college_name));
        JsonObject logged = server.db.account.getAsJsonArray("searches").get(0).getAsJsonObject();
        assertEquals("复旦", logged.get("word").getAsString());
        // The server's search log holds the keyword, type 7 and the chosen college id 3.
        assertEquals("7", logged.get("type").getAsString());
        assertEquals("3", logged.get("relate_id").getAsString());

        app.top().finish();
        app.run(1000);
        app.tap(main.findViewById(R.id.profession_select_btn));
        // The profession button then opens with the same college id.
        assertEquals(3, app.top().getIntent().getIntExtra("collegeId", 0));
    }

    @Test
    public void yearsShowProgressLocksAndPostAndAPaidYearLeadsANonVipToTheVipCentre() {
        AppDriver.logIn();
        // One question is marked as a favourite before the tab opens, so the year screen's top
        // action has something to show.
        new ExamApi().addFavorite("1001");
        openTab();
        PastExamListActivity years = openPeking();
        AbsListView list = years.findViewById(R.id.list_year);
        assertEquals(3, list.getAdapter().getCount());
        View paid = row(list, "2023年北京大学百科真题");
        // The paid year shows 0 of 4 done and a padlock, while the free year shows the green
        // circle.
        assertTrue(AppDriver.texts(paid).contains("进度：0/4"));
        assertEquals(R.drawable.icon_padlock, shape(paid.findViewById(R.id.year_icon)));
        assertEquals(R.drawable.circle_background_green, shape(row(list, "2021年北京大学百科真题").findViewById(R.id.year_icon)));
        assertEquals("完成进度：0%", text(years, R.id.text_top_pc));

        app.tap(years.findViewById(R.id.layout_top_banner));
        assertTrue(app.top() instanceof WebViewActivity);
        assertEquals("https://m.studyapp.example/post/1.html", app.top().getIntent().getStringExtra("url"));
        app.top().finish();
        app.run(500);
        // The top action opens the marked-question screen for college 1 in modeType 3, listing the
        // favourite added above.
        app.tap(years.findViewById(R.id.btn_top_action));
        assertTrue(app.top() instanceof ExamErrorOrMarkAnswer2Activity);
        assertEquals(1, app.top().getIntent().getIntExtra("collegeId", 0));
        assertEquals(3, app.top().getIntent().getIntExtra("modeType", 0));
        assertTrue(app.screen().contains(stored(1001).getQuestion_title()));
        app.top().finish();
        app.run(500);

        // Row 0 is the paid year; without a VIP the tap raises the confirm dialog instead of
        // opening the paper.
        tapRow(list, 0);
        assertEquals(app.getString(R.string.vip_not_open_two_hit), text(AppDriver.dialog().getWindow().getDecorView(), R.id.confirm_message));
        // The dialog's second button goes on.
        app.tap(AppDriver.dialog().findViewById(R.id.dia_positive));
        assertTrue(app.top() instanceof VipCenterActivity);
        // The VIP centre opens on vip_id 2, the one granted in the VIP tests.
        assertEquals(2, app.top().getIntent().getIntExtra("vip_id", 0));
    }

    @Test
    public void aVipOpensAPaidYearsPaperAndAnswersShowOnItsGridUntilItIsHandedIn() {
        AppDriver.logIn();
        // Learn type 1 makes grid cells open in categoryMode, which this test asserts; 0 gives
        // noCategoryMode.
        AppDataCache.getInstance().setExamLearnType(1);
        openTab();
        vip(2);
        PastExamListActivity years = openPeking();
        tapRow(years.findViewById(R.id.list_year), 0);
        ExamChoiceListActivity paper = (ExamChoiceListActivity) app.top();
        assertEquals("2023年北京大学百科真题", text(paper, R.id.common_title));
        AbsListView grid = paper.findViewById(R.id.gridview);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("0/4", text(paper, R.id.tv_progress));

        // Grid position 1 opens the second question, so progress reads 2/4.
        tapRow(grid, 1);
        Activity answer = app.top();
        assertTrue(answer instanceof ExamAnswer2Activity);
        assertEquals(AnswerConstants.categoryMode, answer.getIntent().getIntExtra("mode", -1));
        assertEquals("2/4", text(answer, R.id.questionProgress));
        // Answers question 2 with A, then moves on and answers question 3 with C and then A; only
        // the last pick counts.
        app.tap(answer.findViewById(R.id.optionARow));
        app.tap(answer.findViewById(R.id.layout_next));
        app.tap(answer.findViewById(R.id.optionCRow));
        app.tap(answer.findViewById(R.id.optionARow));
        app.tap(answer.findViewById(R.id.layout_answer));
        app.run(500);
        answer.finish();
        app.run(500);
        // Two of four questions are answered, and the grid marks cell 0 blue as unanswered, cell 1
        // red and cell 2 green.
        assertEquals("2/4", text(paper, R.id.tv_progress));
        assertEquals(R.drawable.button_round_blue, shape(grid.getChildAt(0).findViewById(R.id.button)));
        assertEquals(R.drawable.button_round_red, shape(grid.getChildAt(1).findViewById(R.id.button)));
        assertEquals(R.drawable.button_round_green, shape(grid.getChildAt(2).findViewById(R.id.button)));

        app.tap(paper.findViewById(R.id.btn_start));
        // Cancelling the hand-in keeps the answer: question 2 is still stored with A.
        app.tap(app.getString(R.string.cancle));
        assertEquals("A", stored(AppDataCache.getInstance().getEquestions().get(1).getQuestion_id()).getUser_select_option());
        app.tap(paper.findViewById(R.id.btn_start));
        app.tap(app.getString(R.string.dialog_submit));
        // Confirming hands in the paper, after which progress returns to 0/4, the stored done flag
        // is 0 and cell 1 is blue again.
        app.run(1000);
        assertEquals(app.getString(R.string.exam_submit_done_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("0/4", text(paper, R.id.tv_progress));
        assertEquals("0", stored(AppDataCache.getInstance().getEquestions().get(1).getQuestion_id()).getUser_done());
        assertEquals(R.drawable.button_round_blue, shape(grid.getChildAt(1).findViewById(R.id.button)));
    }

    @Test
    public void inReciteModeAGridCellOpensItsQuestionWithTheExplanation() {
        AppDriver.logIn();
        AppDataCache.getInstance().setExamLearnType(0);
        openTab();
        PastExamListActivity years = openPeking();
        // Row 2 is a free year, so no VIP is needed.
        tapRow(years.findViewById(R.id.list_year), 2);
        tapRow(app.top().findViewById(R.id.gridview), 0);
        assertEquals(AnswerConstants.noCategoryMode, app.top().getIntent().getIntExtra("mode", -1));
        // The explanation toggle reads 关闭解析, so the question opens with its explanation shown.
        assertEquals("关闭解析", text(app.top(), R.id.icon_answer_text));
    }

    @Test
    public void oneQuestionByIdIsAnsweredAndCollected() {
        AppDriver.logIn();
        // As the feedback detail opens the question of a report.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamAnswerOneActivity.class);
        intent.putExtra("title", "百科真题");
        // The id is passed as a string extra, and the screen loads only that question, so progress
        // reads 1/1.
        intent.putExtra("question_id", "1002");
        Activity one = app.start(intent);
        app.run(1000);
        assertEquals("1/1", text(one, R.id.questionProgress));
        assertTrue(app.screen().contains(stored(1002).getQuestion_title()));
        assertEquals("关闭解析", text(one, R.id.icon_answer_text));
        app.tap(one.findViewById(R.id.layout_answer));
        app.tap(one.findViewById(R.id.optionCRow));
        app.run(500);
        // Choosing C is stored at once and shown as the user's answer.
        assertEquals("C", stored(1002).getUser_select_option());
        assertEquals("C", text(one, R.id.userAnswerText));
        app.tap(one.findViewById(R.id.layout_collect));
        app.run(500);
        // The collect button stores the favourite flag as 1.
        assertEquals(1, stored(1002).getIs_favorite());
    }

    /** Opens the smart paper of a mode as its entry does, picks the second source and the first count, and starts. */
    private Activity smartPaper(int mode, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartOpitionListActivity.class);
        intent.putExtra("modeType", mode);
        Activity options = app.start(intent);
        app.run(1000);
        // A null type skips the type choice, for modes that have none.
        if (type != null) {
            app.tap(type);
        }
        // Picks the first child of the smart_list_second group.
        app.tap(((ViewGroup) options.findViewById(R.id.smart_list_second)).getChildAt(0));
        app.tap("5题");
        app.tap(options.findViewById(R.id.smart_list_submit_button));
        // The 1500 ms run lets the paper be built and its answer screen open before the caller
        // reads it.
        app.run(1500);
        return options;
    }

    @Test
    public void smartPaperAsksForEveryChoiceAndItsVipThenServesTheChosenQuestions() {
        AppDriver.logIn();
        openTab();
        app.tap("智能组卷");
        Activity options = app.top();
        assertEquals("智能组卷", text(options, R.id.common_title));
        // Submitting with no choice raises hint two, and after 高频考点 hint three; only with a count
        // chosen too does the VIP check come up.
        app.tap(options.findViewById(R.id.smart_list_submit_button));
        assertEquals(app.getString(R.string.smart_option_hint_two), ShadowToast.getTextOfLatestToast());
        app.tap("高频考点");
        app.tap(options.findViewById(R.id.smart_list_submit_button));
        assertEquals(app.getString(R.string.smart_option_hint_three), ShadowToast.getTextOfLatestToast());
        app.tap("5题");
        app.tap(options.findViewById(R.id.smart_list_submit_button));
        app.tap(AppDriver.dialog().findViewById(R.id.dia_positive));
        assertTrue(app.top() instanceof VipCenterActivity);
        assertEquals(2, app.top().getIntent().getIntExtra("vip_id", 0));
        app.top().finish();
        options.finish();
        app.run(500);

        vip(2);
        // Mode 6 with 单选题 opens ExamIntelligenceAnswerActivity labelled with that type.
        smartPaper(6, "单选题");
        Activity paper = app.top();
        assertTrue(paper instanceof ExamIntelligenceAnswerActivity);
        assertEquals("单选题", text(paper, R.id.questionTypeLabel));
        String progress = text(paper, R.id.questionProgress);
        // The paper may hold fewer than the 5 asked for, so any total from 1 to 5 is accepted.
        assertTrue(progress, progress.matches("1/[1-5]"));
        app.tap(paper.findViewById(R.id.ll_back));
        // Back asks first: cancel keeps the paper open, and confirm returns to the option screen.
        app.tap(app.getString(R.string.buttonCancel));
        assertEquals(paper, app.top());
        app.tap(paper.findViewById(R.id.ll_back));
        app.tap(app.getString(R.string.buttonConfirm));
        assertTrue(app.top() instanceof SmartOpitionListActivity);
    }

    @Test
    public void everySmartPaperModeHasItsTitleAndAnswerScreenAndTab1OpensTheExerciseOne() {
        AppDriver.logIn();
        openTab();
        vip(1);
        vip(3);
        showTab(R.id.nav_home);
        // The home tab's smart entry opens the option screen in modeType 7.
        app.tap(main.findViewById(R.id.practice_smart_option));
        assertEquals(7, app.top().getIntent().getIntExtra("modeType", 0));
        app.top().finish();
        app.run(500);
        Class<?>[] screens = {ExerciseIntelligenceAnswerActivity.class, TranslateExamIntelligenceAnswerActivity.class,
                TranslateExerciseIntelligenceAnswerActivity.class};
        // Each mode at the same index in modes is checked against its title in titles and its
        // answer screen in screens.
        int[] modes = {7, 10, 11};
        String[] titles = {"智能组卷(习题)", "智能组卷(词条真题)", "智能组卷(词条习题)"};
        for (int i = 0; i < modes.length; i++) {
            Activity options = smartPaper(modes[i], null);
            assertEquals(titles[i], text(options, R.id.common_title));
            assertEquals(screens[i], app.top().getClass());
            // Each mode's paper opens on its first question.
            assertTrue(text(app.top(), R.id.questionProgress).startsWith("1/"));
            app.top().finish();
            options.finish();
            app.run(500);
        }
    }

    @Test
    public void dailyPracticeEntryOpensTodaysQuestionsAndMarksAChoice() {
        AppDriver.logIn();
        openTab();
        app.tap("每日一练");
        app.run(1000);
        Activity daily = app.top();
        assertTrue(daily instanceof DailyAnswerFragmentActivity);
        // The date is formatted the way the entry passes it, so the extra and the screen's heading
        // can be compared with today.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, daily.getIntent().getStringExtra("date"));
        assertTrue(app.screen().contains(today + " 每日一练"));
        assertEquals("1/3", text(daily, R.id.question_progress));
        app.tap(daily.findViewById(R.id.option_a));
        // Tapping A records it as the user's answer; A gets the wrong-option background and C the
        // right-option one.
        assertEquals("A", text(daily, R.id.question_user_answer));
        assertEquals(R.drawable.background_option_btn_wrong, shape(daily.findViewById(R.id.option_a)));
        assertEquals(R.drawable.background_option_btn_right, shape(daily.findViewById(R.id.option_c)));
    }
}
