/*
 * Full-screen start ad shown after the splash. It runs a four-second AdCountDownTimer and shows
 * the ad image saved in config preferences, or requests carousels when nothing is saved. It also
 * increments the stored ad count and fetches customer-service info. The jumped flag lets only one
 * of jumpToMain, openAdWeb and openAdLink act per visit. openAdLink keeps the activity alive, so
 * onStart can restart the countdown when the user comes back.
 */
package com.welrinia.nelson.graduateapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.api.ApiService;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.src.OpenAdWebActivity;
import com.welrinia.nelson.graduateapp.util.DensityUtils;
import com.welrinia.nelson.graduateapp.util.ImageLoader;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

public class StartAdActivity extends BaseActivity {

    final String TAG = "StartAdActivity";
    Context context;
    ImageView adImage;
    TextView skipText;
    private LinearLayout adContainer;
    String openImageUrl = "";
    String openLink = "";
    String openTitle = "";
    int openType = 0;
    private boolean jumped = false;
    private boolean linkOpened = false;
    private LinearLayout skipContainer;
    /**
     * countdownMs must stay declared above countDownTimer: field initializers run in order, and it
     * would otherwise still be 0 when the timer is built.
     */
    private int countdownMs = 4000;
    /**
     * Built during field initialization with a 4000 ms total and 1000 ms ticks. It is started in
     * onCreate and again on return from an external link.
     */
    CountDownTimer countDownTimer = new AdCountDownTimer(this, countdownMs, 1000);

    @Override
    protected boolean applyNightMode() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start_ad);

        context = this;
        adImage = findViewById(R.id.adImage);
        skipText = findViewById(R.id.skipText);
        adContainer = findViewById(R.id.adContainer);
        skipContainer = findViewById(R.id.skipContainer);
        // Tablets center the image without scaling it; phones use MATRIX scaling.
        if (DensityUtils.isTablet(context)) {
            adImage.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            adImage.setScaleType(ImageView.ScaleType.MATRIX);
        }
        if (countDownTimer != null) {
            countDownTimer.start();
        }

        jumped = false;
        linkOpened = false;
        adContainer.setOnClickListener(new SkipAdClickListener(this));
        adImage.setOnClickListener(new AdClickListener(this));

        PreferenceHelper preferenceHelper = new PreferenceHelper(context, "config");
        Object result = preferenceHelper.get("openImageUrl", "");
        openImageUrl = (String) result;
        result = preferenceHelper.get("openLink", "");
        openLink = (String) result;
        result = preferenceHelper.get("openTitle", "");
        openTitle = (String) result;
        result = preferenceHelper.get("openType", 0);
        openType = (int) result;

        // The carousel list is fetched only when all three saved values are empty. Otherwise the
        // saved image loads, and bg_load_failed is shown if it fails.
        if (TextUtils.isEmpty(openImageUrl) && TextUtils.isEmpty(openLink) && TextUtils.isEmpty(openTitle)) {
            fetchAdList();
        } else {
            ImageLoader.getInstance().loadImageWithError(context, openImageUrl, adImage, R.drawable.bg_load_failed);
        }

        incrementAdCount();
        fetchAdConfig();
    }

    private void incrementAdCount() {
        ApiService api = new ApiService();
        // Reads the current count through ApiService and saves it plus one, so each creation of
        // this screen adds one.
        api.saveAdCount(api.getUserInfo().getAdCount() + 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking against a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only a return from openAdLink's external link restarts the timer. Clearing jumped then
        // lets the next exit proceed.
        if (!linkOpened) {
            return;
        }
        jumped = false;
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    final void jumpToMain() {
        // Whichever exit is called first wins. For example, a timer finish arriving after a tap on
        // the ad returns here without starting a second screen.
        if (jumped) {
            return;
        }
        jumped = true;

        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    final void openAdWeb() {
        if (jumped) {
            return;
        }
        jumped = true;

        Intent intent = new Intent(context, OpenAdWebActivity.class);
        intent.putExtra("title", openTitle);
        intent.putExtra("link", openLink);
        startActivity(intent);
        finish();
    }

    /**
     * Unlike the other exits, this one does not call finish, so the user comes back here.
     * linkOpened makes onStart restart the countdown.
     */
    final void openAdLink() {
        if (jumped) {
            return;
        }
        jumped = true;
        linkOpened = true;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(openLink);
        intent.setData(uri);
        startActivity(intent);
    }

    private void fetchAdConfig() {
        // When offline, it shows a toast and skips the request, so the stored customer-service
        // info is not refreshed.
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.network_tips);
            return;
        }
        ApiRequests.fetchCustomerService(new ProgressObserver(new StartAdApiListener(this), context));
    }

    private void fetchAdList() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.network_tips);
            return;
        }
        // AdDataCallbackImpl receives the carousel response, wrapped in a ProgressObserver that
        // uses this activity's context.
        ApiRequests.fetchCarousels(AppConstants.playbackSpeedFast, new ProgressObserver(new AdDataCallbackImpl(this), context));
    }
}
