/*
 * Forwards each click to the held EmptyFragmentActivity's onBackPressed, so a view inside that
 * activity behaves like pressing back.
 */
package app.wheel.click;

import android.view.View;

import com.dorvavan.jsc.wheelview.EmptyFragmentActivity;

public class EmptyBackClickListener implements View.OnClickListener {

    public final EmptyFragmentActivity mActivity;

    public EmptyBackClickListener(EmptyFragmentActivity act) {
        mActivity = act;
    }

    @Override
    public void onClick(View view) {
        mActivity.onBackPressed();
    }
}
