/*
 * Handles a tap that opens the note category popup: it turns the arrow icon up, inflates the popup
 * layout and hands it to the activity's showCategoryPopup, then builds a focusable popup, shows it
 * below the add-note button and stores it on the activity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.LayoutInflater;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.example.zhouwei.library.CustomPopWindow;

class NoteListClickListener implements View.OnClickListener {

    final NoteListActivity activity;

    NoteListClickListener(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.arrowView.setBackgroundResource(R.mipmap.arrow_green_up);

        // 初始化一个popwindow
        View contentView = LayoutInflater.from(activity.context).inflate(R.layout.float_note_category_layout, null);
        activity.showCategoryPopup(contentView);

        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(activity.context);
        // 设置popupWindow的布局界面和以及宽高信息
        builder.setView(contentView);
        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT values, so the popup is full width
        // and only as tall as its content.
        builder.size(-1, -2);

        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        builder.setOnDissmissListener(new PopupDismissListener(this));
        // 创建popupwindow对象
        CustomPopWindow popupWindow = builder.create();

        popupWindow.showAsDropDown(activity.addNoteButton, 0, 30);

        activity.expandableHelper = popupWindow;
    }
}
