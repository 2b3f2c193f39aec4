/*
 * Shows a payment result screen and keeps Back blocked until a payment answer arrives. onCreate
 * hides the loading layout and the finish button, then calls queryOrderStatus, which sends
 * ApiRequests.checkPaymentStatus with an AliPayOrderCallback. That callback writes into this
 * activity's package-private view fields and its paid flag. On a success status it calls back into
 * requestPayResult, whose AliPayResultCallback reloads the user and reveals the button. onKeyDown
 * reads paid to decide whether Back may close the screen.
 */
package com.welrinia.nelson.graduateapp.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;

public class ALIPayEntryActivity extends BaseActivity {

    RelativeLayout loadingLayout;
    Button actionButton;
    TextView titleText;
    TextView statusText;
    /**
     * Boxed flag that starts false and is set true only by AliPayOrderCallback; onKeyDown reads it
     * to allow Back.
     */
    Boolean paid = false;

    Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_result_layout);

        appContext = this;
        paid = false;

        loadingLayout = (RelativeLayout) findViewById(R.id.order_loading_layout);
        loadingLayout.setVisibility(View.GONE);

        titleText = (TextView) findViewById(R.id.result_wxpay_text);
        statusText = (TextView) findViewById(R.id.status_info_view);

        actionButton = (Button) findViewById(R.id.finish_action_button);
        // INVISIBLE keeps the button's layout space; only the callbacks make it visible.
        actionButton.setVisibility(View.INVISIBLE);
        actionButton.setOnClickListener(new AliPayFinishClickListener(this));

        // The status query starts straight from onCreate, so each creation of this activity sends
        // a new query.
        queryOrderStatus();
    }

    private void queryOrderStatus() {
        // With no network this only shows a toast, so paid stays false and the button stays
        // hidden.
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(appContext, R.string.bad_network);
            return;
        }

        ApiRequests.checkPaymentStatus(new ProgressObserver(new AliPayOrderCallback(this), appContext, true));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Called only by AliPayOrderCallback after a success status, as the second request in the
     * chain; it uses the two-argument ProgressObserver constructor.
     */
    final void requestPayResult() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(appContext, R.string.bad_network);
            return;
        }

        ApiRequests.fetchUser(0, new ProgressObserver(new AliPayResultCallback(this), appContext));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This returns true for every key code, so all keys are consumed; Back finishes only once
        // paid is true and otherwise shows a wait toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (paid) {
                finish();
            } else {
                ToastUtils.showToast(appContext, "请耐心等待支付结果。");
            }
        }

        return true;
    }
}
