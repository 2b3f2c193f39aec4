/*
 * Runs on the UI thread after a failed comment request with no message, showing the generic
 * network error and re-enabling the EditActivity submit button.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;

/**
 * 请求失败时的提示
 *
 */
class ShowErrorRunnable implements Runnable {
    // 发起请求的任务
    final RequestRunnable owner;

    /**
     * 构造方法
     * @param owner 实例
     */
    ShowErrorRunnable(RequestRunnable owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.showLongToastRes(R.string.error_network);
        owner.activity.submitButton.setEnabled(true);
    }

}
