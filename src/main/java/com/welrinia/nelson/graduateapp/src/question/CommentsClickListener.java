/*
 * Closes the comments screen through closeActivity when the bound view is clicked.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.view.View;

/**
 * 点击关闭页面
 *
 */
class CommentsClickListener implements View.OnClickListener {
    final CommentsActivity activity;
    CommentsClickListener(CommentsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.closeActivity();
    }
}
