/*
 * Drives the main screen's hot-word tab through its categories, the one-word-at-a-time screen, the
 * word list screen and the notes kept on a word. Each test logs in through AppDriver or stays
 * logged out, then calls openTab first, since every helper reads the main activity that openTab
 * stores. Lists are read through their adapters and visible rows, and pull gestures are raw touch
 * sequences sent by drag. Shown text comes from text, which returns null for a hidden view so a
 * test can check that an explanation is hidden.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welrinia.nelson.graduateapp.AppDriver;
import com.welrinia.nelson.graduateapp.AppTest;
import com.welrinia.nelson.graduateapp.MainActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.EnhanceTabLayout;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.src.HotWordActivity;
import com.welrinia.nelson.graduateapp.src.HotWordRecycleActivity;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.NotebookActivity;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The hot-word tab's categories, the two word screens and the notes on a word. */
@RunWith(RobolectricTestRunner.class)
public class HotWordTabTest extends AppTest {
    /**
     * Set by openTab. Every helper that looks up the bottom bar, the sub-tabs or the lists reads
     * it, so openTab must run before them.
     */
    private MainActivity main;

    /** The main screen's tab 2, the coupon dialog a logged-in start shows closed. */
    private void openTab() {
        main = (MainActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The dialog only appears on some starts, so it is closed only when present; otherwise the
        // tab tap below could land on the dialog.
        if (AppDriver.dialog() != null) {
            app.tap("关闭");
        }
        app.tap(((BottomNavigationView) main.findViewById(R.id.bottom_nav)).findViewById(R.id.questionsOption));
        app.run(500);
    }

    /** Gives the user a VIP on the server and lets the app read it back as the Mine tab does. */
    private void vip() {
        // The VIP is granted on the server only; the app learns of it through the Mine tab's
        // reload, hence the round trip to settingsOption and back.
        grantVip(1);
        app.tap(((BottomNavigationView) main.findViewById(R.id.bottom_nav)).findViewById(R.id.settingsOption));
        app.run(500);
        app.tap(((BottomNavigationView) main.findViewById(R.id.bottom_nav)).findViewById(R.id.questionsOption));
        app.run(500);
    }

    /** The picture a view shows as its background. */
    private static int art(View v) {
        // Gives the drawable resource id the background was inflated from, so a test can compare
        // it with an R.drawable constant.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static int rows(ListView list) {
        // Counts every item the adapter holds, not just the rows on screen, so paging shows up
        // here even when the new rows are off screen.
        return list.getAdapter().getCount();
    }

    /** Taps the list's row that shows the text, as a finger on it does. */
    private void row(ListView list, String text) {
        // Only rows that are currently laid out are searched, so the text must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                // The child index is relative to the first visible row, so the adapter position
                // adds getFirstVisiblePosition; with row 3 first visible and a match at child 1,
                // the position is 4.
                int position = list.getFirstVisiblePosition() + i;
                // As in drag, 600 ms of clock time passes before the click.
                app.run(600);
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                app.run(500);
                return;
            }
        }
        // The message lists every text in the list, so a failed lookup shows what was actually on
        // screen.
        throw new IllegalStateException("no row \"" + text + "\" in " + AppDriver.texts(list));
    }

    /** A finger drawn over the view by dx, dy (from its top when drawn down, else from its bottom), then lifted. */
    private void drag(View v, float dx, float dy) {
        app.run(600);
        long t = SystemClock.uptimeMillis();
        // Starting half of dx left of centre makes the stroke centred on the view; with a width of
        // 400 and dx of -300 it runs from x 350 to x 50.
        float x = v.getWidth() / 2f - dx / 2;
        // A downward stroke starts 10 px below the top and an upward one 10 px above the bottom,
        // so a 280 px stroke fits inside a view taller than 290 px either way.
        float y = dy > 0 ? 10 : v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart cover the distance in equal steps, and the lift comes at 110 ms,
        // so the view sees one continuous gesture of twelve events.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        app.run(500);
    }

    /** Shows the second sub-tab (日报热词) by tapping it. */
    private ListView dailyTab() {
        // Tab index 1 is the second sub-tab; its list is a different view from the one under index
        // 0.
        app.tap(((EnhanceTabLayout) main.findViewById(R.id.tabs)).getTabLayout().getTabAt(1).view);
        app.run(500);
        return main.findViewById(R.id.daily_tab2_list);
    }

    private String text(int id) {
        TextView view = app.top().findViewById(id);
        // Returns null when the view or an ancestor is hidden, so assertEquals(null, ...) checks
        // that a field is not shown.
        return view.isShown() ? view.getText().toString() : null;
    }

    @Test
    public void categoriesOfEachTabAndYearArePagedRefreshedAndOpenTheirWords() {
        AppDriver.logIn();
        openTab();
        ListView weibo = main.findViewById(R.id.listView);
        View weiboRefresh = main.findViewById(R.id.rl_daily);
        // The first load of sub-tab 0 holds 10 categories.
        assertEquals(10, rows(weibo));
        assertTrue(AppDriver.texts(weibo).contains("社会民生"));

        // Two upward strokes from the bottom are needed before the list grows, from 10 to 12 rows.
        drag(weiboRefresh, 0, -280);
        drag(weiboRefresh, 0, -280);
        assertEquals(12, rows(weibo));
        drag(weiboRefresh, 0, -280);
        // A third upward stroke finds nothing more: the toast appears and the count stays at 12.
        assertEquals(app.getString(R.string.err_msg_no_more_content), ShadowToast.getTextOfLatestToast());
        assertEquals(12, rows(weibo));
        for (int i = 0; i < 4; i++) {
            // Four downward strokes from the top refresh the list, which drops back to the first
            // page of 10 rows.
            drag(weiboRefresh, 0, 280);
        }
        assertEquals(10, rows(weibo));

        // The top bar's hot-word button narrows the same list to a single category.
        app.tap(main.findViewById(R.id.top_nav_hot_word));
        assertEquals(1, rows(weibo));
        assertTrue(AppDriver.texts(weibo).contains("文化娱乐"));

        // A category of sub-tab 0 opens the list screen, whose title is the category name.
        row(weibo, "文化娱乐");
        assertTrue(app.top() instanceof HotWordRecycleActivity);
        assertEquals("文化娱乐", text(R.id.common_title));
        app.top().finish();
        app.run(500);

        // The second sub-tab's categories open the other screen, HotWordActivity, titled the same
        // way.
        ListView daily = dailyTab();
        assertEquals(2, rows(daily));
        assertTrue(AppDriver.texts(daily).containsAll(Arrays.asList("时政要闻", "经济观察")));
        row(daily, "时政要闻");
        assertTrue(app.top() instanceof HotWordActivity);
        assertEquals("时政要闻", text(R.id.common_title));
    }

    @Test
    public void dailyWordsAreStudiedOneByOneWithTheirExplanation() {
        AppDriver.logIn();
        openTab();
        row(dailyTab(), "时政要闻");
        // The page label reads position over total, and the word label numbers the word from 1.
        assertEquals("1/2", text(R.id.text_hot_word_page));
        assertEquals("1.共同富裕", text(R.id.text_hot_word_word));
        // The explanation starts hidden while the toggle label offers to show it.
        assertEquals(null, text(R.id.text_hot_word_explain));
        assertEquals(app.getString(R.string.show_explain), text(R.id.text_hot_word_explain_text));

        app.tap(app.top().findViewById(R.id.button_hot_word_explain));
        assertEquals("common prosperity", text(R.id.text_hot_word_explain));
        assertEquals(app.getString(R.string.hide_explain), text(R.id.text_hot_word_explain_text));

        app.tap(app.top().findViewById(R.id.button_hot_word_next));
        assertEquals("2/2", text(R.id.text_hot_word_page));
        assertEquals("2.全过程人民民主", text(R.id.text_hot_word_word));
        // The explanation stays shown after moving on, so the toggle state carries over to the
        // next word.
        assertEquals("whole-process people's democracy", text(R.id.text_hot_word_explain));
        app.tap(app.top().findViewById(R.id.button_hot_word_next));
        // Next on the last word keeps the page at 2/2.
        assertEquals("2/2", text(R.id.text_hot_word_page));
        // A leftward swipe past the last word also stays on 2/2 and raises the out-of-bounds
        // toast.
        drag(app.top().findViewById(R.id.scroll_hot_word), -300, 0);
        assertEquals("2/2", text(R.id.text_hot_word_page));
        assertEquals(app.getString(R.string.index_out_of_bounds), ShadowToast.getTextOfLatestToast());
        // A rightward swipe steps back one word, from 2/2 to 1/2.
        drag(app.top().findViewById(R.id.scroll_hot_word), 300, 0);
        assertEquals("1/2", text(R.id.text_hot_word_page));
        assertEquals("1.共同富裕", text(R.id.text_hot_word_word));
    }

    @Test
    public void weiboWordsAreListedExpandedSwitchedAndPronounced() {
        String inner = "involution";
        String flat = "lying flat";
        String more = app.getString(R.string.tap_show_explain);
        AppDriver.logIn();
        openTab();
        row(main.findViewById(R.id.listView), "社会民生");
        RecyclerView list = app.top().findViewById(R.id.word_recycle_view);
        assertEquals("共2题", text(R.id.text_hot_word_recycle_count));
        // Each word takes two rows of text: its numbered heading and either its explanation or the
        // tap-to-show prompt.
        assertEquals(Arrays.asList("1.内卷", more, "2.躺平", more), AppDriver.texts(list));

        // The hide view of the first item reveals only that item's explanation.
        app.tap(list.getChildAt(0).findViewById(R.id.text_hot_word_recycle_hide));
        assertEquals(Arrays.asList("1.内卷", inner, "2.躺平", more), AppDriver.texts(list));
        // The toggle button reveals every explanation; the 100 ms run lets the list rebind before
        // it is read.
        app.tap(app.top().findViewById(R.id.button_hot_word_recycle_toggle));
        app.run(100);
        assertEquals(Arrays.asList("1.内卷", inner, "2.躺平", flat), AppDriver.texts(list));
        assertEquals(app.getString(R.string.question_count_collapse), text(R.id.text_hot_word_recycle_toggle));

        // The type button swaps the display: the English becomes the numbered heading and the
        // Chinese word the body.
        app.tap(app.top().findViewById(R.id.button_hot_word_recycle_type));
        app.run(100);
        assertEquals(Arrays.asList("1." + inner, "内卷", "2." + flat, "躺平"), AppDriver.texts(list));
        // The default passed to get is 1, so reading 0 proves the switch wrote 0 under
        // luHotWordType in the config preferences.
        assertEquals(0, new PreferenceHelper(app.top(), "config").get("luHotWordType", 1));

        Uri voice = Uri.parse(AppConstants.youdaoVoiceUkUrl + inner);
        // Registers the UK voice address for the first word's English with a 1000 ms media length
        // and no delay, so the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app.top(), voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View speaker = list.getChildAt(0).findViewById(R.id.icon_hot_word_recycle_audio);
        app.tap(speaker);
        // Polls up to 20 times at 100 ms, two seconds in all, for the speaker's frame animation to
        // start, and stops as soon as it runs.
        for (int i = 0; i < 20 && !((AnimationDrawable) speaker.getBackground()).isRunning(); i++) {
            app.run(100);
        }
        assertTrue(((AnimationDrawable) speaker.getBackground()).isRunning());
    }

    @Test
    public void aNoteOnADailyWordIsStoredShownAndDeletedAndOneOnAWeiboWordStored() {
        AppDriver.logIn();
        openTab();
        // Notes need a VIP, so one is granted before any note screen opens.
        vip();
        row(dailyTab(), "时政要闻");
        // A word without a note shows the doodle icon, and one with a note shows button_note.
        assertEquals(R.drawable.note_doodle, art(app.top().findViewById(R.id.icon_hot_word_note)));
        app.tap(app.top().findViewById(R.id.button_hot_word_note));
        assertTrue(app.top() instanceof NotebookActivity);
        // The note screen is opened with modeType 4 for a word of the second sub-tab; a word of
        // the list screen uses 5.
        assertEquals(4, app.top().getIntent().getIntExtra("modeType", 0));
        app.tap(app.top().findViewById(R.id.btn_save));
        // Saving empty text only raises the hint and leaves the note screen open.
        assertEquals(app.getString(R.string.hint_note_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof NotebookActivity);
        ((TextView) app.top().findViewById(R.id.et_content)).setText("写进申论");
        app.tap(app.top().findViewById(R.id.btn_save));
        assertEquals(app.getString(R.string.note_put_success), ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof HotWordActivity);
        // After a successful save the word screen is back on top and its icon already shows the
        // stored note.
        assertEquals(R.drawable.button_note, art(app.top().findViewById(R.id.icon_hot_word_note)));

        app.top().finish();
        row(main.findViewById(R.id.daily_tab2_list), "时政要闻");
        // Reopening the word reads the note back, so the icon state and the text survive leaving
        // the screen.
        assertEquals(R.drawable.button_note, art(app.top().findViewById(R.id.icon_hot_word_note)));
        app.tap(app.top().findViewById(R.id.button_hot_word_note));
        assertEquals("写进申论", text(R.id.et_content));
        // Deleting is done through the button labelled delete_note, after which the icon falls
        // back to the doodle, also on the next open.
        app.tap(app.getString(R.string.delete_note));
        assertEquals(app.getString(R.string.hint_note_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.note_doodle, art(app.top().findViewById(R.id.icon_hot_word_note)));
        app.top().finish();
        row(main.findViewById(R.id.daily_tab2_list), "时政要闻");
        assertEquals(R.drawable.note_doodle, art(app.top().findViewById(R.id.icon_hot_word_note)));
        app.top().finish();

        // Back on sub-tab 0, the note of the second word in the list screen is stored and read
        // back the same way.
        app.tap(((EnhanceTabLayout) main.findViewById(R.id.tabs)).getTabLayout().getTabAt(0).view);
        row(main.findViewById(R.id.listView), "社会民生");
        app.tap(((RecyclerView) app.top().findViewById(R.id.word_recycle_view)).getChildAt(1).findViewById(R.id.icon_hot_word_recycle_note));
        assertEquals(5, app.top().getIntent().getIntExtra("modeType", 0));
        ((TextView) app.top().findViewById(R.id.et_content)).setText("躺平不可取");
        app.tap(app.top().findViewById(R.id.btn_save));
        app.run(100);
        View note = ((RecyclerView) app.top().findViewById(R.id.word_recycle_view)).getChildAt(1).findViewById(R.id.icon_hot_word_recycle_note);
        // The list item's icon changes once the save has been bound, after the 100 ms run.
        assertEquals(R.drawable.button_note, art(note));
        app.top().finish();
        row(main.findViewById(R.id.listView), "社会民生");
        note = ((RecyclerView) app.top().findViewById(R.id.word_recycle_view)).getChildAt(1).findViewById(R.id.icon_hot_word_recycle_note);
        assertEquals(R.drawable.button_note, art(note));
        app.tap(note);
        assertEquals("躺平不可取", text(R.id.et_content));
    }

    @Test
    public void wordsNeedALoginAndNotesAnyVip() {
        // No login here, so opening a category must divert to the login screen.
        openTab();
        row(main.findViewById(R.id.listView), "社会民生");
        assertTrue(app.top() instanceof LoginActivity);
        // The login screen is told where to go on, using requestCodeSelect.
        assertEquals(AppConstants.requestCodeSelect, app.top().getIntent().getIntExtra("mDestinationActivity", 0));
        app.top().finish();

        AppDriver.logIn();
        row(main.findViewById(R.id.listView), "社会民生");
        // Logged in without a VIP, the note icon on the list screen opens the not_vip dialog
        // instead of the note screen.
        app.tap(((RecyclerView) app.top().findViewById(R.id.word_recycle_view)).getChildAt(0).findViewById(R.id.icon_hot_word_recycle_note));
        assertTrue(app.screen().contains(app.getString(R.string.not_vip)));
        app.tap("取消");
        app.top().finish();
        // The note button of the one-word screen shows the vip_info_3 text.
        row(dailyTab(), "时政要闻");
        app.tap(app.top().findViewById(R.id.button_hot_word_note));
        assertTrue(app.screen().contains(app.getString(R.string.vip_info_3)));
    }
}
