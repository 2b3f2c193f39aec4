/*
 * Drives the onboarding screen through its school and major pickers with the test's app driver,
 * then checks the values the screen shows, keeps and sends. The helpers find list rows by building
 * each row from the list's adapter and searching its views for a visible text. They chain the
 * picker screens in the order the app opens them and assert each screen type on the way. The tests
 * check four things: a full set of choices goes into the school preferences and is appended to the
 * fake server's guest list; an incomplete set is refused; skipping still leads on; and each picker
 * path fills the right field and id.
 */
package com.welrinia.nelson.graduateapp.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrinia.nelson.graduateapp.AppDriver;
import com.welrinia.nelson.graduateapp.AppTest;
import com.welrinia.nelson.graduateapp.MainActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.SerachTextView;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The onboarding choice of schools, majors and year, with its school and major pickers. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends AppTest {

    /**
     * Launches onboarding through the driver and casts the returned activity. Each test then holds
     * the very instance that the pickers return to and whose views and id fields it reads.
     */
    private ChooseSchoolMainActivity openOnboarding() {
        return (ChooseSchoolMainActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), ChooseSchoolMainActivity.class));
    }

    /** The row of the list whose title is the given one, made by the list's adapter as the list makes it. */
    private static View row(ListView list, String title) {
        // Each row is built anew with no recycled view, so the search covers every adapter entry
        // and not just the rows laid out on screen. A list with no adapter counts as empty and
        // ends in the exception below.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (shows(row, title)) {
                return row;
            }
        }
        // No match fails the calling test. The message names the list by its resource entry name
        // so the failing picker can be told apart.
        throw new IllegalStateException("no row \"" + title + "\" in " + list.getResources().getResourceEntryName(list.getId()));
    }

    private static boolean shows(View v, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches.
        // A matching but hidden TextView answers false, which keeps a row whose title is present
        // but not shown from being picked.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.getVisibility() == View.VISIBLE;
        }
        // The loop stops at once for a view that is not a group. Groups are searched child by
        // child, depth first, and the first visible match anywhere below ends the search.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private void search(int searchBox, String word) {
        // The search box is found on whatever screen is on top, so the caller must already be on
        // the picker that holds that id.
        TextView input = ((SerachTextView) app.top().findViewById(searchBox)).searchInput;
        input.setText(word);
        // The word is set before the clock moves on 600 ms and the search action fires, so the
        // action searches the new word. run(0) then puts the screen the search opens on top before
        // the caller checks it.
        SystemClock.sleep(600);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.run(0);
    }

    /**
     * The row argument is the id of one of the two school rows on onboarding. The path is
     * onboarding, then the province list, then the school list, and the final tap returns to
     * onboarding, as the tests check afterwards.
     */
    private void pickSchoolOfProvince(int row, String province, String school) {
        app.tap(app.top().findViewById(row));
        assertTrue(app.top() instanceof ChooseSchoolActivity);
        app.tap(row((ListView) app.top().findViewById(R.id.expandableListView), province));
        assertTrue(app.top() instanceof SchoolListActivity);
        app.tap(row((ListView) app.top().findViewById(R.id.list), school));
    }

    /**
     * Walks the three-level major drill-down from the current-major row, asserting each level's
     * screen before its row is tapped. It taps no tab, so it uses whichever tab the picker opens
     * on.
     */
    private void pickCurrentMajor(String top, String middle, String major) {
        app.tap(app.top().findViewById(R.id.acs_cur_major));
        assertTrue(app.top() instanceof ChooseCurMajorActivity);
        app.tap(row((ListView) app.top().findViewById(R.id.flm_list_view), top));
        assertTrue(app.top() instanceof Major2ListActivity);
        app.tap(row((ListView) app.top().findViewById(R.id.listview), middle));
        assertTrue(app.top() instanceof Major3ListActivity);
        app.tap(row((ListView) app.top().findViewById(R.id.major_result_list), major));
    }

    @Test
    public void allFiveChoicesAreSavedPostedForTheGuestAndLeadToMain() {
        // All five fields are filled in turn: target school, undergraduate school, target major
        // from a flat list, current major through the drill-down, and finally the year wheel.
        ChooseSchoolMainActivity main = openOnboarding();
        pickSchoolOfProvince(R.id.ac_sch_name, "北京", "北京外国语大学");
        pickSchoolOfProvince(R.id.acs_sch_name, "湖北", "武汉大学");
        app.tap(main.findViewById(R.id.acs_sch_major));
        assertTrue(app.top() instanceof ChooseMajorActivity);
        app.tap(row((ListView) app.top().findViewById(R.id.list), "翻译硕士"));
        pickCurrentMajor("文学", "外国语言文学类", "英语");
        app.tap(main.findViewById(R.id.acs_cur_major_year));
        View wheel = AppDriver.dialog().findViewById(R.id.picker_list);
        // The gesture takes wheel rows as 40 dp, turned into pixels by the density. At density 1.5
        // that is 60 px, so the finger goes down at 120 and lifts at 60, a drag up of exactly one
        // row.
        float rowHeight = 40 * main.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp and no move event comes between them. The test expects
        // this to turn the wheel one row on, from the current year to the next.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 2 * rowHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, rowHeight, 0));
        app.tap(app.getString(R.string.btn_confirm));
        // Expected year text: a clock year of Y gives Y+1 followed by -12.
        String year = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-12";
        // The pick order above shows which row is which: ac_csg_name and ac_csg_major hold the
        // target choices, and acs_sch_name_val and acs_cur_major_val hold the undergraduate school
        // and the current major.
        assertEquals("北京外国语大学", ((TextView) main.findViewById(R.id.ac_csg_name)).getText().toString());
        assertEquals("武汉大学", ((TextView) main.findViewById(R.id.acs_sch_name_val)).getText().toString());
        assertEquals("翻译硕士", ((TextView) main.findViewById(R.id.ac_csg_major)).getText().toString());
        assertEquals("英语", ((TextView) main.findViewById(R.id.acs_cur_major_val)).getText().toString());
        assertEquals(year, ((TextView) main.findViewById(R.id.tv_year)).getText().toString());

        // Counted before saving so the new guest record is found at index guests afterwards,
        // whatever records the fake server already holds.
        int guests = server.db.account.getAsJsonArray("guest_info").size();
        app.tap(main.findViewById(R.id.acs_save));
        app.run(500);
        assertTrue(app.top() instanceof MainActivity);
        PreferenceHelper school = new PreferenceHelper(RuntimeEnvironment.getApplication(), "school");
        // Preferences keep the ids as integers, read back through the Object-returning getter,
        // while the guest record keeps them as strings. Target choices go under postgraduate keys;
        // the undergraduate school and the current major go under undergraduate keys.
        assertEquals(1001, (int) (Integer) school.get("postgraduate_school_id", -1));
        assertEquals(1008, (int) (Integer) school.get("undergraduate_school_id", -1));
        assertEquals(1548, (int) (Integer) school.get("postgraduate_major_id", -1));
        assertEquals(2011, (int) (Integer) school.get("undergraduate_major_id", -1));
        assertEquals(year, school.get("postgraduate_year", ""));
        JsonArray stored = server.db.account.getAsJsonArray("guest_info");
        assertEquals(guests + 1, stored.size());
        JsonObject guest = stored.get(guests).getAsJsonObject();
        assertEquals("1001", guest.get("postgraduate_school_id").getAsString());
        assertEquals("1548", guest.get("postgraduate_major_id").getAsString());
        assertEquals(year, guest.get("postgraduate_year").getAsString());
        assertEquals("1008", guest.get("undergraduate_school_id").getAsString());
        assertEquals("2011", guest.get("undergraduate_major_id").getAsString());
    }

    @Test
    public void saveIsRefusedWhileARowIsEmptyAndSkipGoesToMain() {
        // Only the target school is picked, leaving four fields empty.
        ChooseSchoolMainActivity main = openOnboarding();
        pickSchoolOfProvince(R.id.ac_sch_name, "上海", "复旦大学");
        int guests = server.db.account.getAsJsonArray("guest_info").size();
        app.tap(main.findViewById(R.id.acs_save));
        app.run(500);
        // The refusal shows a toast, keeps onboarding on top and posts nothing, so the guest count
        // stays as it was.
        assertEquals("请全部选择后保存！", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof ChooseSchoolMainActivity);
        assertEquals(guests, server.db.account.getAsJsonArray("guest_info").size());

        // Skip is tapped by its visible text and leads straight to the main screen despite the
        // empty fields.
        app.tap("跳过");
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void schoolIsPickedThroughAProvinceOrAKeywordAndHotSchoolsShowForTargets() {
        ChooseSchoolMainActivity main = openOnboarding();
        app.tap(main.findViewById(R.id.ac_sch_name));
        app.run(500);
        ChooseSchoolActivity picker = (ChooseSchoolActivity) app.top();
        assertEquals("考研院校选择", ((TextView) picker.findViewById(R.id.common_title)).getText().toString());
        // row() throws when the title is absent, so this line alone asserts that the hot list
        // shows that school; its result is not needed.
        row((ListView) picker.findViewById(R.id.major_hot_list), "南京大学");
        app.tap(row((ListView) picker.findViewById(R.id.expandableListView), "江苏"));
        ListView schools = app.top().findViewById(R.id.list);
        // The fake data gives this province two schools, and the hot-list school is among the
        // names on screen.
        assertEquals(2, schools.getAdapter().getCount());
        assertTrue(app.screen(), app.screen().contains("南京大学"));
        app.tap(row(schools, "南京师范大学"));
        assertTrue(app.top() instanceof ChooseSchoolMainActivity);
        assertEquals("南京师范大学", ((TextView) main.findViewById(R.id.ac_csg_name)).getText().toString());
        // Picking a school also sets the onboarding screen's id field; 1007 is the id the fake
        // data gives that school.
        assertEquals(1007, main.gradSchoolId);

        app.tap(main.findViewById(R.id.acs_sch_name));
        app.run(500);
        assertEquals("本(专)科院校选择", ((TextView) app.top().findViewById(R.id.common_title)).getText().toString());
        // The undergraduate picker is searched by keyword instead of by province. This opens the
        // same school list screen, holding the two matches.
        search(R.id.flm_major_action, "外国语");
        assertTrue(app.top() instanceof SchoolListActivity);
        schools = app.top().findViewById(R.id.list);
        assertEquals(2, schools.getAdapter().getCount());
        app.tap(row(schools, "上海外国语大学"));
        assertTrue(app.top() instanceof ChooseSchoolMainActivity);
        assertEquals("上海外国语大学", ((TextView) main.findViewById(R.id.acs_sch_name_val)).getText().toString());
        assertEquals(1004, main.undergradSchoolId);
    }

    @Test
    public void majorIsPickedThroughTheDrillDownOfEitherTabOrFromTheHotList() {
        ChooseSchoolMainActivity main = openOnboarding();
        // The picker is switched to its college tab, found by the tab's label string. That tab's
        // drill-down has its own categories.
        app.tap(main.findViewById(R.id.acs_cur_major));
        app.tap(app.getString(R.string.major_tab_college));
        app.tap(row((ListView) app.top().findViewById(R.id.flm_list_view), "财经商贸大类"));
        assertTrue(app.top() instanceof Major2ListActivity);
        app.tap(row((ListView) app.top().findViewById(R.id.listview), "财务会计类"));
        app.tap(row((ListView) app.top().findViewById(R.id.major_result_list), "会计"));
        assertTrue(app.top() instanceof ChooseSchoolMainActivity);
        assertEquals("会计", ((TextView) main.findViewById(R.id.acs_cur_major_val)).getText().toString());
        assertEquals(3021, main.curMajorId);

        // A second pick through the default tab replaces the first, so both the shown name and
        // curMajorId change.
        pickCurrentMajor("经济学", "经济与贸易类", "国际经济与贸易");
        assertEquals("国际经济与贸易", ((TextView) main.findViewById(R.id.acs_cur_major_val)).getText().toString());
        assertEquals(2022, main.curMajorId);

        app.tap(main.findViewById(R.id.acs_sch_major));
        app.run(500);
        // The target-major picker's hot list returns to onboarding in one tap, with no drill-down.
        app.tap(row((ListView) app.top().findViewById(R.id.major_hot_list), "英语口译"));
        assertTrue(app.top() instanceof ChooseSchoolMainActivity);
        assertEquals("英语口译", ((TextView) main.findViewById(R.id.ac_csg_major)).getText().toString());
        assertEquals(1552, main.majorId);
    }
}
