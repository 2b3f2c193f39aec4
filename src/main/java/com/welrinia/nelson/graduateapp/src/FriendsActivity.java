package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.welrinia.nelson.graduateapp.BaseActivity;

/**
 * Static page whose three icons each open a separate channel through their own click listeners.
 */
public class FriendsActivity extends BaseActivity
{
    Context context;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(2131492920);
        this.context = this;
        setToolbarTitle("蜜题交流群");
        ((ImageView)findViewById(2131296649)).setOnClickListener(new QqServiceClickListener(this));
        ((ImageView)findViewById(2131297436)).setOnClickListener(new InviteWeChatClickListener(this));
        ((ImageView)findViewById(2131296650)).setOnClickListener(new WeiboClickListener(this));
    }
}
