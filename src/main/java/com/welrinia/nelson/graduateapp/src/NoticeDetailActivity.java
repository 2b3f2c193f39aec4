/*
 * Shows one notice: the Intent's content extra goes into tv_content under a fixed toolbar title. A
 * missing extra gives setText a null, which leaves the view empty, and a layout without tv_content
 * is skipped.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;

public class NoticeDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        setToolbarTitle("通知详情");

        Intent intent = getIntent();
        String content = intent.getStringExtra("content");

        TextView contentView = (TextView) findViewById(R.id.tv_content);
        if (contentView != null) {
            contentView.setText(content);
        }
    }
}
