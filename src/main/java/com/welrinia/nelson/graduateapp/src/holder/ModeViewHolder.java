/*
 * Binds a row's views according to a mode: every mode gets the title, -1 stops there, any other
 * mode also binds the icon, texts, expandable content, container and arrow, and mode 1 adds the
 * two dividers.
 */
package com.welrinia.nelson.graduateapp.src.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;

import com.dorvavan.ui.widget.ExpandableTextView;

public class ModeViewHolder {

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
     * Fields the mode skips stay null, so code reading them must check mode first; e.g. with mode
     * 0 dividerTop is null, and with -1 every view field except titleText is.
     */
    public ModeViewHolder(View view, int mode) {
        titleText = (TextView) view.findViewById(R.id.menu_comment_key);
        // 模式为 -1 时只绑定标题
        if (-1 != mode) {
            iconImage = (ImageView) view.findViewById(R.id.comment_avatar);
            dateText = (TextView) view.findViewById(R.id.comment_name);
            timeText = (TextView) view.findViewById(R.id.time);
            contentText = (ExpandableTextView) view.findViewById(R.id.mode_content);
            typeText = (TextView) view.findViewById(R.id.mode_like_count);
            container = (LinearLayout) view.findViewById(R.id.menu_comment_option);
            arrowImage = (ImageView) view.findViewById(R.id.mode_like_icon);
            // 模式为 1 时额外绑定分割线
            if (1 == mode) {
                dividerTop = view.findViewById(R.id.divider_top);
                dividerBottom = view.findViewById(R.id.divider_bottom);
            }
        }
        this.mode = mode;
    }
}
