/*
 * Installs a process-wide uncaught-exception handler. init stores the context and the previous
 * default handler, then installs this singleton. For any non-null throwable it logs the message on
 * an ErrorLogThread, waits three seconds and kills the process. Only a null throwable is passed to
 * the saved handler, and only if one exists.
 */
package com.welrinia.nelson.graduateapp;

import android.content.Context;
import android.os.Process;
import android.util.Log;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance;
	private Context context;

	public void init(Context context) {
		this.context = context;
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		boolean isSolved = this.reportThrowable(ex);
		if (!isSolved && this.defaultHandler != null) {
			this.defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// The pause gives ErrorLogThread time to write its line before the process dies.
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				Log.e("info", "Error : ", e);
			}

			Process.killProcess(Process.myPid());
			System.exit(0);
		}

	}

	private boolean reportThrowable(Throwable ex) {
		if (ex == null) {
			return false;
		} else {
			String localMsg = ex.getLocalizedMessage();
			new ErrorLogThread(this, localMsg).start();
			return true;
		}
	}

	public static CrashHandler getInstance()
	{
		if (instance == null) {
			instance = new CrashHandler();

		}
		return instance;
	}
}
