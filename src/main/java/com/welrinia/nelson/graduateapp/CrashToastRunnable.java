/*
 * Runs on a fresh thread started by CrashHandler2 and shows the crash tip toast. A Looper is
 * prepared on that thread because showing a toast needs one on the calling thread.
 */
package com.welrinia.nelson.graduateapp;

import android.os.Looper;

import com.welrinia.nelson.graduateapp.util.AppLog;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class CrashToastRunnable implements Runnable {
    final CrashHandler2 crashHandler;

    CrashToastRunnable(CrashHandler2 crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        try {
            Looper.prepare();
            ToastUtils.show(crashHandler.context, R.string.crash_toast_tips);
            // loop() blocks while the looper runs, so toastShown becomes true only after it
            // returns.
            Looper.loop();
            crashHandler.toastShown = true;
        } catch (Exception e) {
            AppLog.errorChunked("CrashCollectHandler", "handleException Toast error" + e);
        }
    }
}
