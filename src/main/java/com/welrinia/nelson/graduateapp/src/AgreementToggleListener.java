/*
 * Flips the login screen's agreement flag, held in LoginActivity.isCounting, on each click and
 * repaints the check-box image to match; LoginClickListener reads the same flag before it lets a
 * login go through.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;
import android.widget.ImageView;

import com.welrinia.nelson.graduateapp.R;

/**
 * 是否同意该协议
 */
class AgreementToggleListener implements View.OnClickListener {

    // 所属的Activity
    final LoginActivity activity;

    /**
     * 构造方法
     * @param activity 实例
     */
    AgreementToggleListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toggle first so the image chosen below reflects the new state.
        activity.isCounting = !activity.isCounting;

        ImageView checkBox = (ImageView) activity.findViewById(R.id.iv_check_box);

        if(activity.isCounting){
            checkBox.setBackground(activity.getDrawable(R.drawable.agreement_check_box));
        }else {
            checkBox.setBackground(activity.getDrawable(R.drawable.agreement_uncheck_box));
        }
    }

}
