/*
 * Feeds an expandable list with category groups and their child categories, read once from the app
 * data cache when the adapter is built. Group rows show each group's class name. Child rows show
 * the category name, a check mark when the child's is_last flag equals resultOne, and a dot icon
 * whose state follows the cached practice learn type. A child row that binds fully gets a
 * CategoryItemClickListener holding this adapter and its child. Row views are recycled through
 * holder objects kept as view tags, so each bind has to set or reset every view it touches.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CategoryBean;
import com.welrinia.nelson.graduateapp.bean.CategoryFatherBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;

import java.util.List;

/**
 * CategoryExpandableAdapter
 * 分类列表适配器
 */

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {
    Context context;
    private List<CategoryFatherBean> categories;
    private LayoutInflater inflater;
    /**
     * Number of groups, taken once from the list size in the constructor and not recomputed by any
     * method here; it stays 0 when the cache returns null.
     */
    private int groupCount = 0;

    /**
     * 构造函数
     *
     * @param context
     */
    public CategoryExpandableAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Read once from the singleton cache; the adapter never asks the cache again, so a
        // different list needs a new adapter.
        categories = AppDataCache.getInstance().getCategoryFathers();
        if (categories != null)
            groupCount = categories.size();
    }

    /**
     * Returns null rather than throwing when the list is missing or empty, the group index is past
     * the end, or the group's child list is missing, empty or too short. Example: a group with 3
     * children returns null for childPosition 3, since 3 > 3 - 1.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // 首先检查数组
        if (categories == null)
            return null;
        if (groupCount == 0)
            return null;
        if (groupPosition > groupCount - 1)
            return null;

        // 若数组非空
        CategoryFatherBean group = categories.get(groupPosition);

        List<CategoryBean> children = group.getList();
        if (children == null)
            return null;
        int childCount = children.size();
        if (childCount == 0)
            return null;

        if (childPosition > childCount - 1)
            return null;

        CategoryBean child = children.get(childPosition);
        return child;
    }

    /**
     * Ids are plain positions, and hasStableIds reports them as stable.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Builds or reuses a child row, fills it from the child at the given positions, and attaches a
     * click listener for that child; any failed check returns the row as the recycler handed it
     * over.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        CategoryChildHolder childHolder = null;
        // Inflates item_category_child only when no recycled view is offered, and caches its three
        // subviews in a holder tag so later binds skip findViewById.
        if (convertView == null) {
            childHolder = new CategoryChildHolder();
            convertView = inflater.inflate(R.layout.item_category_child, null);
            childHolder.titleView =
                    (TextView) convertView.findViewById(R.id.child_name);
            childHolder.checkView =
                    (TextView) convertView.findViewById(R.id.child_check);
            childHolder.iconView =
                    (ImageView) convertView.findViewById(R.id.child_icon);
            convertView.setTag(childHolder);
        } else {
            childHolder = (CategoryChildHolder) convertView.getTag();
        }
        // 非空判断
        if (groupCount == 0)
            return convertView;
        CategoryFatherBean group = categories.get(groupPosition);
        if (group == null)
            return convertView;
        List<CategoryBean> children = group.getList();
        if (children == null)
            return convertView;
        CategoryBean child = children.get(childPosition);
        if (child == null)
            return convertView;
        // 填充数据
        if (child != null) {
            childHolder.titleView.setText(child.getCategory_name());
            // Hidden first and shown only for the marked child, because a recycled row may still
            // show the mark it had for a different child.
            childHolder.checkView.setVisibility(View.GONE);
            if (child.getIs_last() == AppConstants.resultOne)
                childHolder.checkView.setVisibility(View.VISIBLE);
        }
        // Read on every bind, so the dot follows the cache's current practice learn type; values
        // other than resultNone and resultOne leave the icon background as the recycled row had
        // it.
        final int hotWordTotal = AppDataCache.getInstance().getPracticeLearnType();
        // 调整小红点
        if (hotWordTotal == AppConstants.resultNone) {
            childHolder.iconView.setBackgroundResource(R.drawable.category_dot_off);
        } else if (hotWordTotal == AppConstants.resultOne) {
            childHolder.iconView.setBackgroundResource(R.drawable.category_dot_on);
        }
        // 设置点击
        convertView.setOnClickListener(new CategoryItemClickListener(this, child));
        return convertView;
    }

    /**
     * Returns 0 for a missing or empty list, a group index past the end, or a group with no child
     * list, so the list draws no children there.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (categories == null)
            return 0;
        if (groupCount == 0)
            return 0;
        if (groupPosition > groupCount - 1)
            return 0;

        CategoryFatherBean group = categories.get(groupPosition);
        List<CategoryBean> children = group.getList();
        if (children == null)
            return 0;
        return children.size();
    }

    /**
     * Checks only for a missing or empty list; the index goes straight to List.get.
     */
    @Override
    public Object getGroup(int groupPosition) {
        if (categories == null)
            return null;
        if (groupCount == 0)
            return null;
        return categories.get(groupPosition);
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
     * Reuses item_expand_group rows through a holder tag and sets the title from the group's class
     * name; a null group leaves the recycled title as it was.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CategoryGroupHolder categoryHolder;
        if (convertView == null) {
            categoryHolder = new CategoryGroupHolder();
            convertView = inflater.inflate(R.layout.item_expand_group, null); //导入分类
            categoryHolder.titleView =
                    (TextView) convertView.findViewById(R.id.group_title);
            convertView.setTag(categoryHolder);
        } else {
            categoryHolder = (CategoryGroupHolder) convertView.getTag();
        }
        // 非空判断
        if (categories == null)
            return convertView;
        CategoryFatherBean group = categories.get(groupPosition);
        if (group != null)
            categoryHolder.titleView.setText(group.getClass_name());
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
     * Keeps the child row's subviews so a recycled row is rebound without lookups; checkView is
     * the selection mark and iconView the dot.
     */
    private class CategoryChildHolder {
        public TextView titleView, checkView;
        public ImageView iconView;
    }

    private class CategoryGroupHolder {
        TextView titleView;
    }

}
