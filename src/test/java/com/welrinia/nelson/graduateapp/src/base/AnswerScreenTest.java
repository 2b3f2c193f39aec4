/*
 * Robolectric tests of the shared answer screens. `openYear` fetches the questions for year 103
 * through `ApiRequests`, parses them into the `AppDataCache` singleton and starts
 * `ExamAnswer2Activity` at one question. Tests then tap options, buttons and swipes, and compare
 * the screen's views with the server's record of the same question, which `stored` reads through
 * `ExamApi`. Other tests cover rotation, the error-report form, the login gate and clearing a
 * day's answers in `DailyAnswer2Activity`. All except the login-gate test stay logged in.
 */
package com.welrinia.nelson.graduateapp.src.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrinia.nelson.graduateapp.AppDriver;
import com.welrinia.nelson.graduateapp.AppTest;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.api.ExamApi;
import com.welrinia.nelson.graduateapp.api.QuestionApi;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.src.FeedBackActivity;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.question.DailyAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.ExamAnswer2Activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The shared answer engine on a past-exam year: choices, written answers, moving, collecting, the login
 * gate; and the answer screens' report and clear jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerScreenTest extends AppTest {

    /** Loads the year's questions into the cache as the year's question grid does, then opens a cell in answer mode. */
    private Activity openYear(int index) {
        // The one-slot arrays let the anonymous callback hand back its data and count, which plain
        // local variables cannot.
        final String[] reply = new String[1];
        final int[] count = new int[1];
        ApiRequests.loadYearQuestions(103, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String data, int c) {
                count[0] = c;
                reply[0] = data;
            }

            @Override
            public void onFailure(String error) {
                // A failure stores an empty reply so the wait loop still ends. The parse below
                // then has to reject it, and the assertion fails there.
                reply[0] = "";
            }
        }));
        // Runs pending work up to 300 times until either callback has filled the reply.
        for (int i = 0; i < 300 && reply[0] == null; i++) {
            app.run(0);
        }
        // The cache must hold the year's questions before the activity starts, because the screen
        // reads its questions from there at `index`.
        assertTrue(AppDataCache.getInstance().parseEquestionsDefault(reply[0], count[0]));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamAnswer2Activity.class);
        intent.putExtra("title", "2021年北京大学百科真题");
        intent.putExtra("mode", AnswerConstants.categoryMode);
        intent.putExtra("collegeId", 1);
        intent.putExtra("yearId", 103);
        intent.putExtra("index", index);
        Activity screen = app.start(intent);
        app.run(1000);
        return screen;
    }

    private static EquestionBean stored(Activity screen, int index) {
        // Looks up the question by the id held in the cache and returns the server's first match.
        // Asserts therefore see what was recorded, not what the screen shows.
        String id = "" + AppDataCache.getInstance().getEquestions().get(index).getQuestion_id();
        List<EquestionBean> beans = new ExamApi().queryQuestionById(id, 0).getQuestions();
        return beans.get(0);
    }


    private static int color(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void singleChoiceWrongThenRightIsSubmittedAndMarkedAndMovingStopsAtTheEnds() {
        AppDriver.logIn();
        Activity screen = openYear(0);
        assertEquals("1/4", text(screen, R.id.questionProgress));
        // At question 1, moving back stays put and shows a toast.
        app.tap(screen.findViewById(R.id.layout_prev));
        assertEquals("前面没有题目啦！", ShadowToast.getTextOfLatestToast());

        // B is a wrong choice: it is shown in the warning colour and stored on the server.
        app.tap(screen.findViewById(R.id.optionBRow));
        app.run(500);
        assertEquals("B", text(screen, R.id.userAnswerText));
        assertEquals(screen.getColor(R.color.color_text_warring), color(screen, R.id.userAnswerText));
        assertEquals("B", stored(screen, 0).getUser_select_option());

        // After the answer panel is toggled, a second choice, A, is still accepted. It replaces B
        // on the server, shows in the selected colour and leaves the button reading "关闭解析".
        app.tap(screen.findViewById(R.id.layout_answer));
        app.tap(screen.findViewById(R.id.optionARow));
        app.run(500);
        assertEquals("A", text(screen, R.id.userAnswerText));
        assertEquals(screen.getColor(R.color.color_text_selected), color(screen, R.id.userAnswerText));
        assertEquals("关闭解析", text(screen, R.id.icon_answer_text));
        assertEquals("A", stored(screen, 0).getUser_select_option());

        assertTrue(app.screen().contains(AppDataCache.getInstance().getEquestions().get(0).getQuestion_explain()));

        app.tap(screen.findViewById(R.id.layout_next));
        assertEquals("2/4", text(screen, R.id.questionProgress));
        View page = screen.findViewById(R.id.scrollView);
        app.run(600);
        // The press starts at x 500 and the move and release end at x 250. That is a 250-pixel
        // leftward drag, which moves from question 2 to 3.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 500 : 250, 300, 0));
        }
        assertEquals("3/4", text(screen, R.id.questionProgress));
        app.tap(screen.findViewById(R.id.layout_next));
        // The first tap reaches question 4 of 4. The second stays there and toasts that no
        // questions follow.
        app.tap(screen.findViewById(R.id.layout_next));
        assertEquals("4/4", text(screen, R.id.questionProgress));
        assertEquals("后面没有题目啦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turningThePhoneKeepsOneExplanationCommentAndNoteTab() {
        AppDriver.logIn();
        openYear(0);
        FragmentActivity turned = (FragmentActivity) app.turn();
        int tabs = 0;
        for (Fragment fragment : turned.getSupportFragmentManager().getFragments()) {
            // Counts the fragments held in `R.id.container` after recreation. More than 3 would
            // mean the tabs were added again on top of the restored ones.
            tabs += fragment.getId() == R.id.container ? 1 : 0;
        }
        assertEquals(3, tabs);
    }

    @Test
    public void multipleChoiceTogglesLettersAndIsSubmittedSortedOnlyFromTheActionButton() {
        AppDriver.logIn();
        Activity screen = openYear(1);
        assertEquals("提交答案", text(screen, R.id.icon_answer_text));
        // Tapping C, D, A and then D again leaves A and C selected. The server still holds "0"
        // because taps alone submit nothing.
        app.tap(screen.findViewById(R.id.optionCRow));
        app.tap(screen.findViewById(R.id.optionDRow));
        app.tap(screen.findViewById(R.id.optionARow));
        app.tap(screen.findViewById(R.id.optionDRow));
        app.run(500);
        assertEquals("0", stored(screen, 1).getUser_select_option());
        app.tap(screen.findViewById(R.id.layout_answer));
        app.run(500);
        // The submit button sends the letters sorted, so "AC" is stored although C was tapped
        // first.
        assertEquals("AC", stored(screen, 1).getUser_select_option());
        assertEquals("AC", text(screen, R.id.userAnswerText));
    }

    @Test
    public void writtenAnswerIsSentAndAnEmptyOneIsRefused() {
        AppDriver.logIn();
        Activity screen = openYear(3);
        TextView input = screen.findViewById(R.id.text_answer);
        // Input of spaces only counts as empty and is refused with a toast.
        input.setText("   ");
        app.tap(screen.findViewById(R.id.text_answer_button));
        assertEquals(app.getString(R.string.at_least_one_answer), ShadowToast.getTextOfLatestToast());
        input.setText("连接东西方的商贸通道");
        app.tap(screen.findViewById(R.id.text_answer_button));
        app.run(500);
        assertEquals("提交答案成功", ShadowToast.getTextOfLatestToast());
        assertEquals("连接东西方的商贸通道", stored(screen, 3).getUser_answer());
        assertEquals("关闭解析", text(screen, R.id.icon_answer_text));
    }

    @Test
    public void collectTogglesTheFavouriteOnTheServer() {
        AppDriver.logIn();
        Activity screen = openYear(0);
        // Each tap flips `is_favorite` on the server: the first sets it to 1 and the second back
        // to 0.
        app.tap(screen.findViewById(R.id.layout_collect));
        app.run(500);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored(screen, 0).getIs_favorite());
        app.tap(screen.findViewById(R.id.layout_collect));
        app.run(500);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored(screen, 0).getIs_favorite());
    }

    @Test
    public void optionTapsAfterSigningOutOpenTheLoginScreenAndRecordNothing() {
        AppDriver.logIn();
        Activity screen = openYear(0);
        // The user is signed out while the screen stays open, so the next option tap meets the
        // login check.
        UserDataManager.getInstance().clear();
        app.tap(screen.findViewById(R.id.optionBRow));
        assertTrue(app.top() instanceof LoginActivity);
        assertEquals("未作答", text(screen, R.id.userAnswerText));
    }

    @Test
    public void reportingAnErrorNeedsFourCharactersAndStoresItWithTheQuestion() {
        AppDriver.logIn();
        Activity screen = openYear(0);
        app.tap(screen.findViewById(R.id.layout_hint));
        Activity form = app.top();
        assertTrue(form instanceof FeedBackActivity);
        assertEquals("题目纠错", text(form, R.id.common_title));
        ((TextView) form.findViewById(R.id.feedback_content_edit)).setText("答案");
        app.tap(form.findViewById(R.id.feedback_submit_button));
        assertEquals("请输入至少4个字的内容", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.feedback_content_edit)).setText("选项B的说法也对");
        ((TextView) form.findViewById(R.id.feedback_contact_edit)).setText("10001");
        app.tap(form.findViewById(R.id.feedback_submit_button));
        app.run(500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(screen, app.top());
        JsonArray all = server.db.account.getAsJsonArray("feedback");
        // Only the second submission reaches the server; the refused one stored nothing.
        assertEquals(1, all.size());
        JsonObject stored = all.get(0).getAsJsonObject();
        assertEquals("选项B的说法也对", stored.get("content").getAsString());
        assertEquals("10001", stored.get("contact").getAsString());
        // The report carries the exam type and the question's id and title from the cache, so it
        // is tied to the question that was open.
        assertEquals(AnswerConstants.TYPE_EXAM, stored.get("system").getAsInt());
        assertEquals("" + AppDataCache.getInstance().getEquestions().get(0).getQuestion_id(),
                stored.get("question_id").getAsString());
        assertEquals(AppDataCache.getInstance().getEquestions().get(0).getQuestion_title(), stored.get("question_title").getAsString());
    }

    @Test
    public void clearingTheDaysAnswersAsksFirstThenForgetsThemAndReloads() {
        AppDriver.logIn();
        // The date is taken in the same yyyy-MM-dd form the daily screen receives, and it is
        // reused to read that day's answers from the server.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // As the daily practice's date list opens a day.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyAnswer2Activity.class);
        intent.putExtra("date", date);
        intent.putExtra("title", "每日一练");
        intent.putExtra("mode", AnswerConstants.modeDaily);
        intent.putExtra("index", 0);
        Activity screen = app.start(intent);
        app.run(1000);
        app.tap(screen.findViewById(R.id.optionARow));
        app.run(500);
        // The answer is checked with `contains` right after the tap. The cancel step below then
        // checks it is exactly "A".
        assertTrue(new QuestionApi().getDailyQuestions(date, 1).getQuestions().get(0).getUser_select_option().contains("A"));

        app.tap(screen.findViewById(R.id.layout_hint));
        // Cancelling the confirmation leaves the stored answer untouched.
        app.tap(app.getString(R.string.cancle));
        assertEquals("A", new QuestionApi().getDailyQuestions(date, 1).getQuestions().get(0).getUser_select_option());
        app.tap(screen.findViewById(R.id.layout_hint));
        app.tap(app.getString(R.string.confirm));
        app.run(1000);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // Confirming resets the answer on the server to "0", clears the view to unanswered and
        // reloads the day back at question 1 of 3.
        assertEquals("0", new QuestionApi().getDailyQuestions(date, 1).getQuestions().get(0).getUser_select_option());
        assertEquals("未作答", text(screen, R.id.userAnswerText));
        assertEquals("1/3", text(screen, R.id.questionProgress));
    }
}
