/*
 * Shows the group-contact screen and attaches a separate click listener to each of its three
 * icons; each listener is handed this activity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;

public class FriendsActivity extends BaseActivity
{
    Context context;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_friends);
        this.context = this;
        setToolbarTitle("蜜题交流群");
        ((ImageView)findViewById(R.id.friends_qq)).setOnClickListener(new QqServiceClickListener(this));
        ((ImageView)findViewById(R.id.friends_wechat)).setOnClickListener(new InviteWeChatClickListener(this));
        ((ImageView)findViewById(R.id.friends_weibo)).setOnClickListener(new WeiboClickListener(this));
    }
}
