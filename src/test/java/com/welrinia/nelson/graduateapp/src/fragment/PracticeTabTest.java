/*
 * Robolectric tests that drive the practice tab through the inherited app object and then check
 * both the screens and what the exercise APIs have stored. Each test logs in and reaches a section
 * list. It gets there either through the category title popup and the matching pager page, or
 * directly by an intent. From there it walks on to the answer grid, an answer screen or the answer
 * list. Before each test the learn and pronounce settings are written to the "config" preferences
 * and the cache, and the cache values are put back afterwards. Stored results are read back by
 * querying the question by id, not taken from the views.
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
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welrinia.nelson.graduateapp.AppDriver;
import com.welrinia.nelson.graduateapp.AppTest;
import com.welrinia.nelson.graduateapp.MainActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.api.ExerciseApi;
import com.welrinia.nelson.graduateapp.api.QuestionApi2;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.AnswerListActivity;
import com.welrinia.nelson.graduateapp.src.ChoiceListActivity;
import com.welrinia.nelson.graduateapp.src.SectionListActivity;
import com.welrinia.nelson.graduateapp.src.VipCenterActivity;
import com.welrinia.nelson.graduateapp.src.question.ExerciseAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.ExerciseAnswerOneActivity;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Tab 1, practice: categories and sections, a section's answer grid and its reset, answering exercise
 * questions and the answer list with its speaker and favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTabTest extends AppTest {
    /**
     * Set only by openTab, and read by openCategory and currentPage. A test that opens screens
     * only by intent leaves it null.
     */
    private MainActivity main;

    /**
     * JUnit makes a new instance for each test method, so this captures the cache values that the
     * previous test left behind. giveBackSettings restores them in the same order: practice, exam,
     * pronounce.
     */
    private final int[] before = {AppDataCache.getInstance().getPracticeLearnType(), AppDataCache.getInstance().getExamLearnType(),
            AppDataCache.getInstance().getPronounceType()};

    /** The learn settings as the setting screen keeps them (and the start reads them back); a fresh install's by default. */
    @Before
    public void learnBy() {
        // Both learn types become AppConstants.resultOne and the pronounce type becomes
        // resultNone. A test can call learnBy again after the start to browse instead.
        learnBy(AppConstants.resultOne, AppConstants.resultOne);
    }

    /** The settings live on in the app's cache for the tests that follow: those are given back. */
    @After
    public void giveBackSettings() {
        // Only the cache is restored here. The "config" preferences keep whatever the last learnBy
        // call wrote.
        AppDataCache.getInstance().setPracticeLearnType(before[0]);
        AppDataCache.getInstance().setExamLearnType(before[1]);
        AppDataCache.getInstance().setPronounceType(before[2]);
    }

    private static void learnBy(int practice, int exam) {
        // The values go to the preference store and to the cache, so a screen that reads either
        // one sees the same settings. The pronounce type is always put back to resultNone here,
        // whatever the learn types are.
        PreferenceHelper config = new PreferenceHelper(RuntimeEnvironment.getApplication(), "config");
        config.putInt("practiceLearnType", practice);
        config.putInt("examLearnType", exam);
        config.putInt("pronounceType", AppConstants.resultNone);
        AppDataCache.getInstance().setPracticeLearnType(practice);
        AppDataCache.getInstance().setExamLearnType(exam);
        AppDataCache.getInstance().setPronounceType(AppConstants.resultNone);
    }

    /** Gives the user the VIP on the server, and lets the app read it back as the Mine tab does. */
    private void vip(int... vipIds) {
        grantVip(vipIds);
        // A new main screen is started so that switching to its settings tab loads the user again.
        // Only vipIds[0] is asserted, so vip(1, 3) checks VIP 1 alone. Called with no ids, the
        // index throws.
        MainActivity mine = (MainActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.tap(((BottomNavigationView) mine.findViewById(R.id.bottom_nav)).findViewById(R.id.settingsOption));
        app.run(500);
        assertTrue(UserDataManager.getInstance().hasVip(vipIds[0]));
    }

    /** The main screen's tab 1, the coupon dialog a logged-in start shows closed. */
    private void openTab() {
        main = (MainActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The dialog is closed by its "关闭" button only when one is showing, because not every
        // start opens it.
        if (AppDriver.dialog() != null) {
            app.tap("关闭");
        }
        app.tap(((BottomNavigationView) main.findViewById(R.id.bottom_nav)).findViewById(R.id.nav_home));
        app.run(500);
    }

    /** Opens the sections of the category named, by the title popup and a tap on its page. */
    private SectionListActivity openCategory(String name) {
        openTab();
        // Every adapter item equal to name is clicked, after a 600 ms idle of the main looper. If
        // nothing matches, nothing is clicked and the title assertion below fails.
        app.tap(main.findViewById(R.id.practice_category_switcher));
        ListView popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_category);
        for (int i = 0; i < popup.getCount(); i++) {
            if (name.equals(popup.getItemAtPosition(i))) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                popup.performItemClick(popup.getChildAt(i), i, i);
                app.run(300);
            }
        }
        // The title check confirms the switch before the pager page with that name is tapped. The
        // section list returned is whatever activity is then on top.
        assertEquals(name, text(main, R.id.practice_category_title));
        app.tap(currentPage());
        app.run(500);
        return (SectionListActivity) app.top();
    }

    /**
     * Only the pager's attached children are searched, comparing each page's name label with the
     * category title. The method returns null when none matches.
     */
    private View currentPage() {
        ViewPager pager = main.findViewById(R.id.practice_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.practice_page_name)).getText().toString()
                    .equals(text(main, R.id.practice_category_title))) {
                return page;
            }
        }
        return null;
    }

    /** A person's tap on a list or grid row. */
    private void tapRow(Activity screen, int listId, int position) {
        // getChildAt counts only laid-out views, so the first visible position is subtracted. For
        // position 3 with the list scrolled to 2, child index 1 is clicked while adapter position
        // 3 goes to the listener.
        AbsListView list = screen.findViewById(listId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        app.run(500);
    }


    /**
     * Unlike tapRow, position is used directly as a child index. It matches the adapter position
     * only while the list is at its top.
     */
    private static View row(Activity screen, int listId, int position, int id) {
        return ((AbsListView) screen.findViewById(listId)).getChildAt(position).findViewById(id);
    }

    /**
     * The question is read back by id through ExerciseApi, with 0 as the second argument, and the
     * first result is taken. An empty result list throws IndexOutOfBoundsException.
     */
    private static QuestionBean stored(int questionId) {
        return new ExerciseApi().queryQuestionById("" + questionId, 0).getQuestions().get(0);
    }

    @Test
    public void categoriesAndSectionsShowCountsLocksAndTheLastStudiedAndOpenByType() {
        AppDriver.logIn();
        // 世界文化 has two sections and five questions. Row 0 is free and shows the unlocked icon,
        // while row 1 shows the lock.
        SectionListActivity sections = openCategory("世界文化");
        assertEquals("世界文化", text(sections, R.id.common_title));
        assertEquals("本分类共2组，共计5题", text(sections, R.id.section_stats));
        assertTrue(sections.findViewById(R.id.section_empty).isShown());
        assertEquals("外国文学 共2题", ((TextView) row(sections, R.id.section_list, 0, R.id.exercise_item_name)).getText().toString());
        assertEquals(R.drawable.bar_hua_wrong, shadowOf(row(sections, R.id.section_list, 0, R.id.exercise_item_icon).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.pro_unlock, shadowOf(row(sections, R.id.section_list, 0, R.id.exercise_item_lock).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.pro_lock, shadowOf(row(sections, R.id.section_list, 1, R.id.exercise_item_lock).getBackground()).getCreatedFromResId());
        // The category's collection: nothing collected yet.
        app.tap(sections.findViewById(R.id.section_title));
        app.run(500);
        assertEquals(app.getString(R.string.question_empty), ShadowToast.getTextOfLatestToast());

        // A paid section opens no questions but the offer of VIP 1.
        tapRow(sections, R.id.section_list, 1);
        assertTrue(app.screen().contains(app.getString(R.string.hint_exercise_unavailable)));
        // The dialog's positive button opens the VIP centre. Its vip_id extra names the VIP
        // offered, and 0 is used as the fallback if the extra is missing.
        app.tap(AppDriver.dialog().findViewById(R.id.dia_positive));
        assertTrue(app.top() instanceof VipCenterActivity);
        assertEquals(1, app.top().getIntent().getIntExtra("vip_id", 0));
        app.top().finish();
        app.run(500);
        // Closing the VIP centre must return to this same section list instance, not a new one.
        assertEquals(sections, app.top());

        // A free choice section opens its answer grid, and back on the list it is the last studied.
        tapRow(sections, R.id.section_list, 0);
        assertTrue(app.top() instanceof ChoiceListActivity);
        app.top().finish();
        app.run(500);
        assertEquals(sections, app.top());
        // After one study, only row 0 carries the last-studied mark and answer_section shows the
        // section number 1.
        assertTrue(row(sections, R.id.section_list, 0, R.id.exercise_item_mark).isShown());
        assertFalse(row(sections, R.id.section_list, 1, R.id.exercise_item_mark).isShown());
        assertEquals("1", text(sections, R.id.answer_section));

        // With VIP 1 the paid section opens too, a written one in its grid as well under the default setting.
        vip(1);
        // openCategory starts a new main screen, so sections is replaced. Row 2 of 中国文化 is the
        // paid section, now drawn unlocked.
        sections = openCategory("中国文化");
        assertEquals(R.mipmap.pro_unlock, shadowOf(row(sections, R.id.section_list, 2, R.id.exercise_item_lock).getBackground()).getCreatedFromResId());
        tapRow(sections, R.id.section_list, 2);
        assertTrue(app.top() instanceof ChoiceListActivity);
        assertEquals("填空题", text(app.top(), R.id.blank_name));
    }

    @Test
    public void theGridShowsRightAndWrongAndTheDoneCountAndResetClearsTheSectionAfterConfirming() {
        AppDriver.logIn();
        SectionListActivity sections = openCategory("世界文化");
        tapRow(sections, R.id.section_list, 0);
        ChoiceListActivity grid = (ChoiceListActivity) app.top();
        assertEquals("世界文化-第1组", text(grid, R.id.common_title));
        assertEquals("选择题", text(grid, R.id.blank_name));
        // The count reads answered over total, so it is 0/2 before any answer.
        assertEquals("0/2", text(grid, R.id.answer_count));
        List<QuestionBean> questions = AppDataCache.getInstance().getQuestions();
        // Right on the first question, wrong on the second, as the answer screen sends them.
        new ExerciseApi().submitOption("" + questions.get(0).getQuestion_id(), "1");
        new ExerciseApi().submitOption("" + questions.get(1).getQuestion_id(), "2");

        // The submissions above went straight to the API, so the grid shows them only after the
        // answer screen closes. The index extra carries the grid position tapped, here 0.
        tapRow(grid, R.id.grid_layout, 0);
        assertTrue(app.top() instanceof ExerciseAnswer2Activity);
        assertEquals(0, app.top().getIntent().getIntExtra("index", -1));
        app.top().finish();
        app.run(500);
        assertEquals("2/2", text(grid, R.id.answer_count));
        // The cells are green for a right answer and red for a wrong one. Options 1 and 2 were
        // sent, and the stored data decides which option is right.
        assertEquals(R.drawable.answer_grid_item_green, shadowOf(row(grid, R.id.grid_layout, 0, R.id.answer_button).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.answer_grid_item_red, shadowOf(row(grid, R.id.grid_layout, 1, R.id.answer_button).getBackground()).getCreatedFromResId());

        // Reset asks for confirmation first. Cancelling keeps 2/2, and only confirming clears the
        // section.
        app.tap(grid.findViewById(R.id.submit_button));
        app.tap(app.getString(R.string.btn_cancel));
        assertEquals("2/2", text(grid, R.id.answer_count));
        app.tap(grid.findViewById(R.id.submit_button));
        assertTrue(app.screen().contains(app.getString(R.string.reset_question)));
        app.tap(app.getString(R.string.btn_confirm));
        app.run(500);
        assertEquals(app.getString(R.string.reset_question_success), ShadowToast.getTextOfLatestToast());
        // After the reset the stored option reads "0", the count returns to 0/2 and the answered
        // cell turns gray.
        assertEquals("0", stored(questions.get(0).getQuestion_id()).getUser_select_option());
        assertEquals("0/2", text(grid, R.id.answer_count));
        assertEquals(R.drawable.answer_grid_item_gray, shadowOf(row(grid, R.id.grid_layout, 1, R.id.answer_button).getBackground()).getCreatedFromResId());
    }

    @Test
    public void anExerciseChoiceIsSentAsItsDigitAndTheFavouriteIsKept() {
        AppDriver.logIn();
        SectionListActivity sections = openCategory("中国文化");
        tapRow(sections, R.id.section_list, 0);
        // Grid position 1 opens the second of the two questions, which is why the progress reads
        // 2/2.
        tapRow(app.top(), R.id.grid_layout, 1);
        Activity screen = app.top();
        assertTrue(screen instanceof ExerciseAnswer2Activity);
        assertEquals("2/2", text(screen, R.id.questionProgress));
        // The title carries a number prefix such as "2.", which the regex strips before the text
        // is compared.
        assertEquals("我国古代“四书”不包括（ ）。", text(screen, R.id.questionTitle).replaceFirst("^\\d+\\.", ""));
        int id = AppDataCache.getInstance().getQuestions().get(1).getQuestion_id();
        app.tap(screen.findViewById(R.id.optionCRow));
        app.run(500);
        // C, the third option row, is stored as "3", while the screen shows the letter C.
        assertEquals("3", stored(id).getUser_select_option());
        assertEquals("C", text(screen, R.id.userAnswerText));

        // Each tap on collect flips is_favorite between 1 and 0, and storage is checked after
        // every tap.
        app.tap(screen.findViewById(R.id.layout_collect));
        app.run(500);
        assertEquals(1, stored(id).getIs_favorite());
        app.tap(screen.findViewById(R.id.layout_collect));
        app.run(500);
        assertEquals(0, stored(id).getIs_favorite());
    }

    @Test
    public void oneExerciseQuestionOpensByIdAndItsWrittenAnswerIsStored() {
        AppDriver.logIn();
        // As a feedback reply on an exercise question opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseAnswerOneActivity.class);
        // The question_id extra is a string. The screen loads just that one question, so progress
        // reads 1/1.
        intent.putExtra("title", "百科习题");
        intent.putExtra("question_id", "2011");
        Activity screen = app.start(intent);
        app.run(1000);
        assertEquals("1/1", text(screen, R.id.questionProgress));
        assertTrue(text(screen, R.id.questionTitle).contains("地球上的七大洲中面积最大的是____。"));
        ((TextView) screen.findViewById(R.id.text_answer)).setText("亚洲");
        app.tap(screen.findViewById(R.id.text_answer_button));
        app.run(500);
        assertEquals("亚洲", stored(2011).getUser_answer());
    }

    @Test
    public void theAnswerListTogglesFavouritesOfItsModeAndSpeaksTheWordFromTheDictionary() {
        AppDriver.logIn();
        // Both VIP 1 and VIP 3 are granted, but vip asserts only the first.
        vip(1, 3);
        // Both settings on browsing the answers.
        learnBy(AppConstants.resultNone, AppConstants.resultNone);
        // A paid exercise section of the written type: no speaker, exercise favourites.
        SectionListActivity sections = openCategory("中国文化");
        tapRow(sections, R.id.section_list, 2);
        // With both learn types on browsing, row 2 opens the answer list instead of the choice
        // grid that the first test saw.
        AnswerListActivity list = (AnswerListActivity) app.top();
        assertEquals("中国文化-第3组", text(list, R.id.common_title));
        assertEquals("共2题", text(list, R.id.section_subtitle));
        assertFalse(row(list, R.id.question_list_view, 0, R.id.right_audio_button).isShown());
        int id = AppDataCache.getInstance().getQuestions().get(0).getQuestion_id();
        // Each favourite tap takes effect at once. The toast says which way it went, and storage
        // shows 1 and then 0.
        app.tap(row(list, R.id.question_list_view, 0, R.id.right_favorite_button));
        assertEquals(app.getString(R.string.favorite_correct_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored(id).getIs_favorite());
        app.tap(row(list, R.id.question_list_view, 0, R.id.right_favorite_button));
        assertEquals(app.getString(R.string.favorite_cancle_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored(id).getIs_favorite());

        // A translation section, as the translation tab opens it: the speaker and the term favourites.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionListActivity.class);
        // categoryId and modeType 11 open the translation category's sections directly, without
        // going through the tab.
        intent.putExtra("categoryId", 11);
        intent.putExtra("modeType", 11);
        sections = (SectionListActivity) app.start(intent);
        app.run(500);
        tapRow(sections, R.id.section_list, 0);
        list = (AnswerListActivity) app.top();
        QuestionBean word = AppDataCache.getInstance().getQuestions().get(0);
        // The speaker plays a voice URI built from the word's title. Registering media info for
        // exactly that data source lets the shadow player prepare it: 1000 ms long with no
        // preparation delay.
        Uri voice = Uri.parse("http://dict.youdao.com/dictvoice?type=0&audio=" + word.getQuestion_title());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(list, voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View speaker = row(list, R.id.question_list_view, 0, R.id.right_audio_button);
        assertTrue(speaker.isShown());
        app.tap(speaker);
        // Up to 50 looper runs are allowed for the speaker's frame animation to start. The loop
        // stops early once the animation is running.
        for (int i = 0; i < 50 && !((AnimationDrawable) speaker.getBackground()).isRunning(); i++) {
            app.run(0);
        }
        assertTrue(((AnimationDrawable) speaker.getBackground()).isRunning());
        app.tap(row(list, R.id.question_list_view, 0, R.id.right_favorite_button));
        // Term favourites are stored through QuestionApi2 rather than ExerciseApi, so they are
        // read back from there.
        assertEquals(1, new QuestionApi2().getQuestion("" + word.getQuestion_id(), 0)
                .getQuestions().get(0).getIs_favorite());
    }
}
