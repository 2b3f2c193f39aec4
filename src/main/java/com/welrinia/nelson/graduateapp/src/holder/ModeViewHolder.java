package com.welrinia.nelson.graduateapp.src.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;

import com.dorvavan.ui.widget.ExpandableTextView;

public class ModeViewHolder {

    /**
     * The mode this holder was built with; callers can check it to know which fields may still be
     * null.
     */
    public int mode;

    public LinearLayout container;
    public ImageView iconImage;
    public TextView titleText;
    public TextView dateText;
    public TextView timeText;
    public ExpandableTextView contentText;
    public TextView typeText;

    public ImageView arrowImage;
    public View dividerTop;
    public View dividerBottom;

    /**
     * With mode -1 only titleText is bound. With mode 1 every field is bound. With any other mode
     * everything except the two dividers is bound.
     */
    public ModeViewHolder(View view, int mode) {
        titleText = (TextView) view.findViewById(2131296472);
        // 模式为 -1 时只绑定标题
        if (-1 != mode) {
            iconImage = (ImageView) view.findViewById(2131296605);
            dateText = (TextView) view.findViewById(2131296898);
            timeText = (TextView) view.findViewById(R.id.time);
            contentText = (ExpandableTextView) view.findViewById(2131296471);
            typeText = (TextView) view.findViewById(2131296475);
            container = (LinearLayout) view.findViewById(2131296477);
            arrowImage = (ImageView) view.findViewById(2131296476);
            // 模式为 1 时额外绑定分割线
            if (1 == mode) {
                dividerTop = view.findViewById(2131297075);
                dividerBottom = view.findViewById(2131297078);
            }
        }
        // Stored after binding so the value always matches the set of fields that were looked up.
        this.mode = mode;
    }
}
