package com.welrinia.nelson.graduateapp.src.holder;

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
     * Not set by the constructor, so it stays 0 until the caller assigns it.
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
     * Binds two blocks from one row, the question block and the note block, each with its own ids;
     * a layout without the note block leaves the note fields null.
     */
    public ExpandableItemViewHolder(View convertView) {
        container = (LinearLayout) convertView.findViewById(2131297069);
        iconImage = (ImageView) convertView.findViewById(2131297076);
        titleText = (TextView) convertView.findViewById(2131297071);
        dateText = (TextView) convertView.findViewById(2131297077);
        timeText =  (TextView) convertView.findViewById(2131297079);
        contentText = (ExpandableTextView) convertView.findViewById(2131297070);

        typeText = (TextView) convertView.findViewById(2131297072);
        answerLayout = (LinearLayout) convertView.findViewById(2131297074);
        answerArrow = (ImageView) convertView.findViewById(2131297073);
        dividerTop =  convertView.findViewById(2131297075);
        dividerBottom = convertView.findViewById(2131297078);

        noteContainer = (LinearLayout) convertView.findViewById(2131296966);
        noteIcon  = (ImageView)convertView.findViewById(2131296972);
        noteTitle = (TextView) convertView.findViewById(2131296968);
        noteDate = (TextView) convertView.findViewById(2131296973);
        noteContent = (ExpandableTextView) convertView.findViewById(2131296967);
        noteTime = (TextView) convertView.findViewById(2131296969);
        noteActions = (LinearLayout) convertView.findViewById(2131296971);
        noteArrow = (ImageView) convertView.findViewById(2131296970);
    }
}
