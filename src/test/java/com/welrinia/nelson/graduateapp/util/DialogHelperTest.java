/*
 * Robolectric tests that open each dialog on a bare activity, click its views and read the latest
 * dialog from ShadowDialog. The callback is answers::add, so answers records every value handed
 * back, in order, and one list can cover two dialogs in a row.
 */
package com.welrinia.nelson.graduateapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's dialogs: each button closes the dialog and hands the caller its own answer. */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<Object> answers = new ArrayList<>();

    private Dialog shown() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void privacyDialogAgreeAndDisagreeGiveTheirStates() {
        DialogHelper.showPrivacyDialog(activity, answers::add);
        shown().findViewById(R.id.dia_negative).performClick();
        assertFalse(shown().isShowing());

        DialogHelper.showPrivacyDialog(activity, answers::add);
        shown().findViewById(R.id.dia_positive).performClick();
        // Disagree hands back stateLoading and agree hands back stateIdle, in that click order.
        assertEquals(Arrays.asList((Object) AppConstants.stateLoading, AppConstants.stateIdle), answers);
    }

    @Test
    public void wheelPickerGivesTheItemTheWheelStopsOn() {
        DialogHelper.showWheelPicker(activity, Arrays.asList("2021", "2022", "2023"), answers::add);
        View wheel = shown().findViewById(R.id.picker_list);
        // The test takes wheel rows as 40 dp tall, converted to pixels with the display density.
        float rowHeight = 40 * activity.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // Dragging up by two rows, from the third row to the first, moves the selection two places
        // from 2021 to 2023, which confirm then hands back.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 3 * rowHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, rowHeight, 0));
        shown().findViewById(R.id.wheel_confirm).performClick();

        assertEquals(Arrays.asList((Object) "2023"), answers);
        assertFalse(shown().isShowing());
    }
}
