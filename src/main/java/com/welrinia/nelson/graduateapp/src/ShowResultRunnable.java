/*
 * Runs on the UI thread after a failed comment request that carried a message, showing that
 * message as a long toast and re-enabling the submit button.
 */
package com.welrinia.nelson.graduateapp.src;

import app.result.Result;

/**
 * 显示请求返回的消息
 *
 */
class ShowResultRunnable implements Runnable{
    // 发起请求的任务
    final RequestRunnable owner;
    // 请求返回的结果
    final Result result;
    /**
     * 构造方法
     * @param owner 发起请求的任务
     * @param result 网络请求返回的结果
     */
    ShowResultRunnable(RequestRunnable owner,Result result) {
        this.owner=owner;
        this.result=result;
    }

    public void run() {
        owner.activity.showLongToast(result.getMessage());
        owner.activity.submitButton.setEnabled(true);
    }

}
