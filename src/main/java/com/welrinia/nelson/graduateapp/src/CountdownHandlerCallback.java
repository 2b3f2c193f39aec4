/*
 * Handler callback for SMS verification events delivered in a Message, with arg1 as the event,
 * arg2 as the result and obj as the payload. For event 2, a result of -1 starts the activity's
 * countdown timer. Any other result treats obj as a Throwable, shows the "description" field of
 * its JSON message as a toast and restores the get-code button. For event 3, only failures are
 * logged.
 */
package com.welrinia.nelson.graduateapp.src;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CountdownHandlerCallback implements Handler.Callback {
    final SmsEventHandler holder;

    CountdownHandlerCallback(SmsEventHandler holder) {
        this.holder = holder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;

        if (event == 2) {
            if (result == -1) {
                if (holder.activity.countDownTimer != null) {
                    holder.activity.countDownTimer.start();
                }
            } else {
                ((Throwable) data).printStackTrace();
                try {
                    // If the message is not JSON or has no "description", the JSONException is
                    // caught and the button is still reset below.
                    JSONObject obj = new JSONObject(((Throwable) data).getMessage());
                    String des = obj.getString("description");
                    if (!TextUtils.isEmpty(des)) {
                        ToastUtils.show(holder.activity.context, des);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                holder.activity.getCodeButton.setClickable(true);
                holder.activity.getCodeButton.setBackgroundResource(R.drawable.shape_rect_transparent_tint3_circle);
                holder.activity.getCodeButton.setTextColor(holder.activity.getResources().getColor(R.color.tint_primary_color));
            }
        } else if (event == 3) {
            if (result != -1) {
                ((Throwable) data).printStackTrace();
            }
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
