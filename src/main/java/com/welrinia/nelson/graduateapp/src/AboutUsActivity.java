/*
 * Shows the About screen. It sets the layout and toolbar title, fills the version text from
 * DensityUtils.getVersionName and sends taps on the feedback, business and pay-intro rows to an
 * AboutUsClickListener built with this activity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.DensityUtils;

public class AboutUsActivity extends BaseActivity {
    Context context;

    /**
     * This single listener instance, created at field initialisation, is shared by all three rows.
     */
    View.OnClickListener clickListener = new AboutUsClickListener(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about_us);
        context = this;
        setToolbarTitle("关于蜜题");
        ((TextView) findViewById(R.id.version_text)).setText(DensityUtils.getVersionName());
        ((RelativeLayout) findViewById(R.id.rl_about_us_feedback)).setOnClickListener(clickListener);
        ((RelativeLayout) findViewById(R.id.rl_about_us_business)).setOnClickListener(clickListener);
        ((RelativeLayout) findViewById(R.id.rl_about_us_pay_intro)).setOnClickListener(clickListener);
    }
}
