/*
 * Checks the Mine tab's notes, comment messages and daily-practice history and favourites, plus
 * answering and favouriting daily questions, all in Robolectric against the test backend. openMine
 * logs in, optionally grants VIP and shows the Mine tab, keeping MainActivity in a field the tests
 * read. row and popup locate list rows and popup lists by their visible text, and assertShows
 * checks the whole screen's text. Data is placed beforehand through CommentApi, QuestionApi or
 * server.db. Results are read back through daily(), which asks the API for today's questions.
 * Every date-dependent label is derived from TODAY.
 */
package com.welrinia.nelson.graduateapp.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import app.comment.api.CommentApi;

import com.dorvavan.ui.widget.RefreshLayoutListView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.welrinia.nelson.graduateapp.AppDriver;
import com.welrinia.nelson.graduateapp.AppTest;
import com.welrinia.nelson.graduateapp.MainActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.api.QuestionApi;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.component.EnhanceTabLayout;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.question.CommentsActivity;
import com.welrinia.nelson.graduateapp.src.question.DailyAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.DailyAnswerMarkActivity;
import com.welrinia.nelson.graduateapp.src.question.DailyAnswerOneActivity;
import com.welrinia.nelson.graduateapp.src.question.DailyAnswerSearchActivity;
import com.welrinia.nelson.graduateapp.src.question.ExamAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.ExerciseAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExamAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExerciseAnswer2Activity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** My notes, my comment messages, daily history and favourites, and answering daily questions. */
@RunWith(RobolectricTestRunner.class)
public class NotesMessagesDailyTest extends AppTest {
    /**
     * Computed once when the class loads, in yyyy-MM-dd form. Tests cut month labels from it as
     * year + "年" + month without its leading zero, so month 05 becomes "5月".
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    /**
     * Set only by openMine; the tests that skip openMine never read it.
     */
    private MainActivity main;

    /** Logs in (with any VIP when asked, as only test code may give it) and shows the Mine tab. */
    private void openMine(boolean vip) {
        AppDriver.logIn();
        if (vip) {
            // Granted after logIn so the VIP belongs to the logged-in user.
            grantVip(3);
        }
        main = (MainActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // A dialog may appear when MainActivity starts. It is closed by tapping the view showing
        // the close string, so the later tap reaches the navigation bar.
        if (AppDriver.dialog() != null) {
            app.tap(app.getString(R.string.close));
        }
        app.tap(((BottomNavigationView) main.findViewById(R.id.bottom_nav)).findViewById(R.id.settingsOption));
        // Lets the Mine tab load the user's data before callers tap its entries.
        app.run(1000);
    }


    /** Taps the row of the list that shows the text. */
    private void row(ListView list, String text) {
        // Waits first so the rows are laid out. Only attached children are searched, so an
        // off-screen row must be scrolled in beforehand, as the notes test does with setSelection.
        app.run(600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                // The adapter position is the first visible position plus the child index; e.g.
                // child 2 with first visible position 5 clicks position 7. For an
                // ExpandableListView, positions count groups and expanded children alike.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                app.run(1000);
                return;
            }
        }
        // The message lists the texts the list did hold, which shows what appeared instead.
        throw new IllegalStateException("no row \"" + text + "\" in " + AppDriver.texts(list));
    }

    private static ListView popup(int list) {
        // Looks up the list with the given id in the most recently shown PopupWindow, such as the
        // note-category or question-type menu.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(list);
    }

    private void assertShows(String... texts) {
        String screen = app.screen();
        for (String text : texts) {
            assertTrue(text + " not on " + screen, screen.contains(text));
        }
    }

    private static EquestionBean daily(int index) {
        // Queries page 1 of today's set afresh on each call, so it reflects what the backend
        // stored rather than what a screen shows.
        return new QuestionApi().getDailyQuestions(TODAY, 1).getQuestions().get(index);
    }

    private static Intent day(Class<? extends Activity> screen) {
        // As the date list opens a day.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("date", TODAY);
        intent.putExtra("title", "每日一练");
        // Daily mode at index 0 opens the first of today's questions.
        intent.putExtra("mode", AnswerConstants.modeDaily);
        intent.putExtra("index", 0);
        return intent;
    }

    @Test
    public void notesOfEachOfTheSevenKindsAreListedAndOpenInTheirOwnScreen() {
        openMine(true);
        CommentApi api = new CommentApi();
        String uid = "" + UserDataManager.getInstance().getUid();
        String expires = "" + UserDataManager.getInstance().getExpires();
        // Comment systems 1 百科真题, 2 百科习题, 3 词条真题, 4 词条习题, 5 每日一练; 7/8 note a hot word.
        String[][] notes = {{"1", "1001"}, {"2", "2001"}, {"5", "5001"}, {"8", "9"}, {"7", "1"}, {"3", "3001"}, {"4", "4001"}};
        for (String[] n : notes) {
            assertTrue(api.addNote(uid, expires, Integer.parseInt(n[0]), n[1], "我的笔记内容", 0).isSuccess());
        }
        app.tap(main.findViewById(R.id.note));
        NoteListActivity list = (NoteListActivity) app.top();

        String[] kinds = {"百科真题", "百科习题", "每日一练", "日报热词", "微博热词", "词条真题", "词条习题"};
        String[] groups = {"北京大学", "中国文化", "", "时政要闻", "社会民生", "北京第二外国语学院", "经济科技"};
        Class<?>[] screens = {ExamAnswer2Activity.class, ExerciseAnswer2Activity.class, DailyAnswer2Activity.class,
            HotWordActivity.class, HotWordRecycleActivity.class, TranslateExamAnswer2Activity.class, TranslateExerciseAnswer2Activity.class};
        for (int k = 0; k < kinds.length; k++) {
            app.tap(list.findViewById(R.id.add_note));
            // Each pass opens the category popup, which must list all 7 kinds, and picks kind k.
            ListView popup = popup(R.id.lv_category);
            assertEquals(7, popup.getCount());
            // Scrolls row k into the popup so row() finds it among the attached children.
            popup.setSelection(k);
            row(popup, kinds[k]);
            assertShows(kinds[k] + "--笔记");
            // Hot-word notes, indexes 3 and 4, sit in a flat list under their group name. The
            // others sit in an expandable list with exactly one group, which for the daily kind is
            // named by today's month.
            if (k == 3 || k == 4) {
                row(list.findViewById(R.id.lv_list), groups[k]);
            } else {
                ExpandableListView groupList = list.findViewById(R.id.expandable_list);
                assertEquals(1, groupList.getCount());
                row(groupList, k == 2 ? TODAY.substring(0, 4) + "年" + Integer.parseInt(TODAY.substring(5, 7)) + "月" : groups[k]);
                assertShows("1题");
                // Child 1 is the first row under the group just expanded, since child 0 is the
                // group header.
                app.tap(groupList.getChildAt(1));
            }
            assertEquals(kinds[k], screens[k], app.top().getClass());
            // Closing the opened screen returns to the note list for the next kind.
            app.top().finish();
            app.run(500);
        }
    }

    @Test
    public void notesHistoryAndMessagesNeedALoginAndAnyVip() {
        openMine(false);
        int[] entries = {R.id.note, R.id.btn_history, R.id.mistake_lay};
        int[] labels = {R.string.mine_note, R.string.mine_daily_history, R.string.mine_comment_messages};
        for (int i = 0; i < entries.length; i++) {
            // Each entry's only visible text must be its label.
            assertEquals(Arrays.asList(app.getString(labels[i])), AppDriver.texts(main.findViewById(entries[i])));
            app.tap(main.findViewById(entries[i]));
            // Without VIP every entry shows the verification hint dialog instead of opening;
            // dismissing it leaves MainActivity on top.
            assertShows(app.getString(R.string.mine_update_info_verify_hint));
            AppDriver.dialog().dismiss();
            assertEquals(main, app.top());
        }
        // Once logged out, the same entry opens the login screen rather than the dialog.
        UserDataManager.getInstance().clear();
        app.tap(main.findViewById(R.id.note));
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void commentMessagesArePagedByKindAndReadStateAndOpenTheirQuestionsComments() {
        openMine(true);
        // Cleared so the unread counts start from zero; the second commenter, uid 99, writes every
        // reply.
        server.db.comments.clear();
        JsonObject other = new JsonObject();
        other.addProperty("uid", 99);
        other.addProperty("nickname", "小王");
        other.addProperty("headimgurl", "");
        // Two comments of the user's own: question 1001 in system 1 and 5001 in system 5.
        // Seventeen replies go to the first and one to the second, giving 17 and 1 unread.
        int exam = server.db.addComment(user(), 1001, 1, "史记是纪传体通史", 0).get("comment_id").getAsInt();
        int day = server.db.addComment(user(), 5001, 5, "联合国总部在纽约", 0).get("comment_id").getAsInt();
        for (int i = 1; i <= 17; i++) {
            server.db.addComment(other, 1001, 1, "第" + i + "条回复", exam);
        }
        server.db.addComment(other, 5001, 5, "说得对，在纽约", day);

        app.tap(main.findViewById(R.id.mistake_lay));
        CommentsActivity messages = (CommentsActivity) app.top();
        RefreshLayoutListView list = messages.findViewById(R.id.listView);
        assertShows("百科真题--评论", "未读消息(17条)", "史记是纪传体通史", "小王", "第17条回复");
        // The first page holds 15 of the 17 replies.
        assertEquals(15, list.getListView().getCount());
        int uid = UserDataManager.getInstance().getUid();
        // With the user taken out of the backend, the load-more request fails; the layout must
        // still settle back to RefreshState.None.
        JsonObject me = server.db.users.remove(uid);
        list.refreshLayout.autoLoadMore();
        app.run(1500);
        assertEquals(RefreshState.None, list.refreshLayout.getState());
        // With the user put back, the next load brings the remaining 2, making 17.
        server.db.users.put(uid, me);
        list.refreshLayout.autoLoadMore();
        app.run(1500);
        assertEquals(17, list.getListView().getCount());
        app.tap(messages.findViewById(R.id.read_tab));
        app.run(1000);
        // The read tab now counts all 17 replies.
        assertShows("已读消息(17条)");

        app.tap(messages.findViewById(R.id.title_menu_layout));
        // The title menu's popup switches the kind to 每日一练, whose single reply is then opened.
        row(popup(R.id.question_type_listview), "每日一练");
        assertShows("每日一练--评论", "未读消息(1条)", "说得对，在纽约");
        row(list.getListView(), "说得对，在纽约");
        // A reply opens its daily question on the one-question screen, with the comment thread and
        // a write-comment box.
        assertTrue(app.top() instanceof DailyAnswerOneActivity);
        app.run(1000);
        assertShows("联合国总部设在", "联合国总部在纽约", "说得对，在纽约", "写评论");
        app.top().finish();
        app.run(1500);
        assertEquals(messages, app.top());
        // Back on the messages screen the daily kind has nothing unread left, so the empty-list
        // text shows.
        assertShows(app.getString(R.string.no_messages));
    }

    @Test
    public void dailyHistoryAndFavouritesGoFromMonthsToDatesToTheDaysQuestions() {
        openMine(true);
        // Question 5002 is favourited beforehand; the favourites path below must show it, and the
        // assertion expects it to be daily(1).
        assertTrue(new QuestionApi().addFavorite("5002").isSuccess());
        String month = TODAY.substring(0, 4) + "年" + Integer.parseInt(TODAY.substring(5, 7)) + "月";
        app.tap(main.findViewById(R.id.btn_history));
        Activity history = app.top();
        assertTrue(history instanceof DailyHistoryListActivity);
        row(history.findViewById(R.id.listView), month);
        assertShows("每日一练（历史）", TODAY + " 练习");
        row(app.top().findViewById(R.id.pagingListView), TODAY + " 练习");
        assertTrue(app.top() instanceof DailyAnswer2Activity);
        app.run(1000);
        // The history path opens the day's set at the first of its three questions.
        assertShows("1/3", "联合国总部设在");
        app.top().finish();
        // Two finishes close the answer screen and the date list, leaving history on top.
        app.top().finish();
        app.run(500);

        // Tab 1 of the history screen holds the favourites, reached by the same month-then-date
        // path.
        app.tap(((EnhanceTabLayout) history.findViewById(R.id.tablayout_day)).getTabLayout().getTabAt(1).view);
        app.run(1000);
        row(history.findViewById(R.id.daily_tab2_list), month);
        assertShows("每日一练（收藏）", TODAY + " 练习");
        row(app.top().findViewById(R.id.pagingListView), TODAY + " 练习");
        assertTrue(app.top() instanceof DailyAnswerMarkActivity);
        app.run(1000);
        // Only the one favourite is listed, hence 1/1.
        assertShows("1/1", daily(1).getQuestion_title());
        app.top().finish();
        app.top().finish();
        app.run(500);

        app.tap(history.findViewById(R.id.iv_collect));
        assertTrue(app.top() instanceof CategorySearchActivity);
        // The collect icon opens category search, which must receive modeType
        // questionTypeTwentyOne.
        assertEquals(AppConstants.questionTypeTwentyOne, app.top().getIntent().getIntExtra("modeType", 0));
    }

    @Test
    public void dailyAnswersAreStoredAndAnyVipMayFavouriteAndFindThem() {
        openMine(true);
        Activity screen = app.start(day(DailyAnswer2Activity.class));
        app.run(1000);
        // Moves to the second question, so the answer and favourite below apply to daily(1).
        app.tap(screen.findViewById(R.id.layout_next));
        ((TextView) screen.findViewById(R.id.text_answer)).setText("我的译文");
        app.tap(screen.findViewById(R.id.text_answer_button));
        app.run(500);
        assertEquals("提交答案成功", ShadowToast.getTextOfLatestToast());
        // The backend must have kept the submitted text as that question's user_answer.
        assertEquals("我的译文", daily(1).getUser_answer());

        app.tap(screen.findViewById(R.id.layout_collect));
        app.run(500);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, daily(1).getIs_favorite());
        screen.finish();
        app.run(500);

        Activity marked = app.start(day(DailyAnswerMarkActivity.class));
        app.run(1000);
        // The mark screen lists only favourites, so the one just added shows as 1/1; tapping
        // collect there removes it.
        assertShows("1/1", daily(1).getQuestion_title());
        app.tap(marked.findViewById(R.id.layout_collect));
        app.run(500);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, daily(1).getIs_favorite());
        marked.finish();

        // As a search result of the daily practice's search opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyAnswerSearchActivity.class);
        intent.putExtra("title", "每日一练搜索结果");
        intent.putExtra("mode", AnswerConstants.modeDefault);
        intent.putExtra("index", 0);
        intent.putExtra("search", "联合国");
        app.start(intent);
        app.run(1000);
        assertShows("每日一练搜索结果", "联合国总部设在");
    }

    @Test
    public void withoutVipAFavouriteIsRefusedOnThePhoneAndNothingIsStored() {
        AppDriver.logIn();
        // Logged in without VIP. The screen opens at index 0, so the refused favourite would have
        // landed on daily(0).
        Activity screen = app.start(day(DailyAnswer2Activity.class));
        app.run(1000);
        app.tap(screen.findViewById(R.id.layout_collect));
        app.run(500);
        assertShows("收藏功能需要开通会员");
        assertEquals(0, daily(0).getIs_favorite());
    }
}
