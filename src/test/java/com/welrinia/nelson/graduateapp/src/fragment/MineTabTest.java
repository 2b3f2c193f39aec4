/*
 * Checks the account summary on the main screen's Mine tab, which reloads the user from the server
 * each time the tab is shown. Tests change the server's records directly through user() and
 * server.db, then switch tabs with showTab so the app fetches them again. shown returns null for a
 * hidden view, so a test can tell a hidden badge from an empty one.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrinia.nelson.graduateapp.AppDriver;
import com.welrinia.nelson.graduateapp.AppTest;
import com.welrinia.nelson.graduateapp.MainActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.UserInfoActivity;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Mine tab's account summary, refreshed from the server each time the tab shows. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends AppTest {
    /**
     * Set by openMine; showTab and shown read it.
     */
    private MainActivity main;

    private void showTab(int item) {
        app.tap(((BottomNavigationView) main.findViewById(R.id.bottom_nav)).findViewById(item));
        app.run(500);
    }

    private void openMine() {
        main = (MainActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        showTab(R.id.settingsOption);
    }

    private String shown(int id) {
        TextView view = main.findViewById(id);
        // Null stands for a view that is not on screen, so the assertions can check that a badge
        // is hidden.
        return view.isShown() ? view.getText().toString() : null;
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndTheHeadOpensLogin() {
        openMine();
        assertEquals(app.getString(R.string.mine_login_hint), shown(R.id.mine_nickname));
        assertEquals(null, shown(R.id.mine_vip_badge));
        assertEquals(null, shown(R.id.mine_badge));
        app.tap(main.findViewById(R.id.btn_head));
        assertTrue(app.top() instanceof LoginActivity);
        // The head button opens login with 1001 as the destination code.
        assertEquals(1001, app.top().getIntent().getIntExtra("mDestinationActivity", -1));
    }

    @Test
    public void loggedInShowsTheServersUserAgainEachTimeAndPostsTheSavedSchools() {
        PreferenceHelper school = new PreferenceHelper(RuntimeEnvironment.getApplication(), "school");
        // The saved school and major ids are written before login so the Mine tab finds them and
        // posts them with the user.
        school.put("undergraduate_school_id", 1002);
        school.put("undergraduate_major_id", 1554);
        school.put("postgraduate_school_id", 1001);
        school.put("postgraduate_major_id", 1551);
        school.put("postgraduate_year", "2026");
        AppDriver.logIn();
        // user() gives the server's own record, so edits to it change what the app loads next.
        JsonObject user = user();
        user.addProperty("nickname", "小明");

        openMine();
        app.run(1000);
        assertEquals("小明", shown(R.id.mine_nickname));
        assertEquals(null, shown(R.id.mine_vip_badge));
        // The badge shows the count of the account's notices as a plain number.
        assertEquals("3", shown(R.id.mine_badge));
        // The server record now holds the school and major names for the saved ids, which shows
        // the tab posted them.
        assertEquals("北京大学", user.get("undergraduate_school").getAsString());
        assertEquals("英语语言文学", user.get("undergraduate_major").getAsString());
        assertEquals("北京外国语大学", user.get("postgraduate_school").getAsString());
        assertEquals("英语笔译", user.get("postgraduate_major").getAsString());
        assertEquals("2026", user.get("postgraduate_year").getAsString());

        user.addProperty("nickname", "小红");
        JsonObject vip = new JsonObject();
        vip.addProperty("vip_id", 1);
        vip.addProperty("expires", "2099-12-31");
        user.getAsJsonArray("vip_info").add(vip);
        JsonArray notices = server.db.account.getAsJsonArray("notices");
        // Seven copies of the first notice, with ids 101 to 107, raise the notice count.
        for (int id = 101; id <= 107; id++) {
            JsonObject notice = notices.get(0).getAsJsonObject().deepCopy();
            notice.addProperty("notice_id", id);
            notices.add(notice);
        }
        showTab(R.id.nav_home);
        // Leaving for the home tab does not reload the user: the manager still holds the old
        // nickname.
        assertEquals("小明", UserDataManager.getInstance().getNickname());
        showTab(R.id.settingsOption);
        assertEquals("小红", shown(R.id.mine_nickname));
        assertEquals(app.getString(R.string.mine_vip_badge), shown(R.id.mine_vip_badge));
        // With seven more notices the badge no longer shows a number but "N".
        assertEquals("N", shown(R.id.mine_badge));

        app.tap(main.findViewById(R.id.btn_head));
        assertTrue(app.top() instanceof UserInfoActivity);
    }
}
