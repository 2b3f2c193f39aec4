/*
 * Routes taps on the about-us screen's rows to other screens after a fast-click guard. onClick
 * reads the tapped view's id and either starts the problem screen or starts SecretLimitActivity
 * with a "title" string-resource id and a "url" extra. Taps on any other id do nothing.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

class AboutUsClickListener implements View.OnClickListener {

    final AboutUsActivity activity;

    AboutUsClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A tap the guard treats as too fast returns before any screen starts, so a quick double
        // tap opens one screen, not two.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (id == R.id.rl_about_us_feedback) {
            activity.startActivity(new Intent(activity.context, ComProblemActivity.class));
        } else if (id == R.id.rl_about_us_business) {
            Intent intent = new Intent(activity.context, SecretLimitActivity.class);
            // The title is passed as an int resource id, not as resolved text, so the receiving
            // screen has to read it as an int.
            intent.putExtra("title", R.string.user_agreement);
            intent.putExtra("url", "https://m.studyapp.example/mt/agreement.html");
            activity.startActivity(intent);
        } else if (id == R.id.rl_about_us_pay_intro) {
            Intent intent = new Intent(activity.context, SecretLimitActivity.class);
            intent.putExtra("title", R.string.secret_agreement);
            intent.putExtra("url", "https://m.studyapp.example/mt/user_agreement.html");
            activity.startActivity(intent);
        }
    }
}
