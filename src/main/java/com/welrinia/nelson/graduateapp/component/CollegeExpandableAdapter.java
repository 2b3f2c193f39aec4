/*
 * Feeds an expandable list with province groups of colleges read once from the app data cache.
 * Each college row shows its name and set count, progress text and bar, a selection check and a
 * dot. The mode passed in is stored for CollegeItemClickListener, which decides where a tap leads.
 * selectedCollege is written here when a bound row has is_last equal to resultOne, and by the
 * listener when the user picks a row, so the listener can clear the previous pick. Rows are
 * recycled through holder tags, so each bind resets what it shows.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CollegeBean;
import com.welrinia.nelson.graduateapp.bean.CollegeFatherBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

import java.util.List;

/**
 * CollegeExpandableAdapter
 * 院校列表适配器
 */

public class CollegeExpandableAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * Starts as questionTypeTwo, but the constructor overwrites it with the mode passed in;
     * CollegeItemClickListener reads it to choose what a tap opens.
     */
    int modeType = AppConstants.questionTypeTwo;
    /**
     * Last college seen with is_last equal to resultOne, either while binding or from a click; it
     * reflects only the rows bound so far.
     */
    CollegeBean selectedCollege;
    private List<CollegeFatherBean> colleges;
    private LayoutInflater inflater;
    /**
     * Group count fixed at construction from the list size; it stays 0 when the cache returns
     * null.
     */
    private int groupCount = 0;

    /**
     * 构造函数
     *
     * @param context
     */
    public CollegeExpandableAdapter(Context context, int mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Read once from the singleton cache; the adapter never asks again.
        colleges = AppDataCache.getInstance().getCollegeFathers();
        this.modeType = mode;
        if (colleges != null)
            groupCount = colleges.size();
    }

    /**
     * Returns null for a missing or empty list or any position past the end, for example
     * childPosition 5 in a group of 5 colleges.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // 首先检查数组
        if (colleges == null)
            return null;
        if (groupCount == 0)
            return null;
        if (groupPosition > groupCount - 1)
            return null;

        // 若数组非空
        CollegeFatherBean group = colleges.get(groupPosition);

        List<CollegeBean> children = group.getList();
        if (children == null)
            return null;
        int childCount = children.size();
        if (childCount == 0)
            return null;

        if (childPosition > childCount - 1)
            return null;

        CollegeBean child = children.get(childPosition);
        return child;
    }

    /**
     * Ids are plain positions, and hasStableIds reports them as stable.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        CollegeChildHolder childHolder = null;
        // Inflates item_college_child only when no recycled view is given, caching its five
        // subviews in a holder tag for later binds.
        if (convertView == null) {
            childHolder = new CollegeChildHolder();
            convertView = inflater.inflate(R.layout.item_college_child, null); //导入分类
            childHolder.progressText =
                    (TextView) convertView.findViewById(R.id.child_progress_text);
            childHolder.nameView =
                    (TextView) convertView.findViewById(R.id.child_name);
            childHolder.checkView =
                    (TextView) convertView.findViewById(R.id.child_check);
            childHolder.iconView =
                    (ImageView) convertView.findViewById(R.id.child_icon);
            childHolder.progressBar =
                    (ProgressBar) convertView.findViewById(R.id.child_progress_bar);
            convertView.setTag(childHolder);
        } else {
            childHolder = (CollegeChildHolder) convertView.getTag();
        }
        // 非空判断
        if (groupCount == 0)
            return convertView;
        CollegeFatherBean group = colleges.get(groupPosition);
        if (group == null)
            return convertView;
        List<CollegeBean> children = group.getList();
        if (children == null)
            return convertView;
        // An out-of-range child position returns the row unbound instead of throwing from
        // List.get.
        if (childPosition >= children.size())
            return convertView;
        CollegeBean child = children.get(childPosition);
        if (child == null)
            return convertView;

        // 填充数据
        childHolder.nameView.setText(child.getColl_name() + "(" + child.getSort() + "套)");
        // The name line is set just before this as the name plus the sort count in brackets, e.g.
        // sort 5 shows "(5套)". Progress reads the prefix string and then done/total, so 12 done of
        // 40 gives prefix + "12/40".
        String progress = context.getString(R.string.college_progress_prefix) + child.getUser_done_total() + "/" + child.getQuestion_total();
        // getPercent is treated as a fraction: 0.375 becomes 37.5, which rounds to 38 for the bar.
        int percentage = (int) Math.round(child.getPercent() * 100.0);
        // Logged-out users see the logged-out string and an empty bar; this overrides both values
        // computed above.
        if (!UserDataManager.getInstance().isLoggedIn()) {
            progress = context.getString(R.string.college_progress_logged_out);
            // 未登录
            percentage = 0;
        }
        childHolder.progressText.setText(progress);
        childHolder.progressBar.setProgress(percentage);
        // Hidden first, because the row may be recycled. A marked child shows the check and also
        // becomes selectedCollege, which lets a later click clear its flag.
        childHolder.checkView.setVisibility(View.GONE);
        if (child.getIs_last() == AppConstants.resultOne) {
            selectedCollege = child;
            childHolder.checkView.setVisibility(View.VISIBLE);
        }

        // The dot follows the cached exam learn type on each bind; values other than resultNone
        // and resultOne leave the recycled background as it was.
        final int categoryTotal = AppDataCache.getInstance().getExamLearnType();
        // 调整小红点
        if (categoryTotal == AppConstants.resultNone) {
            childHolder.iconView.setBackgroundResource(R.drawable.category_dot_off);
        } else if (categoryTotal == AppConstants.resultOne) {
            childHolder.iconView.setBackgroundResource(R.drawable.category_dot_on);
        }
        // 设置点击
        convertView.setOnClickListener(new CollegeItemClickListener(this, child));
        return convertView;
    }

    /**
     * Returns 0 for a missing or empty list, a group index past the end, or a group with no child
     * list.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (colleges == null)
            return 0;
        if (groupCount == 0)
            return 0;
        if (groupPosition > groupCount - 1)
            return 0;

        CollegeFatherBean group = colleges.get(groupPosition);
        List<CollegeBean> children = group.getList();
        if (children == null)
            return 0;
        return children.size();
    }

    /**
     * Checks only for a missing or empty list; the index goes straight to List.get.
     */
    @Override
    public Object getGroup(int groupPosition) {
        if (colleges == null)
            return null;
        if (groupCount == 0)
            return null;
        return colleges.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupCount;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Reuses item_expand_group rows through a holder tag and titles each group with its province;
     * a null group keeps the recycled title.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CollegeGroupHolder collegeHolder;
        if (convertView == null) {
            collegeHolder = new CollegeGroupHolder();
            convertView = inflater.inflate(R.layout.item_expand_group, null); //导入分类
            collegeHolder.titleView =
                    (TextView) convertView.findViewById(R.id.group_title);
            convertView.setTag(collegeHolder);
        } else {
            collegeHolder = (CollegeGroupHolder) convertView.getTag();
        }
        // 非空判断
        if (colleges == null)
            return convertView;
        CollegeFatherBean group = colleges.get(groupPosition);
        if (group != null)
            collegeHolder.titleView.setText(group.getProvince());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Keeps a college row's subviews so recycled rows are rebound without lookups.
     */
    private class CollegeChildHolder {
        public TextView progressText, nameView, checkView;
        public ImageView iconView;
        public ProgressBar progressBar;
    }

    private class CollegeGroupHolder {
        TextView titleView;
    }
}
