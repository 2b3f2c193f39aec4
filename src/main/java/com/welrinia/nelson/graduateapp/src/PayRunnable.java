/*
 * Calls the payment SDK's payV2 with the given order string and hands the result to the owner
 * activity's handler as a Message with what 1, which lets the handler tell it apart from other
 * messages.
 */
package com.welrinia.nelson.graduateapp.src;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable
{
    final VipPayCallback2 owner;
    final String payInfo;

    PayRunnable(VipPayCallback2 owner, String payInfo) { this.owner = owner; this.payInfo = payInfo; }

    @Override
    public void run()
    {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = new PayTask(this.owner.activity).payV2(this.payInfo, true);
        this.owner.activity.handler.sendMessage(msg);
    }
}
