/*
 * Receives WeChat SDK callbacks and drives the login chain. onCreate and onNewIntent hand the
 * intent to IWXAPI.handleIntent, which calls onResp. A successful SendAuth response goes to
 * exchangeAuthCode, which shows a blocking progress dialog and calls ApiRequests.fetchAccessToken
 * with a WxLoginCallback. That callback calls fetchUserInfo, which requests the userinfo endpoint
 * through OkHttp, and WxUserInfoCallback then stores the result and finishes. progressDialog is
 * shared state: the callbacks dismiss it, and onDestroy dismisses it if it is still showing.
 */
package com.welrinia.nelson.graduateapp.wxapi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{

	/**
	 * Package-private so the callbacks can dismiss it; it stays null until showLoginProgress runs.
	 */
	ProgressDialog progressDialog;
	private IWXAPI wxApi;

	private Context appContext;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = this;

		wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId, false);
		Intent intent = getIntent();
		wxApi.handleIntent(intent, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent, and handleIntent dispatches
		// it to onResp again.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onResp(BaseResp resp) {
		// Holds a string resource id for the toast; it is used only when errCode is not ERR_OK.
		int result = 0;

		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = R.string.errcode_success;
                // An ERR_OK response of any type other than SendAuth finishes at once without a
                // toast, because the check below toasts only non-OK codes.
                if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
					finish();
					break;
				}

				SendAuth.Resp authResp = (SendAuth.Resp) resp;
				// The activity stays open here; the login chain finishes it later.
				exchangeAuthCode(authResp.code);

				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = R.string.errcode_cancel;
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = R.string.errcode_deny;
				break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;
                break;
			default:
				result = R.string.errcode_unknown;
				break;
		}

		// Every error branch of the switch ends here, with a toast of its resource id and then
		// finish.
		if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
			ToastUtils.showToast(appContext, result);
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		// NOTHING
	}


	private void exchangeAuthCode(String code) {
		// The network is checked before the dialog appears, so this path never leaves a dialog
		// open.
		if (!SignUtils.isNetworkAvailable()) {
			ToastUtils.showToast(appContext, R.string.bad_network);
			finish();
			return;
		}

		showLoginProgress();

		ApiRequests.fetchAccessToken(code, new ProgressObserver(new WxLoginCallback(this), appContext, true));

	}

	/**
	 * Called from WxLoginCallback. unionId is not sent in the request; it is only passed on to
	 * WxUserInfoCallback for storage.
	 */
	void fetchUserInfo(String wxToken, String openId, String unionId) {
		if (!SignUtils.isNetworkAvailable()) {
			ToastUtils.showToast(this, R.string.bad_network);

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			finish();
			return;
		}

		String baseUrl = "https://api.weixin.qq.com/sns/userinfo";

		// The query is built by plain concatenation. For example, token "abc" and openid "o1" give
		// "...userinfo?access_token=abc&openid=o1".
		String urlWithParams = baseUrl + "?access_token=" + wxToken + "&openid=" + openId;

		OkHttpClient httpClient = new OkHttpClient();

		Request request = new Request.Builder()
				.url(urlWithParams)
				.get()
				.build();

		Call httpCall = httpClient.newCall(request);

		// enqueue returns at once, and OkHttp calls WxUserInfoCallback later on a background
		// thread.
		httpCall.enqueue(new WxUserInfoCallback(this, openId, unionId));

	}

	private void showLoginProgress() {
		progressDialog = new ProgressDialog(appContext);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Neither Back nor an outside touch cancels the dialog, so it stays until a callback or
		// onDestroy dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("登录中，请稍后");
		progressDialog.show();
	}
}
