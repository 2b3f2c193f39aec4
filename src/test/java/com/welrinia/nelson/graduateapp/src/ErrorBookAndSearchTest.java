/*
 * Robolectric tests of the error books, favourites and searches, opened from the main screen's
 * tabs the way a user reaches them. Wrong answers and favourites are created beforehand through
 * the app's own answer APIs, so the lists load them from the backend replacement. The helpers
 * build on each other: tab opens the main screen (granting VIPs first when asked), row waits for a
 * list row with a given text and clicks it, openSet clicks a group and then one of its sets, and
 * search and searchAndOpen type a word and open a result. The server's log of searches, stored as
 * type and word, is read back to check what each search page sent.
 */
package com.welrinia.nelson.graduateapp.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrinia.nelson.graduateapp.AppDriver;
import com.welrinia.nelson.graduateapp.AppTest;
import com.welrinia.nelson.graduateapp.MainActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.api.EquestionApi;
import com.welrinia.nelson.graduateapp.api.ExamApi;
import com.welrinia.nelson.graduateapp.api.ExerciseApi;
import com.welrinia.nelson.graduateapp.api.QuestionApi2;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.question.DailyAnswerSearchActivity;
import com.welrinia.nelson.graduateapp.src.question.ExamAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.ExamErrorOrMarkAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.ExerciseAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.ExerciseErrorOrMarkAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExamAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExamMarkAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExerciseAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExerciseMarkAnswer2Activity;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Error books and favourites and the searches, from the tabs' entries. Wrong
 * answers and favourites are made through the app's own answer requests.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorBookAndSearchTest extends AppTest {

    /**
     * The main screen's tab; with VIP ids the user is given them on the server first and the Mine tab reads them
     * back, as it does on every visit.
     */
    private MainActivity tab(int item, int... vipIds) {
        // If a dialog shows as the screen opens, it is closed first, so that taps reach the tabs
        // beneath it.
        MainActivity main = (MainActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (AppDriver.dialog() != null) {
            app.tap("关闭");
        }
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        // The granted VIPs only reach the app after the settings tab is visited and given a second
        // to read the user.
        if (vipIds.length > 0) {
            grantVip(vipIds);
            app.tap(nav.findViewById(R.id.settingsOption));
            app.run(1000);
        }
        app.tap(nav.findViewById(item));
        app.run(1000);
        return main;
    }

    /**
     * Taps the row of a list (group, child or item) that shows the text, as a finger on it does, once the
     * server's reply has filled the list (up to 3 s).
     */
    private void row(AdapterView<?> list, String text) {
        for (int wait = 0; wait < 30; wait++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i);
                if (AppDriver.texts(v).contains(text)) {
                    // Adding the first visible position turns the child index into the adapter
                    // position, which stays correct when the list is scrolled.
                    int position = list.getFirstVisiblePosition() + i;
                    app.run(600);
                    // A group click expands the group, so its set rows appear as children that a
                    // later call to this method can find.
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    app.run(1000);
                    return;
                }
            }
            app.run(100);
        }
        // The screen dump in the message shows which rows were there instead.
        throw new IllegalStateException("no row \"" + text + "\" on " + app.screen());
    }

    /** Opens a group of the error/favourite list and then its set. */
    private Activity openSet(String group, String set) {
        AdapterView<?> list = app.top().findViewById(R.id.explistview);
        row(list, group);
        // Works because row's click on the group expands it, so the set's row is then a visible
        // child.
        row(list, set);
        return app.top();
    }

    private String shown(Activity screen) {
        // Joins every text on the screen with " | ", so a contains check can match one label or a
        // label together with its neighbour.
        return String.join(" | ", AppDriver.texts(screen.getWindow().getDecorView()));
    }


    /** The toolbar's back arrow. */
    private void back() {
        // Waits one second, so the screen beneath is back on top before the next step.
        app.tap(app.top().findViewById(R.id.ll_back));
        app.run(1000);
    }

    /** Types the word into the search page and presses its search button. */
    private Activity search(String word) {
        Activity page = app.top();
        // The search box is the first child of the first row inside search_layout.
        ViewGroup inputRow = (ViewGroup) ((ViewGroup) page.findViewById(R.id.search_layout)).getChildAt(0);
        ((EditText) inputRow.getChildAt(0)).setText(word);
        app.tap(app.getString(R.string.search_button));
        app.run(1000);
        return app.top();
    }

    /** Searches the word on the search page the entry opened, and opens the result row that shows the text. */
    private Activity searchAndOpen(String word, String rowText) {
        // The results must be a SearchListActivity; the screen dump is shown if they are not.
        Activity results = search(word);
        assertTrue(app.screen(), results instanceof SearchListActivity);
        row((AdapterView<?>) results.findViewById(R.id.content_list), rowText);
        return app.top();
    }

    private String lastSearchLogged() {
        JsonArray all = server.db.account.getAsJsonArray("searches");
        // The last logged search is turned into "type:word"; for example, type 1 with the word 史记
        // gives "1:史记".
        JsonObject last = all.get(all.size() - 1).getAsJsonObject();
        return last.get("type").getAsString() + ":" + last.get("word").getAsString();
    }

    @Test
    public void examErrorBookAndFavouritesListByCollegeAndYearAndOpenTheYearForReview() {
        AppDriver.logIn();
        // Created through the API before the screen opens, so the lists load them from the server.
        assertTrue(new ExamApi().submitOption("1009", "B").isSuccess());
        assertTrue(new ExamApi().addFavorite("1010").isSuccess());
        MainActivity main = tab(R.id.booksOption);

        app.tap(main.findViewById(R.id.menu_right_answer));
        assertTrue(app.top() instanceof MarkErrorListActivity);
        assertEquals("真题错题本", text(app.top(), R.id.common_title));
        // The college group shows its count of one question before it is expanded.
        assertTrue(app.screen().contains("北京大学 | 共1题"));
        Activity review = openSet("北京大学", "2021年北京大学百科真题");
        assertTrue(review instanceof ExamErrorOrMarkAnswer2Activity);
        assertEquals("1/1", text(review, R.id.questionProgress));
        assertTrue(shown(review).contains("我国第一部纪传体通史是"));
        // The review shows the answer B exactly as it was submitted.
        assertEquals("B", text(review, R.id.userAnswerText));
        back();
        // The second back leaves the list, so main's own menu can be tapped next.
        back();

        app.tap(main.findViewById(R.id.menu_wrong_fill));
        assertEquals("真题收藏", text(app.top(), R.id.common_title));
        review = openSet("北京大学", "2021年北京大学百科真题");
        assertEquals("收藏集(真题)", text(review, R.id.common_title));
        assertTrue(shown(review).contains("唐宋八大家"));
    }

    @Test
    public void aRightReanswerLeavesTheErrorBookWhenAutoRemoveIsSetAndClearEmptiesTheYear() {
        AppDriver.logIn();
        new ExamApi().submitOption("1009", "B");
        new ExamApi().submitOption("1010", "A");
        // As the settings' automatic-removal switch stores it.
        new PreferenceHelper(RuntimeEnvironment.getApplication(), "config").putInt("autoDelType", 1);
        AppDataCache.getInstance().setAutoDelType(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarkErrorListActivity.class);
        intent.putExtra("modeType", 4);
        app.start(intent);
        Activity review = openSet("北京大学", "2021年北京大学百科真题");
        // Two wrong answers in the year give a progress of one out of two.
        assertEquals("1/2", text(review, R.id.questionProgress));

        app.tap(review.findViewById(R.id.layout_answer));
        // Choosing option A answers the question again; the toast and the drop in the server's
        // total to one show it counted as right and was removed.
        app.tap(review.findViewById(R.id.optionARow));
        app.run(1000);
        assertEquals("错题删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new ExamApi().queryErrorList("1", "103", 1).getTotal());

        app.tap(review.findViewById(R.id.layout_hint));
        // Confirming the clear empties the year on the server and returns to an empty list.
        app.tap(app.getString(R.string.confirm));
        app.run(1000);
        assertEquals(0, new ExamApi().queryErrorList("1", "103", 1).getTotal());
        assertTrue(app.top() instanceof MarkErrorListActivity);
        assertEquals(0, ((AdapterView<?>) app.top().findViewById(R.id.explistview)).getCount());
    }

    @Test
    public void exerciseErrorBookAndFavouritesBothListWhatTheyName() {
        AppDriver.logIn();
        assertTrue(new ExerciseApi().submitOption("2001", "2").isSuccess());
        assertTrue(new ExerciseApi().addFavorite("2003").isSuccess());
        MainActivity main = tab(R.id.nav_home);

        app.tap(main.findViewById(R.id.practice_error_mark));
        assertEquals("练习错题本", text(app.top(), R.id.common_title));
        Activity review = openSet("中国文化", "古代文学");
        assertTrue(review instanceof ExerciseErrorOrMarkAnswer2Activity);
        assertEquals("错题集(习题)", text(review, R.id.common_title));
        assertTrue(shown(review).contains("三十而立"));
        back();
        back();

        app.tap(main.findViewById(R.id.practice_error_collect));
        assertEquals("练习收藏", text(app.top(), R.id.common_title));
        review = openSet("中国文化", "历史常识");
        assertEquals("收藏集(习题)", text(review, R.id.common_title));
        assertTrue(shown(review).contains("秦始皇统一六国"));

        // The section list's collection: the category's favourites, as SectionListActivity opens them.
        Intent intent = new Intent(main, ExerciseErrorOrMarkAnswer2Activity.class);
        intent.putExtra("category_id", 1);
        intent.putExtra("section_id", 0);
        intent.putExtra("modeType", 1);
        intent.putExtra("title", "收藏集(习题)");
        intent.putExtra("mode", AnswerConstants.modeMark);
        intent.putExtra("index", 0);
        review = app.start(intent);
        app.run(1000);
        // Only one exercise favourite exists, so the category's collection holds a single
        // question.
        assertEquals("1/1", text(review, R.id.questionProgress));
        assertTrue(shown(review).contains("秦始皇统一六国"));
    }

    @Test
    public void translationFavouritesOfExamsAndExercisesOpenTheirReviewScreens() {
        AppDriver.logIn();
        assertTrue(new EquestionApi().markQuestion("3005").isSuccess());
        assertTrue(new QuestionApi2().markQuestion("4001").isSuccess());
        MainActivity main = tab(R.id.memoryOption);

        app.tap(main.findViewById(R.id.layout_mark_error));
        assertEquals("真题收藏", text(app.top(), R.id.common_title));
        Activity review = openSet("北京第二外国语学院", "2022年北京第二外国语学院词条真题");
        assertTrue(review instanceof TranslateExamMarkAnswer2Activity);
        assertEquals("1/1", text(review, R.id.questionProgress));
        assertTrue(shown(review).contains("1.数字经济"));
        back();
        back();

        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        app.tap(main.findViewById(R.id.layout_mark_error));
        assertEquals("练习收藏", text(app.top(), R.id.common_title));
        review = openSet("经济科技", "经济热词·英译中");
        assertTrue(review instanceof TranslateExerciseMarkAnswer2Activity);
        assertEquals("1/1", text(review, R.id.questionProgress));
    }

    @Test
    public void questionSearchKeepsItsHistoryLogsTheWordAndOpensTheMatchingAnswerScreen() {
        AppDriver.logIn();
        MainActivity main = tab(R.id.booksOption);
        PreferenceHelper config = new PreferenceHelper(main, "config");
        app.tap(main.findViewById(R.id.menu_source_search));
        assertEquals("真题记录", text(app.top(), R.id.common_title));
        assertTrue(app.screen().contains("人工智能"));
        // The row text is the question stem, which is matched only inside the result list.
        Activity answer = searchAndOpen("史记", "我国第一部纪传体通史是（ ）。");
        assertTrue(app.screen().contains("1.我国第一部纪传体通史是（ ）。"));
        assertTrue(answer instanceof ExamAnswer2Activity);
        back();
        // Back from the answer leaves the results list, which shows the free-chapters notice to a
        // user without that VIP.
        assertTrue(app.screen().contains("搜索范围仅限免费章节，您可以开通百科真题会员尽享全局搜索！"));
        back();
        // The search history is stored under searchPastExamHistory in the "config" preferences.
        assertEquals("史记", config.get("searchPastExamHistory", ""));
        // In the search box and among the history tags.
        assertEquals(2, AppDriver.texts(app.top().getWindow().getDecorView()).stream().filter("史记"::equals).count());
        assertEquals("1:史记", lastSearchLogged());
        // Clearing the history empties the preference and leaves the word only in the search box.
        app.tap(app.getString(R.string.search_clear));
        assertEquals("", config.get("searchPastExamHistory", "x"));
        assertEquals(1, AppDriver.texts(app.top().getWindow().getDecorView()).stream().filter("史记"::equals).count());
        back();

        app.tap(((BottomNavigationView) main.findViewById(R.id.bottom_nav)).findViewById(R.id.nav_home));
        app.tap(main.findViewById(R.id.practice_category_search));
        assertEquals("单词查询", text(app.top(), R.id.common_title));
        Activity answer2 = searchAndOpen("三十而立", "“三十而立”出自（ ）。");
        assertTrue(answer2 instanceof ExerciseAnswer2Activity);
        assertTrue(shown(answer2).contains("“三十而立”出自（ ）。"));
        assertEquals("2:三十而立", lastSearchLogged());
        // The exercise search keeps its own history key, separate from the exam search.
        assertEquals("三十而立", config.get("searchHistory", ""));
        back();
        back();
        back();

        // The daily practice history's search button.
        Intent daily = new Intent(main, CategorySearchActivity.class);
        // modeType 21 is the extra that opens the search page of the daily practice history; its
        // searches are logged with type 9.
        daily.putExtra("modeType", 21);
        app.start(daily);
        assertTrue(searchAndOpen("碳中和", "碳中和") instanceof DailyAnswerSearchActivity);
        assertEquals("9:碳中和", lastSearchLogged());
    }

    @Test
    public void hotWordSearchNeedsAnyVipAndOpensTheWordsOfEachSubTab() {
        AppDriver.logIn();
        MainActivity main = tab(R.id.questionsOption);
        app.tap(main.findViewById(R.id.title_return_left));
        // Without any VIP the hot-word entry shows only the need-VIP dialog.
        assertEquals(app.getString(R.string.tip_need_vip_hot_word), ((TextView) AppDriver.dialog().findViewById(R.id.confirm_message)).getText().toString());
        AppDriver.dialog().dismiss();
        // The screens are closed so that tab can open a fresh main screen, this time with VIP 1.
        app.quit();

        main = tab(R.id.questionsOption, 1);
        app.tap(main.findViewById(R.id.title_return_left));
        assertEquals("热词学习记录", text(app.top(), R.id.common_title));
        Activity word = searchAndOpen("内卷", "内卷");
        assertTrue(word instanceof HotWordRecycleActivity);
        assertTrue(shown(word).contains("内卷"));
        assertEquals("5:内卷", lastSearchLogged());
        back();
        back();
        back();

        ((ViewPager) main.findViewById(R.id.viewpager_hot_word)).setCurrentItem(1);
        app.tap(main.findViewById(R.id.title_return_left));
        assertEquals("每日热词记录", text(app.top(), R.id.common_title));
        word = searchAndOpen("双循环", "双循环");
        assertTrue(word instanceof HotWordActivity);
        assertTrue(shown(word).contains("双循环"));
        assertEquals("6:双循环", lastSearchLogged());
    }

    @Test
    public void translationSearchOpensExamAndExerciseTermsForTheTermVip() {
        AppDriver.logIn();
        // The user is given VIP 3 before the translation tab is opened.
        MainActivity main = tab(R.id.memoryOption, 3);
        app.tap(main.findViewById(R.id.btn_category));
        assertEquals("翻译真题记录", text(app.top(), R.id.common_title));
        // Tapping a history tag runs its search at once, without typing.
        app.tap("人类命运共同体");
        Activity results = app.top();
        assertTrue(results instanceof SearchListActivity);
        row((AdapterView<?>) results.findViewById(R.id.content_list), "a community with a shared future for mankind");
        assertTrue(app.top() instanceof TranslateExamAnswer2Activity);
        assertEquals("3:人类命运共同体", lastSearchLogged());
        back();
        back();
        back();

        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        app.tap(main.findViewById(R.id.btn_category));
        assertEquals("翻译练习记录", text(app.top(), R.id.common_title));
        Activity term = searchAndOpen("数字经济", "digital economy");
        assertTrue(term instanceof TranslateExerciseAnswer2Activity);
        assertTrue(shown(term).contains("1.数字经济"));
        assertEquals("4:数字经济", lastSearchLogged());
    }
}
