/*
 * Caches the child views of one expandable list row in public fields, looked up once so later code
 * reads the fields directly. The constructor binds the main entry, with icon, title, date, time,
 * expandable content, type, answer area, arrow and dividers, and a separate note area with its own
 * icon, texts, expandable content and action row.
 */
package com.welrinia.nelson.graduateapp.src.holder;

import com.welrinia.nelson.graduateapp.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvavan.ui.widget.ExpandableTextView;

/**
 * 带可展开内容和笔记区域的列表项 holder
 */
public class ExpandableItemViewHolder {

    /**
     * Row index; the constructor never writes it, so it stays 0 until the caller sets it.
     */
    public int position;

    public LinearLayout container;
    public ImageView iconImage;
    public TextView titleText;
    public TextView dateText;
    public TextView timeText;
    public ExpandableTextView contentText;
    public TextView typeText;
    public LinearLayout answerLayout;
    public ImageView answerArrow;
    public View dividerTop;
    public View dividerBottom;

    public LinearLayout noteContainer;
    public ImageView noteIcon;
    public TextView noteTitle;
    public TextView noteDate;
    public ExpandableTextView noteContent;
    public TextView noteTime;
    public LinearLayout noteActions;
    public ImageView noteArrow;

    /**
     * findViewById returns null for an id missing from this row, and the cast then leaves the
     * field null; a view of another type throws ClassCastException.
     */
    public ExpandableItemViewHolder(View convertView) {
        container = (LinearLayout) convertView.findViewById(R.id.reply_row);
        iconImage = (ImageView) convertView.findViewById(R.id.reply_avatar);
        // Field names don't follow the ids: titleText reads R.id.action, dateText R.id.reply_name
        // and typeText R.id.reply_like_count, so match by id when editing the layout.
        titleText = (TextView) convertView.findViewById(R.id.action);
        dateText = (TextView) convertView.findViewById(R.id.reply_name);
        timeText =  (TextView) convertView.findViewById(R.id.reply_time);
        contentText = (ExpandableTextView) convertView.findViewById(R.id.reply_content);

        typeText = (TextView) convertView.findViewById(R.id.reply_like_count);
        answerLayout = (LinearLayout) convertView.findViewById(R.id.comment_reply_action);
        answerArrow = (ImageView) convertView.findViewById(R.id.reply_like_icon);
        dividerTop =  convertView.findViewById(R.id.divider_top);
        dividerBottom = convertView.findViewById(R.id.divider_bottom);

        noteContainer = (LinearLayout) convertView.findViewById(R.id.reply_area);
        noteIcon  = (ImageView)convertView.findViewById(R.id.note_avatar);
        noteTitle = (TextView) convertView.findViewById(R.id.reply);
        noteDate = (TextView) convertView.findViewById(R.id.note_name);
        noteContent = (ExpandableTextView) convertView.findViewById(R.id.note_content);
        noteTime = (TextView) convertView.findViewById(R.id.note_like_count);
        noteActions = (LinearLayout) convertView.findViewById(R.id.like);
        noteArrow = (ImageView) convertView.findViewById(R.id.note_like_icon);
    }
}
