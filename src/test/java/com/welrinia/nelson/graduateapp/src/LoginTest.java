/*
 * Drives the login screen in Robolectric against the test backend, using the inherited app driver
 * and server fields. The helpers type a fresh phone number, read the SMS code back from the SMSSDK
 * log and submit it. The tests then compare the session in the "config" preferences with the
 * backend's user records. WeChat's part is played by the test: a SendAuth reply intent is
 * delivered to WXEntryActivity, and its profile is written into the "userInfo" preferences.
 * Meanwhile a swapped default ProxySelector keeps WeChat's host unreachable and records the URIs
 * asked for, and it is restored in a finally block because the setting is JVM-wide.
 */
package com.welrinia.nelson.graduateapp.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welrinia.nelson.graduateapp.AppDriver;
import com.welrinia.nelson.graduateapp.AppTest;
import com.welrinia.nelson.graduateapp.MainActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;
import com.welrinia.nelson.graduateapp.wxapi.WXEntryActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Phone and SMS code login, WeChat login and bind, and the login screen's rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** The login screen as the Mine tab's gate opens it. */
    private LoginActivity openLogin() {
        // The "mDestinationActivity" extra carries AppConstants.requestCodeSelect, the value the
        // Mine tab's gate passes when it opens login.
        return (LoginActivity) app.start(new Intent(ctx, LoginActivity.class)
                .putExtra("mDestinationActivity", AppConstants.requestCodeSelect));
    }

    private static String newPhone() {
        // Builds "137" plus the low eight decimal digits of System.nanoTime(), zero-padded to an
        // 11-digit number that is unlikely to match users from earlier tests; e.g. a nanoTime
        // ending in 00000042 gives 13700000042.
        return String.format("137%08d", System.nanoTime() % 100000000L);
    }

    /** Types the phone, asks for a code and reads it from the log, as a person trying the app does. */
    private String requestCode(LoginActivity login, String phone) {
        ((TextView) login.findViewById(R.id.tel_edit)).setText(phone);
        // The tap logs a line under the SMSSDK tag. The newest line is read and checked to name
        // this phone, so a code sent for another number is not reused, and its last four
        // characters are returned as the code.
        app.tap(login.findViewById(R.id.button_getcode));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String line = logs.get(logs.size() - 1).msg;
        assertTrue(line, line.contains(phone));
        return line.substring(line.length() - 4);
    }

    private void logInWith(LoginActivity login, String code) {
        ((TextView) login.findViewById(R.id.code_edit)).setText(code);
        app.tap(login.findViewById(R.id.button_login));
        // Gives the login request and its callbacks time to finish before callers assert.
        app.run(300);
    }

    private static JsonObject userOf(String phone) {
        // A linear scan of the backend's users by "mobile" that returns null when none matches;
        // the failed-login test relies on that null.
        return server.db.users.values().stream().filter(u -> phone.equals(u.get("mobile").getAsString())).findFirst().orElse(null);
    }

    /** WeChat's profile reply kept as WxUserInfoCallback keeps it, which then closes WeChat's screen. */
    private static void weChatProfileStored(WXEntryActivity entry, String authCode) {
        // commit() writes synchronously, so the values are in place before finish() lets the
        // screen below resume and read them.
        entry.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("responseInfo", "{\"nickname\":\"微信用户\",\"headimgurl\":\"\",\"sex\":1}")
                .putString("openid", "openid_" + authCode).putString("unionid", "unionid_" + authCode).commit();
        // Finishing brings back the screen underneath, login or Settings, which then picks up the
        // stored profile.
        entry.finish();
    }

    /** Sends WeChat's host to a closed local port, so the app's call to it fails here, and notes the hosts asked for. */
    private static final class WeChatOutOfReach extends ProxySelector {
        /**
         * select may run on a networking thread while the test thread reads the list, which a
         * CopyOnWriteArrayList tolerates.
         */
        final List<URI> asked = new CopyOnWriteArrayList<>();

        @Override
        public List<Proxy> select(URI uri) {
            asked.add(uri);
            // Only hosts ending in weixin.qq.com are sent to the dead proxy on local port 1.
            // Everything else, including the test backend, goes direct, so the rest of the flow
            // still runs.
            return Collections.singletonList(uri.getHost().endsWith("weixin.qq.com")
                    ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)) : Proxy.NO_PROXY);
        }

        /**
         * Left empty: the failed connection is exactly what the test wants.
         */
        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        }
    }

    @Test
    public void phoneLoginFromTheMineTabSavesTheSessionAndCountsDownSixtySeconds() {
        // Reaches login the way a user does, through the Mine tab's head button. The agreement is
        // then accepted, because no code can be requested without it.
        MainActivity main = (MainActivity) app.start(new Intent(ctx, MainActivity.class));
        app.tap(((BottomNavigationView) main.findViewById(R.id.bottom_nav)).findViewById(R.id.settingsOption));
        app.tap(main.findViewById(R.id.btn_head));
        LoginActivity login = (LoginActivity) app.top();
        app.tap(login.findViewById(R.id.login_agreement_layout));
        String phone = newPhone();

        String code = requestCode(login, phone);
        TextView getCode = login.findViewById(R.id.button_getcode);
        // After 58 s of the 60 s countdown the button shows 1 or 2 seconds, depending on how the
        // ticks line up. Three more seconds, 61 in all, must restore the get-code label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("[12]秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(login.getString(R.string.verification_code), getCode.getText().toString());
        logInWith(login, code);

        assertTrue(login.isFinishing());
        assertEquals(main, app.top());
        PreferenceHelper config = new PreferenceHelper(ctx, "config");
        // The uid saved in "config" (-1 if absent) must key the backend user with this phone, and
        // the saved expires must equal that user's.
        JsonObject user = server.db.users.get((Integer) config.get("uid", -1));
        assertEquals(phone, user.get("mobile").getAsString());
        assertEquals(phone, config.get("mobile", ""));
        assertEquals(user.get("expires").getAsInt(), config.get("expires", 0));
        // The default nickname is "用户" plus the phone's last four digits: substring(7) of
        // 13700000042 gives 用户0042.
        assertEquals("用户" + phone.substring(7), ((TextView) main.findViewById(R.id.mine_nickname)).getText().toString());
    }

    @Test
    public void weChatIsNotInstalledAndItsReplyLeadsToBindingAPhone() {
        LoginActivity login = openLogin();
        app.tap(login.findViewById(R.id.login_agreement_layout));
        app.tap(login.findViewById(R.id.close_image));
        // With no WeChat app on the Robolectric device, the WeChat button only toasts the install
        // hint.
        assertEquals(login.getString(R.string.toast_install_wechat), ShadowToast.getTextOfLatestToast());

        // WeChat's reply to SendAuth, in the intent WeChat sends. WeChat's own host is kept out of reach.
        SendAuth.Resp resp = new SendAuth.Resp();
        // A new code per run makes the openid_ and unionid_ values derived from it unknown to the
        // backend.
        resp.code = "wx" + System.nanoTime();
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + AppConstants.wxAppId;
        Intent reply = new Intent(ctx, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"));
        WeChatOutOfReach weChat = new WeChatOutOfReach();
        ProxySelector system = ProxySelector.getDefault();
        // The selector swap is process-wide, hence the try/finally that puts the previous one
        // back.
        ProxySelector.setDefault(weChat);
        try {
            WXEntryActivity entry = (WXEntryActivity) app.start(reply);
            app.run(2000);
            // The app must have tried the root of WeChat's API host, which the proxy made
            // unreachable.
            assertTrue(weChat.asked.toString(), weChat.asked.contains(URI.create("https://api.weixin.qq.com/")));
            // The profile WeChat answers for the backend's openid and unionid, stored as WxUserInfoCallback does.
            weChatProfileStored(entry, resp.code);
            // Lets the login screen resume, read the stored profile and query the backend, which
            // holds no account for this unionid.
            app.run(300);
        } finally {
            ProxySelector.setDefault(system);
        }

        // With no bound account, login stays on top in bind mode: status text changed, hint shown,
        // WeChat button hidden.
        assertEquals(login, app.top());
        assertEquals(login.getString(R.string.has_wechat_account), ((TextView) login.findViewById(R.id.status_text)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.hint_text).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.wechat_layout).getVisibility());
        // Logging in with a new phone now binds it. The new user takes the WeChat nickname,
        // band_wechat becomes 1, and the backend's wechat map sends unionid_<code> to that uid.
        String phone = newPhone();
        logInWith(login, requestCode(login, phone));

        assertTrue(login.isFinishing());
        JsonObject user = userOf(phone);
        assertEquals("微信用户", user.get("nickname").getAsString());
        assertEquals(1, user.get("band_wechat").getAsInt());
        assertEquals(user.get("uid").getAsInt(), server.db.account.getAsJsonObject("wechat").get("unionid_" + resp.code).getAsInt());
        assertEquals(user.get("uid").getAsInt(), new PreferenceHelper(ctx, "config").get("uid", -1));
    }

    @Test
    public void settingsAccountRowBindsWeChatToTheLoggedInPhone() {
        AppDriver.logIn();
        SettingActivity settings = (SettingActivity) app.start(new Intent(ctx, SettingActivity.class));
        app.tap(settings.findViewById(R.id.setting_account_layout));
        // With WeChat absent the account row only toasts, so the test plays WeChat's screen itself
        // below.
        assertEquals(settings.getString(R.string.toast_install_wechat), ShadowToast.getTextOfLatestToast());

        // WeChat's screen over Settings stores the profile as WxUserInfoCallback does and closes; Settings
        // posts it when it comes back to the front.
        weChatProfileStored((WXEntryActivity) app.start(new Intent(ctx, WXEntryActivity.class)), "s" + System.nanoTime());
        // Lets Settings resume and post the stored profile for the logged-in user.
        app.run(300);

        assertEquals(settings.getString(R.string.already_bind), ((TextView) settings.findViewById(R.id.setting_account_text)).getText().toString());
        assertEquals(1, user().get("band_wechat").getAsInt());
    }

    @Test
    public void loginNeedsTheAgreementAnElevenDigitPhoneAndTheRightCode() {
        LoginActivity login = openLogin();
        String phone = newPhone();
        ((TextView) login.findViewById(R.id.tel_edit)).setText(phone);
        ((TextView) login.findViewById(R.id.code_edit)).setText("1234");
        // Before the agreement is ticked, neither phone login nor WeChat proceeds; both answer
        // with the same toast.
        app.tap(login.findViewById(R.id.button_login));
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        app.tap(login.findViewById(R.id.close_image));
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());

        app.tap(login.findViewById(R.id.login_agreement_layout));
        int codesSent = ShadowLog.getLogsForTag("SMSSDK").size();
        ((TextView) login.findViewById(R.id.tel_edit)).setText(phone.substring(1));
        app.tap(login.findViewById(R.id.button_getcode));
        assertEquals(login.getString(R.string.error_mobile_phone_format), ShadowToast.getTextOfLatestToast());
        assertEquals(codesSent, ShadowLog.getLogsForTag("SMSSDK").size());

        String code = requestCode(login, phone);
        // Any code but the real one: 0000, or 0001 when the real code happens to be 0000.
        logInWith(login, code.equals("0000") ? "0001" : "0000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A rejected code creates no backend user and writes no uid, so "config" still returns the
        // -1 default.
        assertEquals(null, userOf(phone));
        assertEquals(-1, new PreferenceHelper(ctx, "config").get("uid", -1));
    }
}
