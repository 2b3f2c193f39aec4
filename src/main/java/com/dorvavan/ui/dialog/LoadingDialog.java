/*
 * Builds a progress dialog entirely in code, with no layout resource: a centred vertical stack of
 * a spinner above a fixed message line.
 */
package com.dorvavan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a short "loading" line, built in code.
 */
public class LoadingDialog extends Dialog {

    /**
     * @param cancelable whether back or a tap outside closes it
     */
    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        // One flag sets both back-press cancel and tap-outside cancel, so the two always agree.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        // 24 dp converted to pixels with the screen density; for example, density 2.0 gives 48 px
        // on every side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText("加载中…");
        message.setGravity(Gravity.CENTER);
        content.addView(message);
        setContentView(content);
    }
}
