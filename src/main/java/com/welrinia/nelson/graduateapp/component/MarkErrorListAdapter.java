/*
 * Backs an ExpandableListView with the mark-error groups cached in AppDataCache, read once in the
 * constructor. Each father bean is a group, and the entries of its list are the children.
 * getChildView binds a child row and attaches a MarkErrorItemClickListener, whose tap calls
 * loadQuestions. That method sends a request whose response goes to AnswerLaunchCallback, which
 * opens the answer screen. The mode given at construction is shared by all three: it picks the
 * query identity here, the parser and activity in the callback, and the group icon in
 * getGroupView.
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
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;

import java.util.List;

/**
 *
 * ExpandableListView适配器。
 */
public class MarkErrorListAdapter extends BaseExpandableListAdapter {
    /**
     * Package-private so that AnswerLaunchCallback and MarkErrorItemClickListener can start
     * activities and show toasts with it.
     */
    Context context;

    private LayoutInflater inflater;
    private List<MarkErrorFatherBean> fathers;
    /**
     * Fixed at construction and stays 0 when the cache returned null, so groupCount > 0 implies
     * that fathers is non-null.
     */
    private int groupCount = 0;

    /**
     * Package-private, and read by AnswerLaunchCallback to choose the parser and the target
     * activity.
     */
    int mode = 0;


    public MarkErrorListAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        inflater =LayoutInflater.from(context);
        // Holds the list returned by the cache, and its size is copied into groupCount only here.
        fathers = AppDataCache.getInstance().getMarkErrorFathers();

        if (fathers != null) {
            groupCount = fathers.size();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {



        if (fathers == null) {
            return null;
        }

        // The then-branch is empty, so the method continues only if groupPosition < groupCount;
        // e.g. with 3 groups, position 3 returns null.
        if(groupCount != 0 && groupPosition <= groupCount -1) {

        }else {
            return null;
        }

        List<MarkErrorChildBean> childs = fathers.get(groupPosition).getList();

        if (childs == null) {
            return null;
        }


        // The same bound applies to the child: with 2 children, childPosition 2 returns null.
        if(childs.size() != 0 && childPosition <= childs.size() - 1) {

        }else {
            return null;
        }


        return childs.get(childPosition);
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ChildViewHolder holder;
        // Inflates the row and looks up its three views once, and later binds of a recycled row
        // reuse them from the tag.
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
        // groupCount is 0 whenever fathers is null, so fathers is non-null past this check.
        if(groupCount == 0) {
            return convertView;
        }



        MarkErrorFatherBean father = fathers.get(groupPosition);
        if(father == null) {
            return convertView;
        }



        List<MarkErrorChildBean> childs =father.getList();
        if(childs == null) {
            return convertView;
        }



        MarkErrorChildBean child = childs.get(childPosition);
        if(child == null) {
            return convertView;
        }




        holder.titleText.setText(child.getTitle());

        holder.countText.setText(child.getTotal()+"题");

        // A new listener is set on every bind, so a recycled row always refers to the father and
        // child it now shows.
        convertView.setOnClickListener(new MarkErrorItemClickListener(this, father, child));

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


        // An empty list and a null list both give 0.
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
        // Only emptiness is checked here, not whether groupPosition is in range.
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
        // Ids are simply the positions within the group and within the list.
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

        // This adapter always hides the per-group question count, unlike MarkErrorSimpleAdapter.
        holder.countText.setVisibility(View.GONE);


        MarkErrorFatherBean father = fathers.get(groupPosition);

        if (father != null) {
            holder.titleText.setText(father.getTitle());
        }


        // In modes stateError and stateRetry the forward icon is shown whether or not the
        // group is expanded.
        if(mode == AppConstants.stateError || mode == AppConstants.stateRetry) {
            holder.icon.setBackgroundResource(R.drawable.ic_forward_white_24dp);
        }else {
            if (isExpanded) {
                holder.icon.setBackgroundResource(R.drawable.ic_arrow_up_white_24dp);
            }
            else {
                holder.icon.setBackgroundResource(R.drawable.ic_arrow_down_white_24dp);
            }

        }



        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }






    void loadQuestions(int collegeId, int yearId, String title, String questionType) {
        // The default identity is the child id as text, e.g. yearId 12 becomes "12".
        String identity = yearId + "";
        //按日期查询时以子项标题作为标识
        if(mode == AppConstants.stateSuccess) {
            identity = questionType;
        }

        // The callback gets questionType as its label and title as its prefix, plus both ids for
        // the intent extras.
        ProgressObserver o = new ProgressObserver(
                new AnswerLaunchCallback(this, questionType, collegeId, yearId, title),
                context,
                true);

        // AnswerLaunchCallback reads the same mode field to pick its branch when the response
        // arrives.
        ApiRequests.queryByType(mode, identity, o);
    }










    /**
     * Holds the child row's views; icon is looked up but never set in getChildView.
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
