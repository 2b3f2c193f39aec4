/*
 * A DisposableObserver for one raw response body. It can show a delayed progress dialog, parses a
 * JSON envelope, and routes the outcome to a ResultCallback. onStart claims the shared loading
 * flag on RetrofitClient, and only the observer that wins it posts ShowDialogTask after
 * AppConstants.delayShortMillis. Every showing observer posts DismissDialogTask after
 * AppConstants.timeoutMillis. onComplete, onError and the dismiss task each release the flag if
 * owned, close the dialog and null it, so a late show task finds nothing to show.
 */
package com.welrinia.nelson.graduateapp.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.AppLog;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.src.LoginActivity;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

public class ProgressObserver extends io.reactivex.observers.DisposableObserver<ResponseBody> implements LoadingMarker {

    /**
     * Package-private so that ShowDialogTask and DismissDialogTask can reach it. It is nulled when
     * the request ends, after which showDialog returns at once.
     */
    ProgressDialog progressDialog;

    private Context context;
    private ResultCallback callback;
    /**
     * Only the three-argument constructor can make this true. While it is false, onStart schedules
     * nothing and no dialog ever appears.
     */
    private boolean shouldShow = false;
    /**
     * True only for the observer that set RetrofitClient's loading flag, so that exactly that
     * observer clears it again.
     */
    private boolean ownsLoading = false;

    Handler showHandler, dismissHandler;

    /**
     * This constructor leaves context, dialog and handlers null. shouldShow stays false, so
     * onStart never touches them, and onComplete null-checks the handlers.
     */
    public ProgressObserver(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        dismissDialog();
        // Cancels a show task that is still pending, so a request that finishes before the delay
        // never flashes the dialog.
        if (showHandler != null) showHandler.removeCallbacksAndMessages(null);
        if (dismissHandler != null) dismissHandler.removeCallbacksAndMessages(null);
        progressDialog = null;
    }

    @Override
    public void onError(Throwable e) {
        // Every error reaches callback.onFailure. Timeouts are reported without a toast.
        try {
            if (e instanceof SocketTimeoutException) {
                // 超时不做提示
                callback.onFailure("error:" + e.getMessage());
            } else if (e instanceof ConnectException) {
                ToastUtils.showToast(context, "网络连接超时");
                callback.onFailure("网络连接超时");
            } else if (e instanceof SSLHandshakeException) {
                ToastUtils.showToast(context, "安全证书异常");
                callback.onFailure("安全证书异常");
            } else if (e instanceof HttpException) {
                // Retrofit raises any non-2xx response as HttpException. Only 504 and 404 get
                // their own message, and every other status falls to the generic one.
                int code = ((HttpException) e).code();
                if (code == 504) {
                    ToastUtils.showToast(context, "网络异常，请检查您的网络状态");
                    callback.onFailure("网络异常，请检查您的网络状态");
                } else if (code == 404) {
                    ToastUtils.showToast(context, "请求的地址不存在");
                    callback.onFailure("请求的地址不存在");
                } else {
                    ToastUtils.showToast(context, "请求失败");
                    callback.onFailure("请求失败");
                }
            } else if (e instanceof UnknownHostException) {
                ToastUtils.showToast(context, "域名解析失败");
                callback.onFailure("域名解析失败");
            } else {
                ToastUtils.showToast(context, "error:" + e.getMessage());
                callback.onFailure("error:" + e.getMessage());
            }
        } catch (Exception e2) {
            // Catches a failure thrown by the toast or the callback itself; the finally block
            // still releases the dialog either way.
            e2.printStackTrace();
            AppLog.errorChunked("OnSuccessAndFaultSub", "error:" + e2.getMessage());
        } finally {
            AppLog.errorChunked("OnSuccessAndFaultSub", "error:" + e.getMessage());
            // onError is terminal and onComplete will not follow it, so the flag and dialog are
            // released here. Pending handler tasks are not cleared, but showDialog then sees a
            // null dialog.
            dismissDialog();
            progressDialog = null;
        }
    }

    /**
     * Releases the shared flag before dismissing, even if the dialog never showed, so the next
     * request can show its own dialog.
     */
    final synchronized void dismissDialog() {
        try {
            // Clears the shared loading flag only when this observer set it.
            if (ownsLoading) {
                ownsLoading = false;
                RetrofitClient.getInstance().setLoading(false);
            }
            // The isShowing check skips the dismiss when the delayed show never ran.
            if (progressDialog != null && progressDialog.isShowing() && context != null) {
                progressDialog.dismiss();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    final synchronized void showDialog() {
        // Returns early when the observer was built without showing, or once the request has ended
        // and the dialog was nulled.
        if (!shouldShow || progressDialog == null) return;
        if (!progressDialog.isShowing()) {
            try {
                progressDialog.show();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    

    private void init(ResultCallback callback, Context context, boolean shouldShow) {
        this.callback = callback;
        this.context = context;
        // The dialog is created even when shouldShow is false, but only showDialog displays it,
        // and only when the flag is true.
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载中请稍后…");
        this.shouldShow = shouldShow;
        // A no-argument Handler binds to the current thread's Looper, so these observers must be
        // built on a thread that has one, such as the main thread.
        showHandler = new Handler();
        dismissHandler = new Handler();
    }
    
    
    public ProgressObserver(ResultCallback callback, Context context) {
        super();
        init(callback, context, false);
    }

    public ProgressObserver(ResultCallback callback, Context context, boolean shouldShow) {
        super();
        init(callback, context, shouldShow);
    }

    @Override
    public void onStart() {
        if (shouldShow) {
            RetrofitClient client = RetrofitClient.getInstance();
            // When another request already holds the flag, this observer shows no dialog of its
            // own but still posts the timeout dismissal.
            if (!client.isLoading()) {
                client.setLoading(true);
                ownsLoading = true;
                showHandler.postDelayed(new ShowDialogTask(this), AppConstants.delayShortMillis);
            }
            // Example: with the flag free, the dialog appears after delayShortMillis unless the
            // request ends first, and it is forced closed after timeoutMillis.
            dismissHandler.postDelayed(new DismissDialogTask(this), AppConstants.timeoutMillis);
        }
    }

    @Override
    public void onNext(ResponseBody t) {
        boolean answered = false;
        try {
            // string() consumes the whole body, so it can be read only this once.
            String jString = t.string();
            JSONObject jo = new JSONObject(jString);
            // Example: {"code":0,"count":2,"data":...} leads to onSuccess(data, 2). Any other code
            // reads msg instead.
            int code = jo.getInt("code");
            int count = 0;
            if (code == 0) {
                // A code-0 reply must carry count and data. If either is missing, the exception
                // lands in the catch below and onFailure fires; a throw from onSuccess does not.
                count = jo.getInt("count");
                String data = jo.getString("data");
                answered = true;
                callback.onSuccess(data,count);
            } else {
                String msg = jo.getString("msg");
                // While isReady is false, every non-zero code reaches the callback as "-200", not
                // as its own code or msg.
                if (MyApplication.getInstance().isReady()) {
                    //正常提示
                    ToastUtils.showToast(context, msg);
                    // When the app is ready, a non-zero code calls neither onSuccess nor
                    // onFailure. Code -200 additionally opens LoginActivity, passing the select
                    // request code as an extra.
                    if (code == -200) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
                        context.startActivity(intent);
                    }
                } else {
                    callback.onFailure("-200");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!answered) {
                callback.onFailure("error:" + e.getMessage());
            }
        }

    }
}
