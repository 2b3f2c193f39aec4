/*
 * Launch screen that copies saved settings and login values from the config preferences into
 * AppDataCache and UserDataManager. onStart shows a settings prompt when offline and the privacy
 * dialog on first launch; otherwise it starts the SDKs and the update check. jumpToNext opens
 * GuideActivity or StartAdActivity only once the flags it checks are all true. A SplashReadyTask
 * is also posted to run one second after onCreate.
 */
package com.welrinia.nelson.graduateapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.DensityUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.util.PermissionCallback;
import com.welrinia.nelson.graduateapp.util.PermissionHelper;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseActivity implements PermissionCallback {

    PermissionHelper permissionHelper;
    final String TAG = "SplashActivity";
    /**
     * Both flags start false and onCreate resets them. jumpToNext always needs dataLoaded, and
     * needs configLoaded only for logged-in users.
     */
    Boolean configLoaded = false;
    Boolean dataLoaded = false;
    private Boolean firstTime = false;
    /**
     * Set by checkLoginOrJump; jumpToNext requires it in both branches.
     */
    private Boolean ready = false;
    /**
     * Source URL and destination path for the download started when request 101 is granted.
     */
    String fileUrl = "";
    String filePath = "";
    private boolean showSplash = true;
    /**
     * Request code matched in onActivityResult, where it starts MainActivity on the first result
     * only.
     */
    private final int mainRequestCode = 1;
    /**
     * Makes sure MainActivity and the preload thread are started at most once from
     * onActivityResult.
     */
    private boolean mainStarted = false;

    @Override
    protected boolean applyNightMode() {
        return false;
    }

    /**
     * Logs the refusal to Umeng and starts DelayedFinishTask on a background thread instead of
     * closing right away.
     */
    final void onPrivacyDenied() {
        MobclickAgent.onEvent(this, "NotAllowPrivate","NotAllowPrivate");

        Thread thread = new Thread(new DelayedFinishTask(this));
        thread.start();
    }

    final void jumpToNext() {
        // Moves on only once every startup step has reported in
        boolean isReady;
        // Logged-in users also wait for configLoaded. For example, a logged-out user with
        // dataLoaded and ready both true moves on even while configLoaded is false.
        if (UserDataManager.getInstance().isLoggedIn()) {
            isReady = dataLoaded && configLoaded && ready;
        } else {
            isReady = dataLoaded && ready;
        }
        if (isReady) {
            // firstTime comes from isFirstTime, which GuideStartClickListener sets to false, so
            // only launches before the guide is finished reach GuideActivity.
            if (firstTime) {
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, StartAdActivity.class));
                finish();
            }
        }
    }

    final void checkLoginOrJump() {
        // ready is set before branching, so whichever path later calls jumpToNext sees it as true.
        ready = true;
        if (UserDataManager.getInstance().isLoggedIn()) {
            fetchUserInfo();
        } else {
            jumpToNext();
        }
    }

    private void fetchUserInfo() {
        // When offline, this only shows a toast and returns, so jumpToNext is not reached from
        // this path and the splash stays up.
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(SplashActivity.this, R.string.network_tips);
            return;
        }
        // Marks the application not ready before the user request; InitCallback receives the
        // result through ProgressObserver.
        MyApplication.getInstance().setReady(false);
        ApiRequests.fetchUser(1, new ProgressObserver(new InitCallback(this), SplashActivity.this));
    }

    final void fetchConfig() {
        // UpgradeCallback receives the update-check result, wrapped in a ProgressObserver that
        // uses this activity as its context.
        ApiRequests.checkAppUpdate(new ProgressObserver(new UpgradeCallback(this), SplashActivity.this));
    }

    private boolean checkAgreement() {
        // Without a network it offers the settings screen and returns false, which stops onStart
        // before the privacy dialog or SDK start.
        if (!SignUtils.isNetworkAvailable()) {
            DialogHelper.showConfirmDialog(this,
                    getString(R.string.prompt),
                    R.string.settings, R.string.set_now,
                    new SettingsDialogListener(this));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only mainRequestCode is handled here, and only on its first result. Every other case,
        // including repeat results, falls through to super.
        switch (requestCode) {
            case mainRequestCode: {
                if (!mainStarted) {
                    mainStarted = true;
                    Intent intent = new Intent();
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                    // MainPreloadRunnable runs on its own thread after MainActivity has been
                    // started.
                    Thread thread = new Thread(new MainPreloadRunnable(this));
                    thread.start();
                    return;
                }
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is added before setContentView so that the layout is inflated
        // without the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Each setting is read with a default for a missing key. The casts below expect Integers,
        // or a String for displayTime, and a stored value of another type throws
        // ClassCastException.
        PreferenceHelper preferenceHelper = new PreferenceHelper(this,"config");
        Object result1 = preferenceHelper.get("practiceLearnType", AppConstants.resultOne);
        Object result2 = preferenceHelper.get("examLearnType", AppConstants.resultOne);
        Object result3 = preferenceHelper.get("luHotWordType", AppConstants.resultOne);
        Object result4 = preferenceHelper.get("pronounceType", AppConstants.resultNone);
        Object result5 = preferenceHelper.get("autoDelType", AppConstants.resultNone);
        Object result6 = preferenceHelper.get("syncNoteType", AppConstants.resultOne);
        Object result7 = preferenceHelper.get("fontType", AppConstants.resultNone);
        Object result8 = preferenceHelper.get("displayType", AppConstants.resultOne);
        Object result9 = preferenceHelper.get("displayTime", "6-19");

        AppDataCache cache = AppDataCache.getInstance();
        cache.setPracticeLearnType((int) result1);
        cache.setExamLearnType((int) result2);
        cache.setHotWordType((int) result3);
        cache.setPronounceType((int) result4);
        cache.setAutoDelType((int) result5);
        cache.setSyncNoteType((int) result6);
        cache.setFontType((int) result7);
        cache.setDisplayType((int) result8);
        cache.setDisplayTime((String) result9);

        Object result11 = preferenceHelper.get("isFirstTime", true);
        // isFirstTime defaults to true, so a fresh install sees the privacy dialog and then the
        // guide.
        firstTime = (Boolean) result11;
        // uid and expires fall back to AppConstants.invalidTokenCode when absent, and are then
        // pushed into UserDataManager.
        Object uid = preferenceHelper.get("uid", AppConstants.invalidTokenCode);
        Object code = preferenceHelper.get("expires", AppConstants.invalidTokenCode);
        permissionHelper = new PermissionHelper(this, this);
        // Reset here so that a recreated activity waits for fresh results.
        dataLoaded = false;
        configLoaded = dataLoaded;
        UserDataManager userInfo = UserDataManager.getInstance();
        userInfo.setExpires((int) code);
        userInfo.setUid((int) uid);
        // The Handler is created on the main thread in onCreate, so SplashReadyTask runs there one
        // second later.
        new Handler().postDelayed(new SplashReadyTask(this), 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 proceeds to jumpToNext whatever was granted. Other codes go to the
        // PermissionHelper that was given this activity as its PermissionCallback.
        if (requestCode == 1) {
            jumpToNext();
        } else {
            permissionHelper.onRequestResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the settings screen repeats the network check.
        if (!checkAgreement()) {
            return;
        }
        // On first launch, progress waits on the privacy dialog; later launches start the SDKs and
        // check for updates right away.
        if (firstTime) {
            DialogHelper.showPrivacyDialog(this,
                    new PrivacyDialogListener(this));
        } else {
            MyApplication.getInstance().initSdks();
            fetchConfig();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            // Code 101 downloads fileUrl to filePath; other codes are ignored.
            case 101:
                DensityUtils.downloadFile(this, fileUrl, filePath);
                break;
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        switch (requestCode) {
            // Denial of code 101 only shows a toast asking for file access; nothing else happens.
            case 101:
                ToastUtils.show(this, "需要您允许访问文件权限。");
                break;
        }
    }
}
