/*
 * Lets a signed-in user view and edit a profile: nickname, sex, schools, majors, graduate year and
 * avatar, plus read-only mobile and VIP details. Every row and the logout button share one
 * UserInfoClickListener. Each chooser screen returns through onActivityResult, and updateUserInfo
 * turns the selection into a single-field submitUserInfo request. The avatar flow runs camera or
 * gallery, then a crop screen, then an upload, linked by request codes 100, 101 and 102. imageFile
 * is saved across recreation, and pickerType ties an open school chooser to its result.
 */
package com.welrinia.nelson.graduateapp.src;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.VipData;
import com.welrinia.nelson.graduateapp.component.circleview.CircleImageView;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.util.FileUtils;
import com.welrinia.nelson.graduateapp.util.ImageLoader;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.OrderManager;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoActivity extends BaseActivity {

    private AlertDialog dialog;

    private AlertDialog.Builder dialogBuilder;

    /**
     * Set to this in onCreate before initViews, which needs it for image loading; toasts, pickers
     * and network observers use it as well.
     */
    Context context;
    private RelativeLayout nicknameLayout;

    private RelativeLayout undergradSchoolLayout;

    private RelativeLayout majorLayout;

    private RelativeLayout postgradSchoolLayout;

    private RelativeLayout sexLayout;

    private RelativeLayout yearLayout;

    private RelativeLayout curMajorLayout;

    private RelativeLayout avatarLayout;

    private CircleImageView avatarImage;

    TextView nicknameText;

    TextView undergradSchoolText;

    TextView majorText;

    TextView curMajorText;

    TextView postgradSchoolText;

    TextView sexText;

    TextView yearText;

    private Button logoutButton;

    /**
     * Where the camera writes its photo. takePhoto sets it before launching the camera, the result
     * for request code 100 reads it, and onSaveInstanceState keeps it in case the activity is
     * recreated while the camera is in front.
     */
    private File imageFile;

    final String TAG = "UserInfoActivity";

    private TextView phoneText, identityText;

    private TextView vipPrimaryText, vipSecondaryText, vipTertiaryText;

    // enter type passed to the last opened school chooser
    private int pickerType = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 100 to 102 chain the avatar flow. Every other code, including 1 to 3 from the
        // choosers, goes to handleChooseResult.
        switch (requestCode) {
            case 100: { // open camera
                if (resultCode == Activity.RESULT_OK) {
                    // The camera result carries no data, so the photo is read from the file passed
                    // as EXTRA_OUTPUT. imageFile must still be set here, which is why onCreate
                    // restores it.
                    Uri uri = Uri.fromFile(imageFile);
                    startImageCrop(uri);
                }
                break;
            }
            case 101: { // open pictures
                if (resultCode == Activity.RESULT_OK) {
                    // A gallery pick carries the chosen image's URI in data; startImageCrop
                    // ignores a null URI.
                    Uri uri = data.getData();
                    startImageCrop(uri);
                }
                break;
            }
            case 102: { // clip avatar
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    // A crop result with no URI ends handling silently and the old avatar stays.
                    if (uri == null) {
                        return;
                    }
                    // The cropped file is turned into a path, shown at once as a local preview and
                    // then uploaded. The preview does not wait for the upload to succeed.
                    String path = FileUtils.getPathFromUri(getApplicationContext(), uri); // 获取路径
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    avatarImage.setImageBitmap(bm);
                    uploadAvatar(path);
                }
                break;
            }
            default:
                handleChooseResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera target is restored before anything else, so a camera result that arrives
        // after recreation can still find the photo.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
        }
        setContentView(R.layout.act_user_info);
        context = this;
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getPath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so its window does not outlive the activity; a
        // dialog that is not showing keeps its reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (dialogBuilder != null) {
            dialogBuilder = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 104 and 103 are the camera and gallery permission requests. The matching action runs
        // only if the first result is granted, so a denial does nothing.
        if (requestCode == 104) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
        } else if (requestCode == 103) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickPhoto();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stored profile values are re-read each time the screen returns to the front. A value
        // that is empty leaves the view's current text in place.
        UserDataManager userDataManager = UserDataManager.getInstance();

        String academyName = userDataManager.getUndergraduateSchool();
        if (!TextUtils.isEmpty(academyName)) {
            nicknameText.setText(academyName);
        }

        String majorName = userDataManager.getUndergraduateMajor();
        if (!TextUtils.isEmpty(majorName)) {
            undergradSchoolText.setText(majorName);
        }

        String masterAcademyName = userDataManager.getPostgraduateSchool();
        if (!TextUtils.isEmpty(masterAcademyName)) {
            majorText.setText(masterAcademyName);
        }

        String masterMajorName = userDataManager.getPostgraduateMajor();
        if (!TextUtils.isEmpty(masterMajorName)) {
            curMajorText.setText(masterMajorName);
        }

        String masterYear = userDataManager.getPostgraduateYear();
        if (!TextUtils.isEmpty(masterYear)) {
            postgradSchoolText.setText(masterYear);
        }

        String nickName = userDataManager.getNickname();
        if (!TextUtils.isEmpty(nickName)) {
            yearText.setText(nickName);
        }
    }

    private void uploadAvatar(String path) {
        // With no network a toast is shown and the upload is skipped, but the local preview set in
        // onActivityResult stays on screen.
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.internet_connect_error);
            return;
        }
        ApiRequests.uploadPicture(path, new ProgressObserver(new UserInfoCdnCallback(this), context));
    }

    final void openSchoolChooser(int type) {
        // The chooser's result carries only an id and a title, so handleChooseResult reads this to
        // decide the field: type 2 means the postgraduate school, any other type the undergraduate
        // school.
        pickerType = type;

        Intent intent = new Intent();
        intent.setClass(UserInfoActivity.this, ChooseSchoolActivity.class);
        intent.putExtra("enterType", type);
        // Request code 1 is routed to handleChooseResult.
        startActivityForResult(intent, 1);
    }

    final void showPicker(int id) {

        // The type decides which field updateUserInfo sends: stateLoading sends sex, stateSuccess
        // sends postgraduate_year.
        int type = AppConstants.stateLoading;

        List<String> options = new ArrayList<>();
        String date;
        if (id == R.id.user_post_graduate_school_layout) {
            type = AppConstants.stateSuccess;
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Offers four December entries starting from the current year; in year Y the options
            // are Y-12, (Y+1)-12, (Y+2)-12 and (Y+3)-12.
            for (int i = 0; i < 4; i++) {
                date = year + "-12";
                options.add(date);
                year += 1;
            }
        } else {
            // Any other id gets the two sex options. updateUserInfo later maps "男" to pageModeOne
            // and anything else to pageModeTwo.
            options.add("男");
            options.add("女");
        }

        DialogHelper.showWheelPicker(context, options, new UserInfoItemCallback(this, type));

    }

    final void takePhoto() {
        // define save path, create by time
        String fileName = System.currentTimeMillis() + ".jpg";

        // Photos go to an image folder under external storage and are named by the current time in
        // milliseconds, so each shot gets its own file.
        String filePath = FileUtils.getDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/");

        imageFile = new File(filePath, fileName);
        // call system camera
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // android 7.0以上版本改变访问权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            Uri uri = FileProvider.getUriForFile(context, "com.example.graduateapp.fileProvider", imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            // Older versions accept the plain file URI.
            Uri uri = Uri.fromFile(imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // The result comes back as request code 100.
        startActivityForResult(intent, 100);
    }

    final void openCurMajorChooser() {
        Intent intent = new Intent(UserInfoActivity.this, ChooseCurMajorActivity.class);
        // Request code 3: handleChooseResult sends the returned major_id as
        // undergraduate_major_id.
        startActivityForResult(intent, 3);
    }

    final void openMajorChooser() {
        Intent intent = new Intent(UserInfoActivity.this, ChooseMajorActivity.class);
        intent.putExtra("type", 3);
        // Request code 2: the returned major_id is sent as postgraduate_major_id.
        startActivityForResult(intent, 2);
    }

    // select photo from album
    final void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chooser lets the user pick which gallery app to use; the result comes back as 101.
        intent = Intent.createChooser(intent, "请选择图片");
        startActivityForResult(intent, 101);
    }

    private void initViews() {

        setToolbarTitle("个人中心");

        UserDataManager userDataManager = UserDataManager.getInstance();

        sexLayout = findViewById(R.id.user_sex_layout);
        sexLayout.setOnClickListener(clickListener);
        sexText = findViewById(R.id.sex_text);
        int sex = userDataManager.getSex();
        // A stored sex of pageModeOne shows male and pageModeTwo shows female. Any other value
        // shows the empty-text resource.
        int contentId = (sex == AppConstants.pageModeOne ? R.string.user_male : (sex == AppConstants.pageModeTwo ? R.string.user_female : R.string.txt_empty));
        sexText.setText(contentId);

        identityText = findViewById(R.id.vip_text);
        phoneText = findViewById(R.id.mobile_text);

        vipPrimaryText = findViewById(R.id.vip_primary_text);
        vipSecondaryText = findViewById(R.id.vip_secondary_text);
        vipTertiaryText = findViewById(R.id.vip_tertiary_text);

        // Only an exact vipIdentity status shows the VIP label; every other status shows the
        // normal label.
        int identity = (userDataManager.getVipStatus() == AppConstants.vipIdentity ? R.string.user_identity_vip : R.string.user_identity_normal);
        identityText.setText(identity);

        // 处理电话号码
        String text = userDataManager.getMobile() + "";
        // Masking runs only when the mobile string is exactly maxOptionCount characters long. It
        // keeps the first three and the last four characters with four asterisks between them,
        // whatever the length. Any other length leaves the layout's own text.
        if (text.length() == AppConstants.maxOptionCount) {
            String phoneFirstString = text.substring(0, 3);
            // The end index equals the length here, so this takes the last four characters.
            String phoneLastString = text.substring(text.length() - 4, AppConstants.maxOptionCount);
            phoneFirstString = phoneFirstString + "****";
            phoneFirstString = phoneFirstString + phoneLastString;
            phoneText.setText(phoneFirstString);
        }
        // Each tier shows "not opened" unless a matching entry in the VIP list replaces it.
        String primaryText = "暂未开通";
        String secondaryText = "暂未开通";
        String tertiaryText = "暂未开通";
        List<VipData> vipList = userDataManager.getVipList();
        if (vipList != null && vipList.size() > 0) {
            // Null entries and ids that match none of the three tab constants are skipped. If two
            // entries share an id, the later one's expiry wins.
            for (int i = 0; i < vipList.size(); i++) {
                VipData vipData = vipList.get(i);
                if (vipData != null) {
                    if (vipData.vip_id == AppConstants.tabIndexFirst) {
                        primaryText = "有效期截止于" + vipData.expires;
                    } else
                        if (vipData.vip_id == AppConstants.tabIndexSecond) {
                        secondaryText = "有效期截止于" + vipData.expires;
                    } else
                            if (vipData.vip_id == AppConstants.tabIndexThird) {
                        tertiaryText = "有效期截止于" + vipData.expires;
                    }
                }
            }
        }
        vipPrimaryText.setText(primaryText);
        vipSecondaryText.setText(secondaryText);
        vipTertiaryText.setText(tertiaryText);

        logoutButton = findViewById(R.id.logout_button);
        logoutButton.setOnClickListener(clickListener);

        avatarLayout = findViewById(R.id.user_avatar_layout);
        avatarLayout.setOnClickListener(clickListener);
        avatarImage = findViewById(R.id.user_avatar_image);

        yearLayout = findViewById(R.id.user_year_layout);
        yearLayout.setOnClickListener(clickListener);
        yearText = findViewById(R.id.year_text);

        nicknameLayout = findViewById(R.id.user_nickname_layout);
        nicknameLayout.setOnClickListener(clickListener);
        nicknameText = findViewById(R.id.nickname_text);

        undergradSchoolLayout = findViewById(R.id.user_undergraduate_school_layout);
        undergradSchoolLayout.setOnClickListener(clickListener);
        undergradSchoolText = findViewById(R.id.undergraduate_school_text);

        majorLayout = findViewById(R.id.user_undergraduate_major_layout);
        majorLayout.setOnClickListener(clickListener);
        majorText = findViewById(R.id.major_text);

        curMajorLayout = findViewById(R.id.user_cur_major_layout);
        curMajorLayout.setOnClickListener(clickListener);
        curMajorText = findViewById(R.id.cur_major_text);

        postgradSchoolLayout = findViewById(R.id.user_post_graduate_school_layout);
        postgradSchoolLayout.setOnClickListener(clickListener);
        postgradSchoolText = findViewById(R.id.post_graduate_school_text);

        // Shows the stored avatar URL, falling back to the default avatar image if loading fails.
        ImageLoader.getInstance().loadImageWithError(context, userDataManager.getAvatarUrl(), avatarImage, R.mipmap.default_icon_avatar);
    }

    final void fetchUserInfo() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.internet_connect_error);
            return;
        }

        // Sends the cancelAccount request with a progress observer whose extra flag is true;
        // UserInfoCallback handles the reply.
        ApiRequests.cancelAccount(new ProgressObserver(new UserInfoCallback(this), context, true));
    }

    final void openLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
        startActivity(intent);
    }

    void updateUserInfo(int type, String value, String title) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.internet_connect_error);
            return;
        }

        // Each call sends exactly one field, chosen by type. A type that matches no branch sends
        // an empty map.
        Map<String, Object> params = new HashMap<>();
        int sex = 0;
        if (type == AppConstants.stateIdle) {
            params.put("nickname", value);
        } else if (type == AppConstants.stateLoading) {
            // Only this branch sets sex, so other calls pass 0 to the callback. Any value other
            // than "男" counts as pageModeTwo.
            sex = ("男".equals(value) ? AppConstants.pageModeOne : AppConstants.pageModeTwo);
            params.put("sex", sex);
        } else if (type == AppConstants.stateSuccess) {
            params.put("postgraduate_year", value);
        } else if (type == AppConstants.stateError) {
            params.put("headimgurl", value);
        } else if (type == AppConstants.stateEmpty) {
            params.put("postgraduate_major_id", value);
        } else if (type == AppConstants.stateRetry) {
            params.put("undergraduate_major_id", value);
        } else if (type == AppConstants.stateCancelled) {
            params.put("postgraduate_school_id", value);
        } else if (type == AppConstants.stateComplete) {
            params.put("undergraduate_school_id", value);
        }

        // The numeric sex code is passed on alongside the text value, because for the sex field
        // the server receives the code, not the text.
        ApiRequests.submitUserInfo(params, new ProgressObserver(new UserInfoUpdateCallback(this, type, value, sex, title), context));
    }

    final void logout() {
        // Removes the saved uid and expiry from the "config" preferences, then clears the
        // in-memory user, order and cache data. This method neither finishes the screen nor opens
        // login.
        PreferenceHelper helper = new PreferenceHelper(context, "config");
        helper.remove("uid");
        helper.remove("expires");
        UserDataManager.getInstance().clear();
        OrderManager.getInstance().clearOrder();
        AppDataCache.getInstance().clearAll();
    }

    private void handleChooseResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only successful results are handled, so a cancelled chooser changes nothing. A missing
        // id extra falls back to 0 and is sent as "0".
        if (1 == requestCode && RESULT_OK == resultCode) {
            int id = data.getIntExtra("school_id", 0);
            String academyName = data.getStringExtra("title");
            // A pickerType of 2, set by openSchoolChooser, sends the id as postgraduate_school_id;
            // any other type sends undergraduate_school_id.
            if (pickerType == 2) {
                updateUserInfo(AppConstants.stateCancelled, "" + id, academyName);
            } else {
                updateUserInfo(AppConstants.stateComplete, "" + id, academyName);
            }
        } else if (2 == requestCode && RESULT_OK == resultCode) {
            int id = data.getIntExtra("major_id", 0);
            String majorName = data.getStringExtra("title");
            updateUserInfo(AppConstants.stateEmpty, "" + id, majorName);
        } else if (3 == requestCode && RESULT_OK == resultCode) {
            int id = data.getIntExtra("major_id", 0);
            String text = data.getStringExtra("title");
            updateUserInfo(AppConstants.stateRetry, "" + id, text);
        }
    }

    public void startImageCrop(Uri uri) {
        if (uri == null) {
            return;
        }
        // setClass makes the intent explicit, so ClipImageActivity is launched whatever the action
        // says. It gets the source image as the intent data, and its result comes back as 102.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setClass(this, ClipImageActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, 102);
    }

    /**
     * This is set when the field is declared, which happens before onCreate, so initViews can
     * attach it to every row.
     */
    View.OnClickListener clickListener = new UserInfoClickListener(this);
}
