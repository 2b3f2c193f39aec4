/*
 * Thread that writes a crash message to the error log under tag MITI; String.valueOf turns a null
 * message into the text "null".
 */
package com.welrinia.nelson.graduateapp;

import android.util.Log;

class ErrorLogThread extends Thread {
	final String message;
	final CrashHandler owner;

	ErrorLogThread(CrashHandler owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		Log.e("MITI", String.valueOf(this.message));
	}
}
