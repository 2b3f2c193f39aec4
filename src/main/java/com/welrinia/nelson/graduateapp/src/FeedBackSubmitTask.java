/*
 * Runs on the thread that FeedBackActivity starts and sends the activity's system code and
 * question id, with the given content and contact, through ApiService. On success it shows a
 * message, sets RESULT_OK and closes the activity; otherwise it only shows a failure message and
 * leaves the form open for another try.
 */
package com.welrinia.nelson.graduateapp.src;

import android.app.Activity;
import com.welrinia.nelson.graduateapp.api.ApiService;

class FeedBackSubmitTask implements Runnable
{
    final FeedBackActivity activity;
    final String content;
    final String contact;

    FeedBackSubmitTask(FeedBackActivity activity, String content, String contact) {
        this.activity = activity;
        this.content = content;
        this.contact = contact;
    }

    @Override
    public void run()
    {
        if (new ApiService().submitFeedback(this.activity.system, this.activity.questionId, this.content, this.contact).isSuccess())
        {
            this.activity.showMessage("提交成功");
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.closeActivity();
        }
        else
        {
            this.activity.showMessage("提交失败");
        }
    }
}
