/*
 * Receives the WeChat pay result and runs a result-screen flow with the same shape as
 * ALIPayEntryActivity. onCreate hides the loading layout and the button, then handleIntent
 * delivers the pay response to onResp. Code 0 starts queryPayOrder, and its WxPayOrderCallback
 * writes the status and fee into the shared view fields, sets paid, and on success calls
 * requestPayResult to reload the user through WxPayResultCallback. Other codes show a toast and
 * finish. onKeyDown blocks Back until paid is set.
 */
package com.welrinia.nelson.graduateapp.wxapi;

import android.content.Context;
import android.content.Intent;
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
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler
{
    private IWXAPI wxApi;

    RelativeLayout loadingLayout;
    Button actionButton;
    TextView titleText;
    TextView statusText;
    Boolean paid = false;

    Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_result_layout);

        appContext = this;
        paid = false;

        loadingLayout = (RelativeLayout) findViewById(R.id.order_loading_layout);
        loadingLayout.setVisibility(View.GONE);

        titleText = (TextView) findViewById(R.id.result_wxpay_text);
        statusText = (TextView) findViewById(R.id.status_info_view);

        actionButton = (Button) findViewById(R.id.finish_action_button);
        // GONE removes the button from the layout until a callback makes it visible.
        actionButton.setVisibility(View.GONE);
        actionButton.setOnClickListener(new WxPayFinishClickListener(this));

        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId);
        // The views and appContext are assigned before handleIntent, because onResp and the
        // callbacks it starts use them.
        wxApi.handleIntent(getIntent(), this);
    }

    private void queryPayOrder() {
        // With no network this only shows a toast, so paid stays false and the button stays gone.
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(appContext, R.string.bad_network);
            return;
        }

        ApiRequests.checkPaymentStatus(new ProgressObserver(new WxPayOrderCallback(this), appContext, true));
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // No setIntent is done here, so getIntent still returns the launch intent; the new intent
        // only reaches handleIntent.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are ignored, and the screen stays with its button hidden.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            switch (resp.errCode) {
                // Code 0 starts the order query, and -2 shows a cancel toast and finishes. Any
                // other code appears in the failure toast, for example -1 gives "支付失败, code = -1".
                case 0:
                    queryPayOrder();
                    break;
                case -2:
                    ToastUtils.showToast(this, "取消支付");
                    finish();
                    break;
                default:
                    ToastUtils.showToast(this, "支付失败, code = " + resp.errCode);
                    finish();
                    break;
            }
        }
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
     * Called only by WxPayOrderCallback after a success status, as the second request in the
     * chain.
     */
    final void requestPayResult() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(appContext, R.string.bad_network);
            return;
        }

        ApiRequests.fetchUser(0, new ProgressObserver(new WxPayResultCallback(this), appContext));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is consumed by the return true below; Back finishes only once paid is true.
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
