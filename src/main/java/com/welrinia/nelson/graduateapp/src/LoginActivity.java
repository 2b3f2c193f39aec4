/*
 * Login screen that signs a user in with an SMS code or through a WeChat account. onCreate
 * registers the app with the WeChat API and an SMS event handler, and onDestroy unregisters that
 * handler. onResume takes WeChat profile data stored under userInfo, clears it and logs in with
 * it. submitLogin uses loginType to choose between a code-only login and a WeChat-linked login.
 * saveLoginAndFinish saves the session, opens the main screen when no destination was given, and
 * closes the activity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.MainActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.SchoolMajorManager;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * WeChat profile fields filled in onResume and sent with both WeChat login requests; they stay
     * null until a stored response has been read.
     */
    private String openId, unionId, nickname, avatarUrl;
    private int sex = 0;
    Button submitButton, getCodeButton;
    AutoCompleteTextView mobileInput, codeInput;
    Context context;
    /**
     * Chooses the request in submitLogin: resultNone sends a plain code login, resultOne sends the
     * code with the WeChat profile, and any other value sends nothing.
     */
    int loginType = AppConstants.resultNone;
    IWXAPI wxApi;
    boolean isCounting = false;
    private TextView registerText, forgetPasswordText, thirdPartyLoginText, statusText, hintText;
    private ImageView closeImage;
    private RelativeLayout phoneLayout, wechatLayout;
    /**
     * Read from the mDestinationActivity extra, with invalidTokenCode as the default; a negative
     * value sends the user to MainActivity after login.
     */
    private int destination;
    /**
     * One instance per activity; the same object must be passed to both register and unregister.
     */
    EventHandler smsEventHandler = new SmsEventHandler(this);
    // 获取验证码的倒计时
    CountDownTimer countDownTimer = new LoginCountdownTimer(this, 1000 * 60, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loginType = AppConstants.resultNone;

        Intent intent = getIntent();
        destination = intent.getIntExtra("mDestinationActivity", AppConstants.invalidTokenCode);

        // 微信支持
        wxApi = WXAPIFactory.createWXAPI(context, AppConstants.wxAppId, false);
        // 将应用的appId注册到微信
        wxApi.registerApp(AppConstants.wxAppId);

        //注册短信回调
        SMSSDK.registerEventHandler(smsEventHandler);


        setContentView(R.layout.activity_login);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Unregisters the handler registered in onCreate, so the SDK stops calling back into this
        // activity.
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; when nothing is stored under responseInfo, it returns at once.
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        String res = sharedPreferences.getString("responseInfo", "");
        if (res.isEmpty()) {
            return;
        }
        // A missing key throws JSONException partway through, leaving only the fields read before
        // it set, yet the code still goes on to clear and log in. openid and unionid are read
        // after the JSON fields, so they are skipped in that case.
        try {
            JSONObject jsonObject = new JSONObject(res);
            nickname = jsonObject.getString("nickname");
            avatarUrl = jsonObject.getString("headimgurl");
            sex = jsonObject.getInt("sex");
            openId = sharedPreferences.getString("openid", "");
            unionId = sharedPreferences.getString("unionid", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Clears the whole userInfo file before sending, so the same response is not replayed on
        // the next resume, even if the request fails.
        SharedPreferences.Editor preferences = getSharedPreferences("userInfo",
                MODE_PRIVATE).edit();
        preferences.clear();
        preferences.commit();
        Map<String, Object> params = new HashMap<>();
        params.put("openid", openId);
        params.put("unionid", unionId);
        params.put("nickname", nickname);
        params.put("headimgurl", avatarUrl);
        params.put("sex", sex);
        // The network check comes after the clear, so an offline resume discards the stored
        // profile.
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.net_error);
            return;
        }
        requestLogin(params);
    }

    /**
     * Switches to the existing-WeChat-account state, with the status text changed, the phone and
     * WeChat sections hidden and the hint shown; this reverses the initial state set in initViews.
     */
    final void showMessageState() {
        statusText.setText(R.string.has_wechat_account);
        phoneLayout.setVisibility(View.GONE);
        hintText.setVisibility(View.VISIBLE);
        wechatLayout.setVisibility(View.GONE);
    }

    /**
     * Copies uid, expiry and mobile from UserDataManager into the config preferences; initViews
     * prefills the mobile saved here next time.
     */
    final void saveLoginAndFinish() {
        PreferenceHelper sharedPreferenceHelper = new PreferenceHelper(context, "config");
        sharedPreferenceHelper.put("uid", UserDataManager.getInstance().getUid());
        sharedPreferenceHelper.put("expires", UserDataManager.getInstance().getExpires());
        sharedPreferenceHelper.put("mobile", UserDataManager.getInstance().getMobile());
        // With a negative destination there is no caller to return to, so MainActivity starts in a
        // fresh task that clears the back stack; otherwise finishing just returns to the caller.
        if (this.destination < 0) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        SchoolMajorManager.getInstance().uploadSavedChoices(this);
        ((LoginActivity) context).finish();
    }

    private void initViews() {
        LinearLayout mAgreementLayout = (LinearLayout) findViewById(R.id.login_agreement_layout);
        mAgreementLayout.setOnClickListener(new AgreementToggleListener(this));


        // 登录按钮
        submitButton = (Button) findViewById(R.id.button_login);
        submitButton.setOnClickListener(new LoginClickListener(this));

        // 获取验证码按钮
        getCodeButton = (Button) findViewById(R.id.button_getcode);
        getCodeButton.setOnClickListener(new SendCodeClickListener(this));

        // 输入的验证码
        codeInput = (AutoCompleteTextView) findViewById(R.id.code_edit);
        codeInput.addTextChangedListener(new LoginTextWatcher(this));

        // 输入的手机号
        mobileInput = (AutoCompleteTextView) findViewById(R.id.tel_edit);
        PreferenceHelper preferenceHelper = new PreferenceHelper(this, "config");

        String mobile = (String) preferenceHelper
                .get("mobile", "");
        // Prefills the last saved mobile. When its length equals AppConstants.maxOptionCount, the
        // code button is enabled and styled as active right away, because the text watcher is only
        // added after this setText and never sees it.
        if (!TextUtils.isEmpty(mobile)) {
            mobileInput.setText(mobile);
            if (mobile.length() == AppConstants.maxOptionCount) {
                getCodeButton.setClickable(true);
                getCodeButton.setBackgroundResource(R.drawable.bg_active_round_button);
                getCodeButton.setTextColor(getResources().getColor(R.color.deep_red));
            }
        }
        mobileInput.addTextChangedListener(new LoginInputWatcher(this));
        registerText = (TextView) findViewById(R.id.register_text);
        registerText.setOnClickListener(new LoginAgreementClickListener(this));
        forgetPasswordText = (TextView) findViewById(R.id.forget_password_text);
        forgetPasswordText.setOnClickListener(new UserAgreementClickListener(this));

        closeImage = (ImageView) findViewById(R.id.close_image);
        closeImage.setOnClickListener(new LoginWechatClickListener(this));

        statusText = (TextView) findViewById(R.id.status_text);
        statusText.setText(R.string.hasnot_wechat_account);
        phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
        phoneLayout.setVisibility(View.VISIBLE);
        hintText = (TextView) findViewById(R.id.hint_text);
        hintText.setVisibility(View.GONE);
        wechatLayout = (RelativeLayout) findViewById(R.id.wechat_layout);
        wechatLayout.setVisibility(View.VISIBLE);
        thirdPartyLoginText = (TextView) findViewById(R.id.third_party_login_text);
        thirdPartyLoginText.setOnClickListener(new LoginLimitClickListener(this));
    }

    /**
     * Nothing is sent while offline; a toast is shown instead.
     */
    final void submitLogin(String mobile, String code) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.net_error);
            return;
        }
        // resultNone uses a code login handled by LoginCallback; resultOne sends the same code
        // plus the profile read in onResume through requestLogin to LoginSuccessCallback.
        if (loginType == AppConstants.resultNone) {
            ApiRequests.loginWithCode(mobile, code, new ProgressObserver(new LoginCallback(this), context, true));
        } else if (loginType == AppConstants.resultOne) {
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("code", code);
            params.put("openid", openId);
            params.put("unionid", unionId);
            params.put("nickname", nickname);
            params.put("headimgurl", avatarUrl);
            params.put("sex", sex);
            requestLogin(params);
        }
    }

    private void requestLogin(Map<String, Object> params) {
        ApiRequests.wechatLogin(params, new ProgressObserver(new LoginSuccessCallback(this), context, true));
    }
}
