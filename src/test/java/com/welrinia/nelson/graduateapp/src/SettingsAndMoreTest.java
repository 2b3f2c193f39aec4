/*
 * Reaches each secondary screen from the Mine tab of the main screen. For each it checks what the
 * screen shows, what it stores on the fake server or in preferences, and which intents it sends
 * out of the app. Helpers open a Mine row after clearing any start-up dialog, and register
 * packages with the shadow package manager so share and community buttons find an app to target.
 * Others build list rows from adapters, collect their visible texts, and set wheel rows directly.
 * The settings test saves the cache values before it changes them and restores them, with the
 * night mode default, in a finally block.
 */
package com.welrinia.nelson.graduateapp.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.dorvavan.jsc.wheel.base.WheelView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrinia.nelson.graduateapp.AppDriver;
import com.welrinia.nelson.graduateapp.AppTest;
import com.welrinia.nelson.graduateapp.MainActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.question.ExamAnswerOneActivity;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback, notices, invite and share, community, settings, about, all from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndMoreTest extends AppTest {

    /** Opens the Mine tab and taps one of its rows. */
    private Activity openFromMine(int row) {
        MainActivity main = (MainActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.run(1000);
        // A start-up dialog is closed by its close text only when one is showing, so the helper
        // works either way.
        if (AppDriver.dialog() != null) {
            app.tap("关闭");
        }
        // The Mine tab is the bottom navigation item with the settingsOption id. The row is then
        // looked up through the main screen, so it must be part of that screen's views.
        app.tap(((BottomNavigationView) main.findViewById(R.id.bottom_nav)).findViewById(R.id.settingsOption));
        app.run(500);
        app.tap(main.findViewById(row));
        app.run(500);
        // Gives whatever is on top after the tap; the caller casts it to the screen it expects.
        return app.top();
    }

    private static void install(String pkg) {
        // A bare PackageInfo carrying only the package name registers that package with the shadow
        // package manager.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no recycled view, so rows beyond the screen are
            // included and the views are not attached to the list.
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /** The texts a list row holds. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only TextViews are checked for visibility and emptiness; a group's children are walked
        // whatever the group's visibility. The order is depth first, which is layout order.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private void tapRow(ListView list, int position) {
        // position serves as the child index as well as the item id, so the child matches the
        // adapter position only while the list shows its first row at the top.
        list.performItemClick(list.getChildAt(position), position, position);
        app.run(500);
    }

    private Intent lastOutside() {
        // Fails with an index error when nothing has been sent out yet.
        return app.outside.get(app.outside.size() - 1);
    }

    private JsonArray stored(String key) {
        return server.db.account.getAsJsonArray(key);
    }

    @Test
    public void questionFeedbackIsPagedAndItsDetailOpensTheQuestion() {
        AppDriver.logIn();
        int uid = UserDataManager.getInstance().getUid();
        for (int i = 1; i <= 25; i++) {
            JsonObject fd = new JsonObject();
            fd.addProperty("fd_id", "" + i);
            fd.addProperty("uid", uid);
            fd.addProperty("system", 1);
            fd.addProperty("status", i == 25 ? 1 : 0);
            // Question ids cycle as 1000 + i % 5 + 1, so record 25 gets 1001 and record 1 gets
            // 1002. Only record 25 is solved and has a reply.
            fd.addProperty("question_id", "" + (1000 + i % 5 + 1));
            fd.addProperty("question_title", "题目" + i);
            fd.addProperty("content", "答案有误" + i);
            fd.addProperty("reply_content", i == 25 ? "已改正，谢谢" : "");
            fd.addProperty("contact", "");
            stored("feedback").add(fd);
        }
        FeedBackListActivity list = (FeedBackListActivity) openFromMine(R.id.feedback_lay);
        app.run(500);
        ListView listView = list.refreshList.getListView();
        // The list opens on a first page of 10, newest first, so record 25 heads it.
        assertEquals(10, listView.getAdapter().getCount());
        List<String> first = texts(rows(listView).get(0));
        // Row texts in layout order: title, solved status, reply label, reply text, and the label
        // for system 1.
        assertEquals("[题目25, 已解决, 官方回复：, 已改正，谢谢, 百科真题]", first.toString());

        // Two loads fetch pages 2 and 3, first 10 records and then 5, for 25 in all with record 1
        // last.
        for (int page = 2; page <= 3; page++) {
            list.refreshList.refreshLayout.autoLoadMore();
            app.run(1500);
        }
        assertEquals(25, listView.getAdapter().getCount());
        assertEquals("题目1", texts(rows(listView).get(24)).get(0));

        tapRow(listView, 0);
        assertTrue(app.screen(), app.screen().contains("已改正，谢谢"));
        // The detail shows the reply, and its button opens the question by the stored id, 1001 for
        // record 25.
        app.tap("查看题目");
        assertTrue(app.screen(), app.top() instanceof ExamAnswerOneActivity);
        assertEquals("1001", app.top().getIntent().getStringExtra("question_id"));
    }

    @Test
    public void functionFeedbackIsSubmittedWithSystem100AndListed() {
        AppDriver.logIn();
        openFromMine(R.id.suggestion_lay);
        // With no function feedback stored, the list shows its empty text.
        assertTrue(app.screen(), app.screen().contains("暂无反馈"));
        app.tap("我要反馈");
        FeedBackActivity form = (FeedBackActivity) app.top();
        ((TextView) form.findViewById(R.id.feedback_content_edit)).setText("太少");
        app.tap("提交");
        app.run(500);
        // Two characters is under the four the form requires, so the form shows the toast and
        // posts nothing.
        assertEquals("请输入至少4个字的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored("feedback").size());

        ((TextView) form.findViewById(R.id.feedback_content_edit)).setText("希望增加更多题目");
        ((TextView) form.findViewById(R.id.feedback_contact_edit)).setText("12345");
        app.tap("提交");
        app.run(1000);
        JsonObject fd = stored("feedback").get(0).getAsJsonObject();
        // Function feedback goes out with system 100, apart from the system 1 question feedback.
        // The form then moves to the function list, which shows the entry as pending.
        assertEquals(100, fd.get("system").getAsInt());
        assertEquals("希望增加更多题目", fd.get("content").getAsString());
        assertEquals("12345", fd.get("contact").getAsString());
        assertTrue(app.top() instanceof FeedBackFunctionListActivity);
        assertTrue(app.screen(), app.screen().contains("待解决 | 我的问题： | 希望增加更多题目"));
    }

    @Test
    public void noticesShowUnreadDotsAndOpeningOneMarksItRead() {
        AppDriver.logIn();
        NoticeListActivity notices = (NoticeListActivity) openFromMine(R.id.btn_messge);
        app.run(500);
        ListView list = notices.findViewById(R.id.lv_notice_list);
        // The fake server serves three notices; the first row's dot shows it is unread.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, rows(list).get(0).findViewById(R.id.iv_read).getVisibility());
        tapRow(list, 0);
        assertTrue(app.top() instanceof NoticeDetailActivity);
        assertTrue(app.screen(), app.screen().contains("每天一道精选题，坚持打卡更轻松。"));
        // Opening the first notice records its id in the server's read list for this user, which
        // then holds that single id.
        assertEquals("[3]", server.db.account.getAsJsonObject("notice_reads").get("" + UserDataManager.getInstance().getUid()).toString());

        app.top().finish();
        app.run(500);
        // The rebuilt first row hides its dot, and the dot stays hidden after a refresh refetches
        // the notices. The read state therefore comes back from the server and is not only kept on
        // screen.
        assertEquals(View.GONE, rows(list).get(0).findViewById(R.id.iv_read).getVisibility());
        notices.startRefresh();
        app.run(1000);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(View.GONE, rows(list).get(0).findViewById(R.id.iv_read).getVisibility());
    }

    @Test
    public void invitePosterIsSharedToTheChosenAppOnlyWhenItIsInstalled() {
        AppDriver.logIn();
        openFromMine(R.id.intive);
        app.run(500);
        assertTrue(app.screen(), app.screen().contains("邀请好友一起备考 | 好友通过你的邀请开通会员，你可获得现金奖励"));
        Activity invite = app.top();
        app.tap(invite.findViewById(R.id.button_share_wechat));
        assertEquals("未安装微信，无法分享", ShadowToast.getTextOfLatestToast());
        // Without the target package the button gives only a toast; the outward count taken here
        // is the baseline for the next tap.
        int sent = app.outside.size();

        install("com.tencent.mm");
        app.tap(invite.findViewById(R.id.button_share_wechat));
        // With the package installed, exactly one intent goes out: a plain send aimed at that
        // package, whose text ends with the poster's path on the server.
        assertEquals(sent + 1, app.outside.size());
        Intent share = lastOutside();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/files/share_1.png"));

        // The rules link opens the in-app web screen, with the rules page URL as its extra.
        app.tap("邀请规则");
        assertTrue(app.top() instanceof SecretLimitActivity);
        assertEquals("http://m.studyapp.example/mt/bk_share.html", app.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void theAppIsSharedToThePlatformChosenInTheMineTab() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This Mine row opens the share dialog, not a new screen, so the main screen stays on top.
        openFromMine(R.id.btn_cache);
        // The first option targets a package not installed yet, giving only a toast.
        app.tap(AppDriver.dialog().findViewById(R.id.alpha1_photo));
        assertEquals("您的设备未安装QQ客户端", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mobileqq");
        // The dialog is reopened from the main screen, still on top, and the second option now
        // sends.
        app.tap(app.top().findViewById(R.id.btn_cache));
        app.tap(AppDriver.dialog().findViewById(R.id.alpha1_location));
        Intent share = lastOutside();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mobileqq", share.getPackage());
        assertEquals("翻硕百科蜜题，考研必备软件", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share carries a subject, text ending in the app's store link, and the logo as a
        // content URI from the app's file provider.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.graduateapp"));
        assertEquals("content://com.example.graduateapp.fileProvider/share/shareLogo.png",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void communityLinksOpenQqAndCopyTheWechatId() {
        FriendsActivity friends = (FriendsActivity) openFromMine(R.id.btn_share);
        app.tap(friends.findViewById(R.id.friends_qq));
        // Each community button checks for its own package first and shows its own toast.
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        app.tap(friends.findViewById(R.id.friends_wechat));
        assertEquals("微信客户端不可用", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mobileqq");
        install("com.tencent.mm");
        app.tap(friends.findViewById(R.id.friends_qq));
        String key = UserDataManager.getInstance().getQqGroupKey();
        assertTrue(lastOutside().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        // The link ends with the percent-encoded &k= and then the group key from the user manager,
        // so the key rides inside the url parameter.
        assertTrue(lastOutside().getDataString().endsWith("%26k%3D" + key));
        app.tap(friends.findViewById(R.id.friends_wechat));
        // This button copies an id to the clipboard instead of sending an intent.
        ClipboardManager clip = (ClipboardManager) friends.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kaoyanbaike", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Closing the community screen brings the main screen back. Its own row opens a chat URI
        // carrying the number from getQq.
        app.top().finish();
        app.run(0);
        app.tap(app.top().findViewById(R.id.qq_lay));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + UserDataManager.getInstance().getQq() + "&version=1",
                lastOutside().getDataString());
    }

    /** Picks the given rows of the wheel dialog showing now and taps its OK button. */
    private void pick(int... indexes) {
        List<WheelView> wheels = new ArrayList<>();
        // Wheels are collected depth first from the dialog's whole view tree, so the indexes apply
        // in layout order. Wheels beyond the given indexes keep their selection.
        collectWheels(AppDriver.dialog().getWindow().getDecorView(), wheels);
        for (int i = 0; i < indexes.length; i++) {
            // Selection is set directly rather than by dragging, then the OK text confirms the
            // dialog.
            wheels.get(i).setSelectedIndex(indexes[i]);
        }
        app.tap("确定");
    }

    /** Every open screen, the main screen under Settings too, shows the mode. */
    private void assertScreensNight(boolean night) {
        for (Activity screen : app.screens()) {
            // Only the night bits of uiMode are compared, so the other mode bits do not matter.
            int mode = screen.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // The screen's own text is the message, so a failure names the screen still in the old
            // mode.
            assertEquals(screen.toString(), night ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO, mode);
        }
    }

    private static void collectWheels(View v, List<WheelView> out) {
        // A WheelView is added but not searched further, even if it holds child views.
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void settingsAreSavedAndAppliedAndLogoutAsksFirst() {
        AppDataCache cache = AppDataCache.getInstance();
        int practice = cache.getPracticeLearnType();
        int font = cache.getFontType();
        int display = cache.getDisplayType();
        String time = cache.getDisplayTime();
        try {
            // The steps run in a helper so the finally block restores the cache and the night mode
            // default even when an assertion fails.
            settingsAndLogout();
        } finally {
            // The cache and the night mode outlive the test in this process.
            cache.setPracticeLearnType(practice);
            cache.setFontType(font);
            cache.setDisplayType(display);
            cache.setDisplayTime(time);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    private void settingsAndLogout() {
        AppDriver.logIn();
        PreferenceHelper config = new PreferenceHelper(RuntimeEnvironment.getApplication(), "config");
        SettingActivity settings = (SettingActivity) openFromMine(R.id.setting);
        ViewGroup segment = settings.findViewById(R.id.hot_mode_segment);
        // The second segment sets practice type 1, shown as answer mode and saved in the config
        // preferences.
        app.tap(segment.getChildAt(1));
        assertEquals("习题：答题模式", settings.themeText.getText().toString());
        assertEquals(1, config.get("practiceLearnType", -1));

        app.tap(settings.findViewById(R.id.setting_font_layout));
        // The third font option is stored as 2.
        pick(2);
        assertEquals("超大", settings.fontSizeText.getText().toString());
        assertEquals(2, config.get("fontType", -1));

        app.tap(settings.findViewById(R.id.setting_daytime_layout));
        // Display type 2 forces night mode. Every open screen, the main screen below settings too,
        // then has the night configuration.
        pick(2);
        assertEquals(2, config.get("displayType", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertScreensNight(true);

        // After the mode change, a new settings instance can be on top, so the reference is read
        // again before the next tap.
        settings = (SettingActivity) app.top();
        app.tap(settings.findViewById(R.id.setting_daytime_layout));
        // Index 0 in the first dialog leads to a second dialog with two wheels. Indexes 2 and 5
        // there give the 7-23 window, saved as display type 3.
        pick(0);
        pick(2, 5);
        assertEquals(3, config.get("displayType", -1));
        assertEquals("7-23", config.get("displayTime", ""));
        // The expected mode follows the hour in the Asia/Shanghai zone: day from 7 up to, but not
        // including, 23, and night otherwise. So hour 6 or 23 gives night, and hour 12 gives day.
        SimpleDateFormat hour = new SimpleDateFormat("HH");
        hour.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        int now = Integer.parseInt(hour.format(new Date()));
        assertEquals(now >= 7 && now < 23 ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES,
                AppCompatDelegate.getDefaultNightMode());
        assertScreensNight(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);

        settings = (SettingActivity) app.top();
        // This row asks before logging out. Cancel keeps the login; the logout button clears it,
        // removes the stored uid and returns to the main screen.
        app.tap(settings.findViewById(R.id.setting_about_layout));
        app.tap("取消");
        assertTrue(UserDataManager.getInstance().isLoggedIn());
        app.tap(settings.findViewById(R.id.setting_about_layout));
        app.tap("退出登录");
        app.run(500);
        assertFalse(UserDataManager.getInstance().isLoggedIn());
        assertEquals(-1, config.get("uid", -1));
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void aboutShowsTheVersionCommonProblemsAndAgreements() {
        openFromMine(R.id.about);
        // The screen dump starts with the activity's simple name, then its title and the version
        // label.
        assertTrue(app.screen(), app.screen().startsWith("AboutUsActivity: 关于蜜题 | 版本号"));
        app.tap(app.top().findViewById(R.id.rl_about_us_feedback));
        assertTrue(app.top() instanceof ComProblemActivity);
        // Finishing the problems screen returns to About, whose agreement row opens the in-app web
        // screen on the user agreement page.
        app.top().finish();
        app.run(0);
        app.tap(app.top().findViewById(R.id.rl_about_us_pay_intro));
        assertTrue(app.top() instanceof SecretLimitActivity);
        assertEquals("https://m.studyapp.example/mt/user_agreement.html", app.top().getIntent().getStringExtra("url"));
        // No dialog is left open along the way.
        assertNull(AppDriver.dialog());
    }
}
