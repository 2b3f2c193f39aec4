/*
 * Catches uncaught exceptions for the whole process. After init installs it as the default
 * handler, a crash starts a thread that shows a tip toast and reports the error to Umeng
 * analytics. It then waits three seconds, finishes every activity through MyApplication, and kills
 * the process. Control passes to defaultHandler only when handleException returns false, which
 * happens only for a null throwable.
 */
package com.welrinia.nelson.graduateapp;

import android.content.Context;
import android.os.Process;

import com.welrinia.nelson.graduateapp.util.AppLog;
import com.umeng.analytics.MobclickAgent;

public class CrashHandler2 implements Thread.UncaughtExceptionHandler {

    final String logTag = "CrashCollectHandler";
    Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    boolean toastShown = false;

    private static CrashHandler2 instance;

    public CrashHandler2() {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns true for any non-null throwable, so an ordinary crash takes the
        // exit branch below.
        boolean handled = handleException(ex);
        MobclickAgent.reportError(context, ex);
        if (handled || defaultHandler == null) {
            //handleException返回true或者没有默认的异常处理器执行我们自定义的操作
            try {
                // The 3000 ms pause gives the toast thread started in handleException time to show
                // its message before the process is killed.
                Thread.sleep(3000);
            } catch (InterruptedException ie) {
                AppLog.errorChunked(logTag, "uncaughtException() InterruptedException:" + ie);
            }
            // 退出程序
            MyApplication.getInstance().finishAllActivities();
            MobclickAgent.onKillProcess(context);
            Process.killProcess(Process.myPid());
            System.exit(1);
            System.gc();
        } else {
            //如果自己没处理交给系统处理
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public static CrashHandler2 getInstance() {
        if (instance == null) {
            instance = new CrashHandler2();
        }
        return instance;
    }

    /**
     * Stores the context used by the toast and by the Umeng reporting calls, then installs this
     * object as the handler for all threads.
     */
    public void init(Context context) {
        this.context = context;
        Thread.setDefaultUncaughtExceptionHandler(this);
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    private boolean handleException(Throwable ex) {
        // The toast gets its own thread and Looper because the crashing thread is about to block
        // in the sleep inside uncaughtException.
        if (!toastShown) {
            Thread thread = new Thread(new CrashToastRunnable(this));
            thread.start();
        }
        if (ex == null) {
            return false;
        }

        return true;
    }
}
