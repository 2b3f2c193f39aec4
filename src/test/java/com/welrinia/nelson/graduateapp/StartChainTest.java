/*
 * Robolectric tests of the start chain, from the launcher's SplashActivity through the privacy
 * dialog, network and upgrade checks, session restore, guide pages and opening ad. Unlike the
 * other AppTest subclasses, each test starts with the privacy terms not yet accepted, with the
 * server's upgrade made optional, and with the "config" preferences at hand. Tests that stand for
 * a later start call laterRun first, which skips the guide. Screens are driven by tapping texts
 * and views through the driver and by running the main loop for fixed times, so those times are
 * what let each delayed step happen.
 */
package com.welrinia.nelson.graduateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mob.MobSDK;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.ChooseSchoolMainActivity;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.OpenAdWebActivity;
import com.welrinia.nelson.graduateapp.src.SecretLimitActivity;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the launcher through privacy, version check, session, guide and opening ad. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest extends AppTest {
    /**
     * The app's own "config" preferences, read and written here to set up or check what the start
     * chain stores.
     */
    private PreferenceHelper config;

    /** Before the privacy terms are accepted, unlike the other tests. */
    @Override
    @Before
    public void freshInstall() {
        UserDataManager.getInstance().clear();
        // The server is static and shared by all tests of the class, and one test switches the
        // upgrade to forced, so it is reset to optional before each test.
        server.db.account.getAsJsonObject("upgrade").addProperty("is_force", 0);
        config = new PreferenceHelper(RuntimeEnvironment.getApplication(), "config");
    }

    private void laterRun() {
        // With isFirstTime false the launch goes on to the opening ad instead of the guide.
        config.put("isFirstTime", false);
    }

    @Test
    public void firstRunAcceptsPrivacyStartsSdksAndOpensTheTermsPages() {
        app.launch();
        // The screen dump is the failure message, so a missing privacy dialog shows what was on
        // screen instead.
        assertTrue(app.screen(), app.screen().contains("《隐私政策》"));
        TextView content = AppDriver.dialog().findViewById(R.id.content);
        // The dialog's text carries clickable spans; the first opens the agreement page in
        // SecretLimitActivity with its URL as the "url" extra.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        app.run(0);
        assertTrue(app.top() instanceof SecretLimitActivity);
        assertEquals("https://m.app.example/mt/agreement.html", app.top().getIntent().getStringExtra("url"));
        // Closing the terms page and running the loop brings the privacy dialog back on top, so
        // the agree button can be tapped.
        app.top().finish();
        app.run(0);

        app.tap(app.getString(R.string.agree));
        // Accepting the terms initialises MobSDK with the application context straight away,
        // before any waiting.
        assertSame(RuntimeEnvironment.getApplication(), MobSDK.getContext());
        app.run(1500);
        app.tap(app.getString(R.string.dialog_tips));
        app.run(1500);
        // On a first run the chain ends at the guide, not at the ad.
        assertTrue(app.top() instanceof GuideActivity);
    }

    @Test
    public void deniedPrivacyEndsTheApp() {
        SplashActivity splash = (SplashActivity) app.launch();
        app.tap(app.getString(R.string.disagree));
        // Eight seconds cover any delayed close after the refusal; afterwards no screen is left.
        app.run(8000);
        assertTrue(splash.isFinishing());
        assertNull(app.top());
    }

    @Test
    public void offlineStartOffersTheSystemSettings() {
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the splash offer the system settings instead of going on.
        shadowOf(net).setActiveNetworkInfo(null);
        app.launch();
        app.tap(app.getString(R.string.set_now));
        // The settings intent goes outside the app and is recorded by the driver, while the splash
        // stays on top.
        assertEquals(Settings.ACTION_SETTINGS, app.outside.get(0).getAction());
        assertTrue(app.top() instanceof SplashActivity);
    }

    @Test
    public void optionalUpgradeDownloadsOrGoesOnAndForcedUpgradeEndsTheAppWhenDeclined() {
        laterRun();
        // The write permission is granted so that tapping the upgrade starts a download instead of
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.launch();
        app.run(1500);
        assertTrue(app.screen(), app.screen().contains("修复已知问题"));
        app.tap(app.getString(R.string.upgrade_title));
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one DownloadManager request shows that the optional upgrade was started once.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        app.quit();

        app.launch();
        app.run(1500);
        // Dismissing the optional upgrade dialog lets the chain continue to the opening ad.
        app.tap(app.getString(R.string.dialog_tips));
        assertTrue(app.top() instanceof StartAdActivity);
        app.quit();

        // With is_force 1 the same dialog can only end the app when it is declined.
        server.db.account.getAsJsonObject("upgrade").addProperty("is_force", 1);
        SplashActivity splash = (SplashActivity) app.launch();
        app.run(1500);
        app.tap(AppDriver.dialog().findViewById(R.id.image_message));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedSessionIsRestoredAtLaunchAndARefusedOneIsLoggedOut() {
        laterRun();
        AppDriver.logIn();
        int uid = UserDataManager.getInstance().getUid();
        String mobile = UserDataManager.getInstance().getMobile();
        // Only the in-memory session is cleared, so the launch must restore the uid and mobile
        // from what was stored at login.
        UserDataManager.getInstance().clear();
        app.launch();
        app.run(1500);
        app.tap(app.getString(R.string.dialog_tips));
        app.run(1000);
        assertTrue(app.top() instanceof StartAdActivity);
        assertEquals(uid, UserDataManager.getInstance().getUid());
        assertEquals(mobile, UserDataManager.getInstance().getMobile());

        app.quit();
        // A uid the server refuses, as the following assertions show, must log the user out and
        // reset the stored uid to -1, while the chain still reaches the ad.
        config.put("uid", 999999);
        app.launch();
        app.run(1500);
        app.tap(app.getString(R.string.dialog_tips));
        app.run(1000);
        assertFalse(UserDataManager.getInstance().isLoggedIn());
        assertEquals(-1, (int) (Integer) config.get("uid", -1));
        assertTrue(app.top() instanceof StartAdActivity);
    }

    @Test
    public void guideShowsStartOnItsLastPageAndGoesOnToOnboardingMainOrLogin() {
        GuideActivity guide = (GuideActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
        ViewPager pages = guide.findViewById(R.id.view_pager);
        View start = guide.findViewById(R.id.btn_begin);
        // The start button is hidden until the pager reaches page 3, the last page.
        assertFalse(start.isShown());
        pages.setCurrentItem(3);
        app.run(0);
        assertTrue(start.isShown());
        app.tap(start);
        // With no school chosen, the start button leads to onboarding and marks the install as no
        // longer first-time.
        assertTrue(app.top() instanceof ChooseSchoolMainActivity);
        assertEquals(false, config.get("isFirstTime", true));

        // Once a postgraduate school id is stored, start goes to the main screen instead.
        new PreferenceHelper(RuntimeEnvironment.getApplication(), "school").put("postgraduate_school_id", 7);
        app.quit();
        app.start(new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
        ((ViewPager) app.top().findViewById(R.id.view_pager)).setCurrentItem(3);
        app.tap(app.getString(R.string.start_use));
        assertTrue(app.top() instanceof MainActivity);

        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, with the school still stored, start goes to login instead of the main screen.
        shadowOf(net).setActiveNetworkInfo(null);
        app.quit();
        app.start(new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
        ((ViewPager) app.top().findViewById(R.id.view_pager)).setCurrentItem(3);
        app.tap(app.getString(R.string.start_use));
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void openingAdIsFetchedAndCachedThenTappedOrSkippedOrCountedDown() {
        laterRun();
        StartAdActivity ad = (StartAdActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), StartAdActivity.class));
        app.run(500);
        // The scheme and host are stripped, so only the path of the cached image URL is compared.
        assertEquals("/files/carousel_1.png", ((String) config.get("openImageUrl", "")).replaceFirst("^https?://[^/]+", ""));
        assertEquals("https://m.studyapp.example/mt/guide.html", ad.openLink);
        // Tapping the image itself opens the ad's link in OpenAdWebActivity.
        app.tap(ad.adImage);
        assertTrue(app.top() instanceof OpenAdWebActivity);
        assertEquals("https://m.studyapp.example/mt/guide.html", app.top().getIntent().getStringExtra("link"));

        app.quit();
        app.start(new Intent(RuntimeEnvironment.getApplication(), StartAdActivity.class));
        // Tapping the container outside the image skips straight to the main screen.
        app.tap(app.top().findViewById(R.id.adContainer));
        assertTrue(app.top() instanceof MainActivity);

        app.quit();
        app.start(new Intent(RuntimeEnvironment.getApplication(), StartAdActivity.class));
        // The ad is still showing after 2 s but has counted down to the main screen by 4.5 s.
        app.run(2000);
        assertTrue(app.top() instanceof StartAdActivity);
        app.run(2500);
        assertTrue(app.top() instanceof MainActivity);
    }
}
