/*
 * Takes the text typed in AnswerActivity's answer input and passes it to AnswerActivity.saveNote.
 * Before that it applies a per-view debounce and checks that a question is loaded.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.text.TextUtils;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.AppLog;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

class AnswerSubmitClickListener2 implements View.OnClickListener {
    final AnswerActivity activity;

    AnswerSubmitClickListener2(AnswerActivity activity) {
        this.activity = activity;
    }

    /**
     * 单击事件的处理：提交编辑的答案信息
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        if (activity.currentQuestion == null) {
            return;
        }
        // The text is trimmed first, so input of only spaces counts as empty and shows the
        // write_answer_empty toast instead of saving.
        String writeAnswerStr = activity.answerInput.getText().toString().trim();
        if (TextUtils.isEmpty(writeAnswerStr)) {
            ToastUtils.showToast(activity.context, R.string.write_answer_empty);
            return;
        }
        // The cursor is hidden before saving. AnswerInputClickListener makes it visible again on
        // the next tap of the input.
        activity.answerInput.setCursorVisible(false);
        AppLog.debug("AnswerActivity", "============> writeAnswerStr = " + writeAnswerStr);

        activity.saveNote(writeAnswerStr);
    }
}
