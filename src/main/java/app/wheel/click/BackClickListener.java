/*
 * Forwards each click to the held BaseActivity's onBackPressed, so any view using it acts as a
 * back button.
 */
package app.wheel.click;

import android.view.View;

import com.dorvavan.jsc.wheelview.BaseActivity;

public class BackClickListener implements View.OnClickListener {

    public final BaseActivity mActivity;

    public BackClickListener(BaseActivity act) {
        mActivity = act;
    }

    @Override
    public void onClick(View view) {
        mActivity.onBackPressed();
    }
}
