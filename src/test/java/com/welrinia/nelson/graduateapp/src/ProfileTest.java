/*
 * Drives a logged-in user's profile through each editable row and through account cancellation.
 * Each change is checked on screen and in the fake server's user record, and for the avatar also
 * in the stored file. Each row change goes through its own dialog, wheel or picker screen, opened
 * by tapping the row. The avatar path runs from the image-source dialog, through an outward pick
 * request, a simulated gallery result and the crop screen, back to the profile. Helpers read a
 * row's texts, find list rows by building them from the adapter, and drag a wheel by one row.
 */
package com.welrinia.nelson.graduateapp.src;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrinia.nelson.graduateapp.AppDriver;
import com.welrinia.nelson.graduateapp.AppTest;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing the profile (with the school picker and the avatar crop) and cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    @Override
    @Before
    public void freshInstall() {
        // The base reset runs first so the login that follows lands on fresh state; every test
        // here therefore starts logged in.
        super.freshInstall();
        AppDriver.logIn();
    }

    /** The profile screen as the Mine tab's head tap opens it. */
    private UserInfoActivity openProfile() {
        // The test keeps this instance and checks later that pickers and the crop screen return to
        // it.
        return (UserInfoActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
    }

    private static List<String> row(Activity screen, int id) {
        // Gives the texts the row's views hold in order, which the tests compare with label
        // followed by value.
        return AppDriver.texts(screen.findViewById(id));
    }

    private static View listRow(ListView list, String title) {
        // Rows are built fresh from the adapter, so rows off screen are searched too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, title)) {
                return row;
            }
        }
        throw new IllegalStateException("no row " + title);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // Any matching TextView counts, shown or hidden.
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Turns the shown wheel one row on, as a finger drags it up by a row. */
    private void turnWheelOneRow(Activity screen) {
        View wheel = AppDriver.dialog().findViewById(R.id.picker_list);
        // Rows are taken as 40 dp. At density 2 that is 80 px, so the down event lands at 160 and
        // the up event at 80, one row higher.
        float rowHeight = 40 * screen.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp with no move between them, the gesture the tests expect
        // to turn the wheel by one row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 2 * rowHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, rowHeight, 0));
    }

    @Test
    public void eachFieldIsChangedThroughItsDialogPickerOrCropThenShownAndStored() throws Exception {
        UserInfoActivity profile = openProfile();
        // The server's user record is fetched once and read after each change, so the checks see
        // what each save sent.
        JsonObject user = user();

        // The row with this id holds the nickname, as its label shows. The dialog's text field is
        // filled directly and then confirmed.
        app.tap(profile.findViewById(R.id.user_year_layout));
        ((EditText) AppDriver.dialog().findViewById(R.id.input_text)).setText("考研小明");
        app.tap(app.getString(R.string.btn_confirm));
        assertEquals(Arrays.asList("昵称", "考研小明"), row(profile, R.id.user_year_layout));
        assertEquals("考研小明", user.get("nickname").getAsString());

        app.tap(profile.findViewById(R.id.user_sex_layout));
        // One row on from the wheel's start gives the second option, shown as its label and stored
        // as 2.
        turnWheelOneRow(profile);
        app.tap(app.getString(R.string.btn_confirm));
        assertEquals(Arrays.asList("性别", "女"), row(profile, R.id.user_sex_layout));
        assertEquals(2, user.get("sex").getAsInt());

        app.tap(profile.findViewById(R.id.user_post_graduate_school_layout));
        // This row id holds the year. Confirming the wheel untouched keeps its start, the current
        // year followed by -12.
        app.tap(app.getString(R.string.btn_confirm));
        String year = Calendar.getInstance().get(Calendar.YEAR) + "-12";
        assertEquals(Arrays.asList("考研年份", year), row(profile, R.id.user_post_graduate_school_layout));
        assertEquals(year, user.get("postgraduate_year").getAsString());

        // This row opens the target-school picker, and the pick returns to the same profile
        // instance, not a new one.
        app.tap(profile.findViewById(R.id.user_undergraduate_major_layout));
        app.run(500);
        assertEquals("考研院校选择", ((TextView) app.top().findViewById(R.id.common_title)).getText().toString());
        app.tap(listRow((ListView) app.top().findViewById(R.id.expandableListView), "江苏"));
        app.tap(listRow((ListView) app.top().findViewById(R.id.list), "南京大学"));
        assertTrue(app.top() == profile);
        assertEquals(Arrays.asList("目标院校", "南京大学"), row(profile, R.id.user_undergraduate_major_layout));
        assertEquals("南京大学", user.get("postgraduate_school").getAsString());

        // A blank 400 by 300 PNG is written to the cache directory, and its file URI is what the
        // pick result returns.
        File photo = new File(profile.getCacheDir(), "gallery.png");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        app.tap(profile.findViewById(R.id.user_avatar_layout));
        app.tap(AppDriver.dialog().findViewById(R.id.iv_image_1));
        // The driver records the chooser the app sends outward. The actual pick request travels
        // inside it as EXTRA_INTENT.
        Intent chooser = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The result is delivered against the chooser itself so it matches the request the profile
        // started. run(0) then lets the crop screen open.
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        app.run(0);
        assertTrue(app.top() instanceof ClipImageActivity);
        app.tap(app.getString(R.string.btn_confirm));
        app.run(500);
        assertTrue(app.top() == profile);
        assertTrue(((ImageView) profile.findViewById(R.id.user_avatar_image)).getDrawable() instanceof BitmapDrawable);
        String url = user.get("headimgurl").getAsString();
        assertTrue(url, url.startsWith(server.db.baseUrl + "/files/"));
        // Exactly one cropped file must exist, and its bytes must equal the upload the fake server
        // keeps under the URL's path. For base B and URL B/files/x, the key is /files/x.
        File[] crops = profile.getCacheDir().listFiles((dir, name) -> name.startsWith("cropped_"));
        assertEquals(1, crops.length);
        assertArrayEquals(java.nio.file.Files.readAllBytes(crops[0].toPath()),
                server.db.files.get(url.substring(server.db.baseUrl.length())));
        assertEquals(url, UserDataManager.getInstance().getAvatarUrl());
    }

    @Test
    public void cancellingTheAccountDropsItOnTheServerLogsOutAndCloses() {
        // Read while still logged in, to look the user up on the server afterwards.
        int uid = UserDataManager.getInstance().getUid();
        UserInfoActivity profile = openProfile();
        app.tap(app.getString(R.string.profile_cancel_account));
        app.run(500);
        assertFalse(server.db.users.containsKey(uid));
        PreferenceHelper config = new PreferenceHelper(RuntimeEnvironment.getApplication(), "config");
        // The default comes back for both keys, so cancelling removed the stored uid and expiry
        // rather than overwriting them.
        assertEquals("none", config.get("uid", "none"));
        assertEquals("none", config.get("expires", "none"));
        assertFalse(UserDataManager.getInstance().isLoggedIn());
        assertTrue(profile.isFinishing());
        // The profile finishes and no screen is left on top.
        assertNull(app.top());
    }
}
