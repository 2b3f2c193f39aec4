/*
 * Shows the same cached mark-error groups as MarkErrorListAdapter in an ExpandableListView, but
 * read-only. Child rows get no click listener, and each group header shows its total question
 * count. The father list and groupCount are taken from AppDataCache once, in the constructor.
 * Header icons follow only the expanded state, and the stored mode has no effect on what is drawn.
 * getChildView records the father and child it last bound in selectedFather and selectedChild.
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
import com.welrinia.nelson.graduateapp.bean.MarkErrorChildBean;
import com.welrinia.nelson.graduateapp.bean.MarkErrorFatherBean;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;

import java.util.List;

/**
 *
 * ExpandableListView适配器。
 */
public class MarkErrorSimpleAdapter extends BaseExpandableListAdapter {
    private Context context;

    private LayoutInflater inflater;
    private List<MarkErrorFatherBean> fathers;
    private int groupCount = 0;

    private int mode = 0;
    /**
     * Holds whichever child getChildView bound most recently, not a user choice, and it changes
     * with every rebind.
     */
    private MarkErrorChildBean selectedChild;

    /**
     * Likewise holds the father of the last bound child row, and is overwritten even when that
     * bind stops early.
     */
    private MarkErrorFatherBean selectedFather;


    public MarkErrorSimpleAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        inflater =LayoutInflater.from(context);
        fathers = AppDataCache.getInstance().getMarkErrorFathers();

        if (fathers != null) {
            // groupCount stays 0 when the cache returned null, and the other methods rely on that
            // to guard access to fathers.
            groupCount = fathers.size();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {



        if (fathers == null) {
            return null;
        }

        // Continues only for groupPosition < groupCount; e.g. with 4 groups, position 4 returns
        // null.
        if(groupCount != 0 && groupPosition <= groupCount -1) {

        }else {
            return null;
        }

        List<MarkErrorChildBean> childs = fathers.get(groupPosition).getList();

        if (childs == null) {
            return null;
        }


        // The same applies to children: with 5 children, childPosition 5 returns null.
        if(childs.size() != 0 && childPosition <= childs.size() - 1) {

        }else {
            return null;
        }


        return childs.get(childPosition);
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.item_mah_list_child, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_mah_item);
            holder.countText = (TextView) convertView.findViewById(R.id.item_mah_count);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_mah_icon);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // groupCount is 0 whenever fathers is null, so fathers is non-null past this point.
        if(groupCount == 0) {
            return convertView;
        }



        // Assigned before the null check, so a null group leaves selectedFather null.
        selectedFather = fathers.get(groupPosition);
        if(selectedFather == null) {
            return convertView;
        }



        List<MarkErrorChildBean> childs =selectedFather.getList();
        if(childs == null) {
            return convertView;
        }



        // The same holds here: a null child is stored in selectedChild before the method returns.
        selectedChild = childs.get(childPosition);
        if(selectedChild == null) {
            return convertView;
        }




        holder.titleText.setText(selectedChild.getTitle());

        // The total gets the question suffix, e.g. total 7 gives "7题".
        holder.countText.setText(selectedChild.getTotal()+"题");


        // No click listener is attached, so tapping a child starts no query from this adapter.
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {


        if (fathers == null) {
            return 0;
        }

        if(groupCount != 0 && groupPosition <= groupCount -1) {

        }else {
            return 0;
        }



        List<MarkErrorChildBean> childs = fathers.get(groupPosition).getList();

        if (childs == null) {
            return 0;
        }


        // Empty and null lists both give 0.
        if(childs.size() != 0) {

        }else {
            return 0;
        }




        return childs.size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        if (fathers == null) {
            return null;
        }
        // Checks only that groups exist, not that groupPosition is in range.
        if(groupCount != 0) {

        }else {
            return null;
        }

        return fathers.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupCount;
    }




    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.item_mah_list_group, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_mah_father);
            holder.countText = (TextView) convertView.findViewById(R.id.item_mah_ques_count);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_mah_down);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if(fathers == null) {
            return convertView;
        }

        MarkErrorFatherBean subInfo = fathers.get(groupPosition);

        if (subInfo != null) {
            // The header count reads, for example, "共25题" for a group whose total is 25.
            holder.countText.setText("共"+subInfo.getTotal()+"题");
            holder.titleText.setText(subInfo.getTitle());
        }

        // There is no mode check here: the arrow always follows the expanded state, unlike the
        // forward icon in MarkErrorListAdapter.
        if (isExpanded) {
            holder.icon.setBackgroundResource(R.drawable.ic_arrow_up_white_24dp);
        }
        else {
            holder.icon.setBackgroundResource(R.drawable.ic_arrow_down_white_24dp);
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }














    /**
     * Holds a row's views so that recycled rows skip findViewById; icon is never set in the binds.
     */
    private class ChildViewHolder {
        TextView titleText;
        TextView countText;
        ImageView icon;
    }

    private class GroupViewHolder {
        TextView titleText;
        TextView countText;
        ImageView icon;
    }

}
