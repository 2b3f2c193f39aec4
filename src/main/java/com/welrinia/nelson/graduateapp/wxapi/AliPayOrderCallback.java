/*
 * Handles the payment status reply for ALIPayEntryActivity by writing straight into its views and
 * its paid flag. A status equal to AppConstants.sortAscending shows the success text and the fee.
 * It may also wire a link row, and then it chains to requestPayResult. A status equal to
 * AppConstants.sortDescending shows a failure text and the button. A parse error or a failed
 * request reveals the button and shows a toast.
 */
package com.welrinia.nelson.graduateapp.wxapi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.OrderManager;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class AliPayOrderCallback implements ResultCallback {

    final ALIPayEntryActivity activity;

    AliPayOrderCallback(ALIPayEntryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String responseString, int whichJob) {

        try {
            // The analytics event is logged before parsing, so it fires for every successful
            // reply, including failure statuses and unparsable bodies.
            MobclickAgent.onEvent(this.activity, "MVIPBuy");

            // paid is set before parsing so that Back works in every outcome. This includes a
            // status that matches neither constant, where nothing else changes and the button
            // stays invisible.
            activity.paid = true;

            JSONObject tempJson = new JSONObject(responseString);
            int result = tempJson.getInt("status");

            if (result == AppConstants.sortAscending) {
                activity.statusText.setText("支付成功！现在正在更新用户数据，请稍候...");
                activity.loadingLayout.setVisibility(View.VISIBLE);
                // getInt("fee") can throw after the success text is already shown, and the catch
                // then reveals the button. A fee of 30 displays as "￥30".
                activity.titleText.setText("￥" + tempJson.getInt("fee"));

                // The link row is wired only when both OrderManager URLs differ from "";
                // "".equals(null) is false, so a null URL also passes this check.
                if (!"".equals(OrderManager.getInstance().getPayUrl()) &&
                        !"".equals(OrderManager.getInstance().getReturnUrl())) {

                    LinearLayout webViewLayout = (LinearLayout) activity.findViewById(R.id.order_webview_layout);
                    webViewLayout.setOnClickListener(new AliPayWebViewClickListener(this));

                    TextView webUrlView = (TextView) activity.findViewById(R.id.result_webview_url_text);

                    // The shown text is the pay URL with a trailing comma, while a tap opens the
                    // return URL through AliPayWebViewClickListener.
                    String replaceUrl = OrderManager.getInstance().getPayUrl() + ",";
                    webUrlView.setText(replaceUrl);
                }

                // The screen stays in its loading state until AliPayResultCallback answers this
                // user refetch.
                activity.requestPayResult();

            } else if (result == AppConstants.sortDescending) {
                activity.statusText.setText("支付失败。");
                activity.actionButton.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.paid = true;

            activity.actionButton.setVisibility(View.VISIBLE);

            ToastUtils.showToast(activity.appContext, "查询订单数据解析出错。");
        }

    }

    @Override
    public void onFailure(String error_msg) {
        // paid is set so that Back can leave even though the status was never known.
        activity.paid = true;

        activity.actionButton.setVisibility(View.VISIBLE);

        ToastUtils.showToast(activity.appContext, "查询订单数据接口出错。");
    }
}
