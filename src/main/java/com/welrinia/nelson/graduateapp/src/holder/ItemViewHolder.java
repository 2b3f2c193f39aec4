/*
 * Looks up the title, content, type, time, date, icon, container and action views of a generic
 * list row once, keeping them in public fields for reuse.
 */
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

    /**
     * An id absent from the view leaves its field null, and typeText is taken from
     * R.id.reply_area, which must be a TextView in the row's layout or the cast throws.
     */
    public ItemViewHolder(View view) {
        titleText = (TextView) view.findViewById(R.id.comment_item_title);
        timeText = (TextView) view.findViewById(R.id.time);
        dateText = (TextView) view.findViewById(R.id.comment_name);
        iconImage = (ImageView) view.findViewById(R.id.comment_avatar);
        typeText = (TextView) view.findViewById(R.id.reply_area);
        container = (LinearLayout) view.findViewById(R.id.comment_item_container);
        contentText = (TextView) view.findViewById(R.id.comment_item_content);
        actionText = (TextView) view.findViewById(R.id.comment_item_action);
    }
}
