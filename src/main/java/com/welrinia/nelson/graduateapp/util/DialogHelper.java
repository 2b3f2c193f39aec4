/*
 * Builds and shows each of the app's CustomDialog popups from a layout, wires the views to small
 * listener classes, and keeps the latest dialog in one static field. Every show method creates the
 * dialog, calls show(), then sets the window's content view and finds views in it. The option
 * listeners call dismissDialog() before the callback, so a callback finds the dialog already
 * closed and may open another. Showing a second dialog before the first closes leaves the first
 * out of dismissDialog()'s reach, because only the last one is kept.
 */
package com.welrinia.nelson.graduateapp.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CouponBean;
import com.welrinia.nelson.graduateapp.component.CustomDialog;
import com.welrinia.nelson.graduateapp.component.SelectableCouponAdapter;
import com.weigan.loopview.LoopView;

import java.util.List;

/***
 * this class shows and dismisses the app's custom dialogs
 */
public class DialogHelper {
    /**
     * Holds only the most recently shown dialog; each show method overwrites it, and it is null
     * until the first show.
     */
    private static CustomDialog dialog;

    /**
     * The adapter that fills the list is also handed to CouponConfirmListener, together with the
     * callback.
     */
    public static void showCouponDialog(Context context, List<CouponBean> beanList, IntCallback callback) {
        dialog = new CustomDialog(context, R.style.CustomDialogStyle);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_multi_coupon);

        RelativeLayout relativeLayout = window.findViewById(R.id.coupon_dialog);

        // Box height in dp: 230 for two or more coupons, otherwise 140, including for an empty
        // list. DensityUtils.dp2px converts it to pixels.
        int height = beanList.size() > 1 ? 230 : 140;
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        params.height = DensityUtils.dp2px(height);
        relativeLayout.setLayoutParams(params);

        Button cancelButton = window.findViewById(R.id.dia_negative);
        Button positiveButton = window.findViewById(R.id.dia_positive);

        ListView listView = window.findViewById(R.id.coupon_list);
        SelectableCouponAdapter couponAdapter =  new SelectableCouponAdapter(beanList, context);
        listView.setAdapter(couponAdapter);

        cancelButton.setOnClickListener(new DismissClickListener());
        positiveButton.setOnClickListener(new CouponConfirmListener(callback, couponAdapter));
    }

    /**
     * setCancelable(false) keeps back presses and outside touches from closing this prompt; only
     * the two buttons do.
     */
    public static void showPrivacyDialog(Context context, IntCallback callback) {
        dialog = new CustomDialog(context, R.style.CustomDialogStyle);
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_privacy);

        TextView contentView = window.findViewById(R.id.content);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 正文
        String text = "欢迎使用翻硕百科蜜题App,为对应用信息数据文件缓存、读取等，我们会申请读写手机存储等权限。请在使用前仔细阅读《隐私政策》和《用户协议》，同意后开启我们的服务。";
        builder.append(text);
        //55-61 是《隐私政策》，62-68 是《用户协议》在正文中的位置
        builder.setSpan(new PrivacyLinkSpan(callback), 55, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(builder);
        //给上面的《隐私政策》设置蓝色
        int blueColor61 = Color.parseColor("#5481EA");
        // Spans added after a setText call are picked up by the last setText, which runs once all
        // four spans are in place.
        builder.setSpan(new ForegroundColorSpan(blueColor61), 55, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same pattern for the second range, characters 62 through 67, with UserAgreementSpan.
        builder.setSpan(new UserAgreementSpan(callback), 62, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(builder);
        int blueColor68 = Color.parseColor("#5481EA");
        builder.setSpan(new ForegroundColorSpan(blueColor68), 62, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets taps on the clickable spans reach their handlers; without it the
        // links show but do nothing.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        contentView.setText(builder);
        Button agree = window.findViewById(R.id.dia_negative);
        Button disagree = window.findViewById(R.id.dia_positive);
        // The button in agree (dia_negative) reports AppConstants.stateLoading, and the one in
        // disagree (dia_positive) reports stateIdle.
        agree.setOnClickListener(new OptionTwoClickListener(callback));
        disagree.setOnClickListener(new OptionOneClickListener(callback));
    }

    /**
     * The six rows photo, location, memory, empty, entry and state report stateIdle, stateLoading,
     * stateSuccess, stateError, stateEmpty and stateRetry, in that order. The close icon only
     * dismisses.
     */
    public static void showPermissionDialog(Context context, IntCallback callback) {
        dialog = new CustomDialog(context, R.style.CustomDialogStyle);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_permission);
        LinearLayout photo = window.findViewById(R.id.alpha1_photo);
        LinearLayout location = window.findViewById(R.id.alpha1_location);
        LinearLayout memory = window.findViewById(R.id.alpha1_memory);
        LinearLayout empty = window.findViewById(R.id.alpha1_empty);
        LinearLayout entry = window.findViewById(R.id.alpha1_entry);
        LinearLayout state = window.findViewById(R.id.alpha1_state);

        photo.setOnClickListener(new OptionOneClickListener(callback));
        location.setOnClickListener(new OptionTwoClickListener(callback));
        memory.setOnClickListener(new OptionThreeClickListener(callback));
        empty.setOnClickListener(new OptionFourClickListener(callback));
        entry.setOnClickListener(new OptionFiveClickListener(callback));
        state.setOnClickListener(new OptionSixClickListener(callback));

        ImageView closeView = window.findViewById(R.id.dia_close);
        closeView.setOnClickListener(new DismissClickListener());
    }

    /**
     * The three options report stateIdle, stateLoading and stateSuccess in order. Close only
     * dismisses.
     */
    public static void showAvatarPicker(Context context, IntCallback callback) {
        dialog = new CustomDialog(context, R.style.CustomDialogStyle);
        dialog.show();
        // Clearing these two flags and asking for a visible soft input state lets the dialog
        // window take focus and raise the keyboard; the input-style dialogs below repeat this.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_avatar_picker);
        ImageView option1 = window.findViewById(R.id.photo_option1);
        ImageView option2 = window.findViewById(R.id.photo_option2);
        ImageView option3 = window.findViewById(R.id.photo_option3);
        ImageView close = window.findViewById(R.id.dia_close);

        option1.setOnClickListener(new OptionOneClickListener(callback));
        option2.setOnClickListener(new OptionTwoClickListener(callback));
        option3.setOnClickListener(new OptionThreeClickListener(callback));
        close.setOnClickListener(new DismissClickListener());
    }

    public static void showWheelPicker(Context context, List<String> itemList, StringCallback callback) {
        // itemList must not be empty, since get(0) throws otherwise. The one-element array is a
        // mutable slot shared by WheelListener and PickerConfirmListener, and it starts at the
        // first item to match setInitPosition(0).
        final String[] selectedItem = new String[]{itemList.get(0)};
        dialog = new CustomDialog(context, R.style.CustomDialogStyle);
        dialog.show();
        Window window = dialog.getWindow();
        // Bottom gravity, zero decor padding, MATCH_PARENT width and a transparent decor
        // background let the layout span the full width along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        window.setContentView(R.layout.dialog_default_wheel);
        LoopView loopView = window.findViewById(R.id.picker_list);
        loopView.setNotLoop();
        loopView.setInitPosition(0);
        loopView.setItems(itemList);
        loopView.setListener(new WheelListener(selectedItem, itemList));

        Button cancelButton = window.findViewById(R.id.wheel_cancel);
        Button confirmButton = window.findViewById(R.id.wheel_confirm);
        confirmButton.setOnClickListener(new PickerConfirmListener(callback, selectedItem));
        cancelButton.setOnClickListener(new DismissClickListener());
    }

    /**
     * Confirm reports stateLoading and a tap on the image reports stateIdle. The dialog cannot be
     * cancelled.
     */
    public static void showMessageDialog(Context context, String message, int okText, int imageVisibility, IntCallback callback) {
        dialog = new CustomDialog(context, R.style.CustomDialogStyle);
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_message_prompt);
        // Only an empty message falls back to dialog_default_message; a null one is passed
        // through.
        String messageText = "".equals(message) ? context.getString(R.string.dialog_default_message) : message;
        // okText is a string resource id; 0 selects dialog_default_ok_text.
        int ok = okText == 0 ? R.string.dialog_default_ok_text : okText;
        TextView messageView = window.findViewById(R.id.text_message);
        messageView.setText(messageText);

        Button confirmButton = window.findViewById(R.id.dia_ok);
        confirmButton.setText(ok);

        ImageView mImage = window.findViewById(R.id.image_message);
        // imageVisibility goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or
        // GONE.
        mImage.setVisibility(imageVisibility);

        confirmButton.setOnClickListener(new OptionTwoClickListener(callback));
        mImage.setOnClickListener(new OptionOneClickListener(callback));
    }

    public static void showInputDialog(Context context, StringCallback callback) {
        dialog = new CustomDialog(context, R.style.CustomDialogStyle);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_input_prompt);

        TextView textView = window.findViewById(R.id.word_count);
        EditText editText = window.findViewById(R.id.input_text);
        // The watcher gets the word_count view and is attached to the EditText.
        editText.addTextChangedListener(new InputTextWatcher(textView));
        Button cancelButton = window.findViewById(R.id.dia_negative);
        Button confirmButton = window.findViewById(R.id.dia_positive);

        // Confirm hands the EditText, context and callback to InputConfirmListener; cancel only
        // dismisses.
        confirmButton.setOnClickListener(new InputConfirmListener(editText, context, callback));
        cancelButton.setOnClickListener(new DismissClickListener());
    }

    /**
     * The images report stateIdle and stateLoading, and the OK button only dismisses.
     */
    public static void showImageDialog(Context context, IntCallback callback) {
        dialog = new CustomDialog(context, R.style.CustomDialogStyle);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_show_image);

        ImageView image1 = window.findViewById(R.id.iv_image_1);
        ImageView image2 = window.findViewById(R.id.iv_image_2);
        Button dismissButton = window.findViewById(R.id.dia_ok);

        image1.setOnClickListener(new OptionOneClickListener(callback));
        image2.setOnClickListener(new OptionTwoClickListener(callback));
        dismissButton.setOnClickListener(new DismissClickListener());
    }

    public static void showConfirmDialog(Context context, String message, int okText, int cancelText, IntCallback callback) {
        DialogHelper.showConfirmDialogWithIcon(context, message, okText, cancelText, false, callback);
    }

    /**
     * messageRes is resolved through the context first; an unknown id makes getString throw
     * Resources.NotFoundException.
     */
    public static void showConfirmDialogRes(Context context, int messageRes, int okText, int cancelText, IntCallback callback) {
        String message = context.getResources().getString(messageRes);
        DialogHelper.showConfirmDialogWithIcon(context, message, okText, cancelText, false, callback);
    }

    /**
     * The button in okButton (dia_negative) reports stateIdle, the one in cancelButton
     * (dia_positive) reports stateLoading, and the close icon reports stateSuccess.
     */
    public static void showConfirmDialogWithIcon(Context context, String message, int okText, int cancelText, boolean isShow, IntCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = new CustomDialog(context, R.style.CustomDialogStyle);
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_confirm_default);
        // An empty message selects confirm_default_message; 0 for okText or cancelText selects a
        // default string resource.
        String messageText = "".equals(message) ? context.getString(R.string.confirm_default_message) : message;
        int ok = okText == 0 ? R.string.default_cancel : okText;
        int cancel = cancelText == 0 ? R.string.default_ok : cancelText;

        TextView messageView = window.findViewById(R.id.confirm_message);
        messageView.setText(messageText);

        Button okButton = window.findViewById(R.id.dia_negative);
        okButton.setText(ok);

        Button cancelButton = window.findViewById(R.id.dia_positive);
        cancelButton.setText(cancel);

        ImageView mImage = window.findViewById(R.id.confirm_close);

        // GONE means the hidden close icon takes no layout space and cannot be tapped.
        if (isShow) {
            mImage.setVisibility(View.VISIBLE);
        } else {
            mImage.setVisibility(View.GONE);
        }
        okButton.setOnClickListener(new OptionOneClickListener(callback));
        cancelButton.setOnClickListener(new OptionTwoClickListener(callback));
        mImage.setOnClickListener(new OptionThreeClickListener(callback));
    }

    /**
     * Before the first show this does nothing. The field is never cleared, so later calls target
     * the same, already closed dialog.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Receives the AppConstants state value that the option listener of the tapped view passes in.
     */
    public interface IntCallback {
        void onIndexSelected(int index);
    }

    /**
     * Receives a chosen or entered string from the wheel picker and input dialogs' confirm
     * listeners.
     */
    public interface StringCallback {
        void onSelected(String selected);
    }
}
