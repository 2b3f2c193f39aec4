package com.welrinia.nelson.graduateapp.src.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;

/**
 * 列表项通用的 holder
 */
public class ItemViewHolder {

    public TextView titleText;
    public TextView contentText;
    public TextView typeText;
    public TextView timeText;
    public TextView dateText;
    public ImageView iconImage;

    public LinearLayout container;
    public TextView actionText;

    public ItemViewHolder(View view) {
        titleText = (TextView) view.findViewById(2131296886);
        timeText = (TextView) view.findViewById(R.id.time);
        dateText = (TextView) view.findViewById(2131296898);
        iconImage = (ImageView) view.findViewById(2131296605);
        typeText = (TextView) view.findViewById(2131296966);
        container = (LinearLayout) view.findViewById(2131297142);
        contentText = (TextView) view.findViewById(2131296812);
        actionText = (TextView) view.findViewById(2131297141);
    }
}
