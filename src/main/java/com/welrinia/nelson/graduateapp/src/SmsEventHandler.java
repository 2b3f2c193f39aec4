/*
 * Relays SMS SDK events to the main thread. Each afterEvent call packs the event into arg1, the
 * result into arg2 and the payload into obj. It sends the message to a new main-looper Handler,
 * which hands it to a CountdownHandlerCallback.
 */
package com.welrinia.nelson.graduateapp.src;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.smssdk.EventHandler;

class SmsEventHandler extends EventHandler {
    SmsEventHandler(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterEvent(final int event, final int result, final Object data) {
        Message msg = new Message();
        msg.arg1 = event;
        msg.arg2 = result;
        msg.obj = data;
        (new Handler(Looper.getMainLooper(), new CountdownHandlerCallback(this))).sendMessage(msg);
    }

    final LoginActivity activity;
}
