/*
 * Provides the settings screen. onCreate registers the WeChat API, builds the account row and then
 * seeds each toggle and text from the matching AppDataCache value. Each SegmentView gets a
 * listener that holds both the activity and the cache, and the font and day/night rows share one
 * click listener. onResume checks the "userInfo" preferences for a stored "responseInfo" JSON;
 * when one is present it parses the profile, wipes those preferences and uploads the profile with
 * the user's mobile through wechatLogin. The wheel dialogs and the two mode switches are meant to
 * be called from the listeners and callbacks, which are given this activity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.SegmentView;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DensityUtils;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.OrderManager;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.picker.wheel.dialog.WheelPickerDialog;

public class SettingActivity extends BaseActivity {
    TextView themeText, screenText, notifyText, fontSizeText, dayModeText, accountText;
    TextView pageTurnText, nightModeText;
    RelativeLayout accountLayout;

    private RelativeLayout aboutLayout;
    Context context;
    /**
     * Created and registered in onCreate with AppConstants.wxAppId, so it is non-null for the
     * whole life of the screen.
     */
    IWXAPI wxApi;
    final String TAG = "SettingActivity";

    /**
     * Each cached setting serves two purposes: compared with resultOne it picks the label string,
     * and passed unchanged to setSelectedIndex it picks the segment. The stored value must
     * therefore be a valid segment index.
     */
    private void initSettingViews() {
        AppDataCache cache = AppDataCache.getInstance();

        themeText = findViewById(R.id.hot_mode_text);
        int markHot = cache.getPracticeLearnType();
        int hotTitleId = markHot == AppConstants.resultOne ? R.string.hot_word_opt : R.string.hot_word_def;
        themeText.setText(hotTitleId);
        SegmentView practiceSegment = findViewById(R.id.hot_mode_segment);
        // Only the practice segment gets an explicit text size here, converted from 16sp to pixels
        // for the current display density.
        practiceSegment.setTextSize(DensityUtils.spToPx(context, 16.0F));
        practiceSegment.setSelectedIndex(markHot);
        practiceSegment.setOnSegmentChangedListener(new PracticeTypeListener(this, cache));

        nightModeText = findViewById(R.id.exam_mode_text);
        int categoryId = cache.getExamLearnType();
        int examTitleId = categoryId == AppConstants.resultOne ? R.string.cate_mode_opt : R.string.cate_mode_def;
        nightModeText.setText(examTitleId);
        SegmentView examSegment = findViewById(R.id.exam_mode_segment);
        examSegment.setSelectedIndex(categoryId);
        examSegment.setOnSegmentChangedListener(new ExamTypeListener(this, cache));

        screenText = findViewById(R.id.text_pronounce_text);
        int markMode = cache.getPronounceType();
        int screenTitleId = markMode == AppConstants.resultOne ? R.string.pronounce_opt : R.string.pronounce_def;
        screenText.setText(screenTitleId);
        SegmentView screenSegment = findViewById(R.id.text_pronounce_segment);
        screenSegment.setSelectedIndex(markMode);
        screenSegment.setOnSegmentChangedListener(new PronounceTypeListener(this, cache));

        pageTurnText = findViewById(R.id.page_mode_text);
        int answerPage = cache.getAutoDelType();
        int pageTitleId = answerPage == AppConstants.resultOne ? R.string.page_mode_opt : R.string.page_mode_def;
        pageTurnText.setText(pageTitleId);
        SegmentView pageSegment = findViewById(R.id.page_mode_segment);
        pageSegment.setSelectedIndex(answerPage);
        pageSegment.setOnSegmentChangedListener(new AutoDelTypeListener(this, cache));

        notifyText = findViewById(R.id.record_sort_text);
        int sortOrder = cache.getSyncNoteType();
        int sortTitleId = sortOrder == AppConstants.resultOne ? R.string.record_sort_opt : R.string.record_sort_def;
        notifyText.setText(sortTitleId);
        SegmentView sortSegment = findViewById(R.id.record_sort_segment);
        sortSegment.setSelectedIndex(sortOrder);
        sortSegment.setOnSegmentChangedListener(new SettingNoteTypeListener(this, cache));

        RelativeLayout fontSizeLayout = findViewById(R.id.setting_font_layout);
        fontSizeLayout.setOnClickListener(clickListener);
        fontSizeText = findViewById(R.id.font_size_text);
        int fontSizeMode = cache.getFontType();
        // The stored font value follows the order in buildFontSizeItems: 1 shows "大", 2 shows
        // "超大", and 0 or any unexpected value shows "标准".
        if (1 == fontSizeMode) {
            fontSizeText.setText("大");
        } else if (2 == fontSizeMode) {
            fontSizeText.setText("超大");
        } else {
            fontSizeText.setText("标准");
        }

        RelativeLayout dayTimeLayout = findViewById(R.id.setting_daytime_layout);
        dayTimeLayout.setOnClickListener(clickListener);
        dayModeText = findViewById(R.id.daytime_mode_text);
        int dayTimeFlag = cache.getDisplayType();
        // A display type of 2 means night and 3 means custom; any other value, including 1 or 0,
        // shows day mode.
        if (2 == dayTimeFlag) {
            dayModeText.setText("夜间模式");
        } else if (3 == dayTimeFlag) {
            dayModeText.setText("自定义模式");
            // The custom range is stored as "start-end". "7-21" gives 白天7点-21点, and a string that
            // does not split into exactly two parts keeps the defaults 6 and 19.
            String[] ranges = cache.getDisplayTime().split("-");
            int morningHour = 6;
            int nightHour = 19;
            // The parts are parsed in order, so "7-x" keeps 7 and falls back to 19, while "x-21"
            // fails on the first part and keeps both defaults 6 and 19.
            try {
                if (ranges.length == 2) {
                    morningHour  = Integer.valueOf(ranges[0]);
                    nightHour = Integer.valueOf(ranges[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dayModeText.setText("自定义模式(白天"+morningHour+"点-"+ nightHour+"点)");
        } else {
            dayModeText.setText("白天模式");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;

        // Registration must come before initAccountViews, whose click listener is built around
        // this activity and may use the API.
        wxApi = WXAPIFactory.createWXAPI(context, AppConstants.wxAppId, false);
        wxApi.registerApp(AppConstants.wxAppId);
        initAccountViews();
        initSettingViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored response is read on every resume, so a login result saved while another
        // screen had the focus is handled as soon as this screen returns.
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String responseInfo = sp.getString("responseInfo","");
        // With no stored response nothing is parsed, cleared or sent.
        if (!responseInfo.isEmpty()) {
            String nickname = "", headImgUrl = "", openId = "", unionId = "";
            int gender = 0;
            try {
                // getString and getInt throw on a missing key. Any field after the first failure
                // keeps its default of "" or 0, and openid and unionid are read last, so they stay
                // "" as well.
                JSONObject jsonObject = new JSONObject(responseInfo);
                nickname = jsonObject.getString("nickname");
                headImgUrl = jsonObject.getString("headimgurl");
                gender = jsonObject.getInt("sex");
                openId = sp.getString("openid","");
                unionId = sp.getString("unionid","");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Opens the same preferences file as sp and empties it with a synchronous commit
            // before the upload. The stored response is therefore consumed even if the upload
            // later fails or no network is available.
            SharedPreferences wechatSp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = wechatSp.edit();
            editor.clear();
            editor.commit();
            UserDataManager userData = UserDataManager.getInstance();
            // The upload combines the bound mobile number from UserDataManager with the WeChat
            // profile fields, whose keys match those of the parsed JSON.
            final String mobile = userData.getMobile();

            Map<String, Object> extras = new HashMap<>();
            extras.put("mobile", mobile);
            extras.put("openid", openId);
            extras.put("unionid", unionId);
            extras.put("nickname", nickname);
            extras.put("headimgurl", headImgUrl);
            extras.put("sex", gender);
            uploadLoginInfo(extras);
        }
    }

    /**
     * With no network it shows a toast and drops the profile, which cannot be retried because
     * onResume has already cleared it.
     */
    private void uploadLoginInfo(Map<String, Object> extras) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.toast_network_unavailable);
            return;
        }
        ApiRequests.wechatLogin(extras,
                new ProgressObserver(new LearnModeCallback(this), context, true));
    }

    // 清空用户数据
    final void clearUserData() {
        // Removes only "uid" and "expires" from the "config" preferences and then resets the three
        // in-memory managers.
        PreferenceHelper pref = new PreferenceHelper(context, "config");
        pref.remove("uid");
        pref.remove("expires");
        UserDataManager.getInstance().clear();
        OrderManager.getInstance().clearOrder();
        AppDataCache.getInstance().clearAll();
    }

    /**
     * The dialog is shown first and configured afterwards. Its two wheels list morning hours 5–9
     * and evening hours 18–24, and the last three wheel slots are null.
     */
    final WheelPickerDialog createDayTimeDialog() {
        final WheelPickerDialog
                dialog = new WheelPickerDialog<>(this);
        dialog.show();
        dialog.setTitle("选择白天时间范围");
        dialog.setCancelButton("取消", null);
        dialog.setOKButton("确定", new CustomTimeWheelCallback(this));
        dialog.setItems(buildMorningHourItems(), buildNightHourItems(),
                null, null, null);
        // Preselects index 3 of the morning wheel (早上8点) and index 4 of the evening wheel (晚上22点),
        // whatever range is currently stored.
        dialog.setSelected(3, 4, 0, 0, 0);
        return dialog;
    }

    final WheelPickerDialog createDisplayModeDialog() {
        final WheelPickerDialog
                dialog = new WheelPickerDialog<>(this);
        dialog.show();
        dialog.setTitle("选择显示模式");
        dialog.setCancelButton("取消", null);
        dialog.setOKButton("确定", new DisplayTypeWheelCallback(this));
        dialog.setItems(buildDisplayModeItems(), null, null, null, null);
        // Always starts on index 0, "自定义模式", not on the current display type.
        dialog.setSelected(0, 0, 0, 0, 0);
        return dialog;
    }

    final WheelPickerDialog createFontSizeDialog() {
        final WheelPickerDialog
                dialog = new WheelPickerDialog<>(this);
        dialog.show();
        dialog.setTitle("选择字体大小");
        dialog.setCancelButton("取消", null);
        dialog.setOKButton("确定", new FontTypeCallback(this));
        dialog.setItems(buildFontSizeItems(), null, null, null, null);
        // Always starts on "标准" at index 0, even when a larger size is saved.
        dialog.setSelected(0, 0, 0, 0, 0);
        return dialog;
    }

    private com.dorvavan.jsc.wheel.base.WheelItem[] buildDisplayModeItems() {
        return new com.dorvavan.jsc.wheel.base.WheelItem[] {
                new com.dorvavan.jsc.wheel.base.WheelItem("自定义模式"),
                new com.dorvavan.jsc.wheel.base.WheelItem("白天模式"),
                new com.dorvavan.jsc.wheel.base.WheelItem("夜间模式"),
        };
    }

    private com.dorvavan.jsc.wheel.base.WheelItem[] buildNightHourItems() {
        return new com.dorvavan.jsc.wheel.base.WheelItem[] {
                new com.dorvavan.jsc.wheel.base.WheelItem("晚上18点"),
                new com.dorvavan.jsc.wheel.base.WheelItem("晚上19点"),
                new com.dorvavan.jsc.wheel.base.WheelItem("晚上20点"),
                new com.dorvavan.jsc.wheel.base.WheelItem("晚上21点"),
                new com.dorvavan.jsc.wheel.base.WheelItem("晚上22点"),
                new com.dorvavan.jsc.wheel.base.WheelItem("晚上23点"),
                new com.dorvavan.jsc.wheel.base.WheelItem("晚上24点")
        };
    }

    private com.dorvavan.jsc.wheel.base.WheelItem[] buildFontSizeItems() {
        return new com.dorvavan.jsc.wheel.base.WheelItem[] {
                new com.dorvavan.jsc.wheel.base.WheelItem("标准"),
                new com.dorvavan.jsc.wheel.base.WheelItem("大"),
                new com.dorvavan.jsc.wheel.base.WheelItem("超大")
        };
    }

    private com.dorvavan.jsc.wheel.base.WheelItem[] buildMorningHourItems() {
        return new com.dorvavan.jsc.wheel.base.WheelItem[] {
                new com.dorvavan.jsc.wheel.base.WheelItem("早上5点"),
                new com.dorvavan.jsc.wheel.base.WheelItem("早上6点"),
                new com.dorvavan.jsc.wheel.base.WheelItem("早上7点"),
                new com.dorvavan.jsc.wheel.base.WheelItem("早上8点"),
                new com.dorvavan.jsc.wheel.base.WheelItem("早上9点")
        };
    }

    // region 主账号

    private void initAccountViews() {
        setToolbarTitle("系统设置");
        accountLayout = findViewById(R.id.setting_account_layout);
        accountLayout.setOnClickListener(clickListener);
        accountText = findViewById(R.id.setting_account_text);
        // The row is clickable and shows the error text only while getBandWechat equals
        // resultNone. setClickable must come after setOnClickListener, because setting a listener
        // makes the view clickable again.
        if (UserDataManager.getInstance().getBandWechat() == AppConstants.resultNone) {
            accountLayout.setClickable(true);
            accountText.setText(R.string.text_account_error);
        } else {
            accountLayout.setClickable(false);
            accountText.setText(R.string.text_account_succ);
        }

        aboutLayout = findViewById(R.id.setting_about_layout);
        aboutLayout.setOnClickListener(new SettingClickListener(this));
    }

    /**
     * Despite its name it calls ApiRequests.logout and hands the response to a
     * SettingExitCallback; with no network it only shows a toast.
     */
    final void fetchUserInfo() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.toast_network_unavailable);
            return;
        }
        ApiRequests.logout(new ProgressObserver(new SettingExitCallback(this),
                context, true));
    }

    /**
     * Assigned as a field initializer, so it exists before onCreate runs and is non-null when
     * initAccountViews and initSettingViews attach it.
     */
    View.OnClickListener clickListener = new SettingWechatLoginClickListener(this);

    // endregion 主账号

    final void switchToNightMode2() {
        // setDefaultNightMode applies to the whole app, and recreate rebuilds this activity so the
        // new theme shows at once; any throwable is only printed.
        try {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            recreate();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The day-mode counterpart sets MODE_NIGHT_NO for the whole app and then recreates the
     * activity in the same way.
     */
    final void switchToDayMode2() {
        try {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            recreate();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
