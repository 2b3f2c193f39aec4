package com.welrinia.nelson.graduateapp.component;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * CustomDialog
 * DialogHelper's dialogs: a plain Dialog in the given theme, its content set through getWindow()
 */

public class CustomDialog extends Dialog {
    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
