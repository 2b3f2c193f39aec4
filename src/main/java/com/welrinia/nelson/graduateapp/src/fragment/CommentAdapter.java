/*
 * Builds the rows of the comment list from the owning CommentFragment's shared state: displayItems
 * gives each row's CommentInfo, itemTypes picks its layout, bitmapCache gives avatars and
 * selectedItems holds expand states. Each row is inflated fresh and wrapped in a ModeViewHolder.
 * Title and container clicks go to the fragment, with the row position stored as the view tag.
 * Expand changes flow back to the fragment through ExpandStateCallback.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.comment.api.CommentInfo;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.src.holder.ModeViewHolder;

// 评论列表的适配器：管理展示列表的数据显示
class CommentAdapter extends BaseAdapter
{
    final CommentFragment owner;

    CommentAdapter(CommentFragment commentFragment)
    {
        owner = commentFragment;
    }

    @Override
    public int getCount()
    {
        // getView indexes itemTypes with these same positions, so itemTypes must hold at least as
        // many entries as displayItems.
        return owner.displayItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return owner.displayItems.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an id names a slot, not a particular comment.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // For a position past the end of displayItems, the passed convertView is returned
        // unchanged.
        if (position < owner.displayItems.size())
        {
            try
            {
                CommentInfo commentInfo = owner.displayItems.get(position);
                // The avatar is looked up by the comment's image URL and is null until
                // BitmapLoadTask has cached it.
                Bitmap head = owner.bitmapCache.get(commentInfo.getOperatorHeadimgurl());
                int typeId = owner.itemTypes.get(position);
                // Type 1 uses the lowest layout, type 0 the divider layout, and any other value,
                // such as -1, the header layout.
                if (1 == typeId)
                {
                    // The recycled view is never reused; every call inflates a new view.
                    convertView = LayoutInflater.from(owner.hostActivity).inflate(R.layout.list_comment_lowest_layout, null);
                }
                else if (typeId == 0)
                {
                    convertView = LayoutInflater.from(owner.hostActivity).inflate(R.layout.list_comment_divider_layout, null);
                }
                else
                {
                    convertView = LayoutInflater.from(owner.hostActivity).inflate(R.layout.list_comment_header_layout, null);
                }

                // The holder is built with the type so that it binds to the views of the layout
                // just inflated.
                ModeViewHolder modelHolder = new ModeViewHolder(convertView, typeId);
                convertView.setTag(modelHolder);
                // Type -1 rows get only the title button; all other types get the full comment
                // binding.
                if (typeId != -1)   // 评论列表
                {
                    // Without a cached bitmap the layout's own image stays in place.
                    if (head != null)
                    {
                        modelHolder.iconImage.setImageBitmap(head);
                    }

                    // The nickname is shown in dateText; an official flag of 1 adds a suffix and a
                    // separate colour.
                    if (1 == commentInfo.getIsOfficial())
                    {
                        // 设置昵称
                        modelHolder.dateText.setText(commentInfo.getOperatorNickname() + "(官方回复)");
                        // 设置昵称颜色
                        modelHolder.dateText.setTextColor(owner.getResources().getColor(R.color.color_tab_indicate));
                    }
                    else
                    {
                        // 设置昵称
                        modelHolder.dateText.setText(commentInfo.getOperatorNickname());
                        // 设置昵称颜色
                        modelHolder.dateText.setTextColor(owner.getResources().getColor(R.color.text_failed_color));
                    }

                    if (1 == typeId)
                    {
                        modelHolder.timeText.setText(commentInfo.getCreateTime());
                    }

                    // 文字内容显示
                    modelHolder.contentText.setTag(position);
                    // The shared selectedItems map and the position are passed with the text, so
                    // the view can see the expand state ExpandStateCallback recorded for this row.
                    modelHolder.contentText.setText(commentInfo.getContent(), owner.selectedItems, position);
                    // 监听文本的展开收起
                    modelHolder.contentText.setOnExpandStateChangeListener(new ExpandStateCallback(this, position));

                    // 绑定点击监听
                    modelHolder.titleText.setOnClickListener(owner);
                    // The position tag tells the click handler which row was tapped.
                    modelHolder.titleText.setTag(position);
                    // In a divider row the title shows only when the item above has more than one
                    // child; for example, a child count of 3 shows it and 1 hides it.
                    if (typeId == 0)
                    {
                        int index = position;

                        // 上一条评论的子评论数大于1时显示，否则隐藏
                        CommentInfo cmt = owner.displayItems.get(index - 1);
                        if (cmt.getChildCount() > 1)
                        {
                            modelHolder.titleText.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            modelHolder.titleText.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        modelHolder.titleText.setVisibility(View.VISIBLE);
                    }

                    // 设置赞数
                    if (commentInfo.getUp() > 0)
                    {
                        // A positive like count is shown as a number; zero shows the fixed label
                        // instead.
                        modelHolder.typeText.setText("" + commentInfo.getUp());
                    }
                    else
                    {
                        modelHolder.typeText.setText("赞");
                    }

                    if (1 == typeId)
                    {
                        // 有子评论时显示底部分割线，否则显示顶部分割线
                        if (commentInfo.getChildCount() > 0)
                        {
                            modelHolder.dividerBottom.setVisibility(View.VISIBLE);
                            modelHolder.dividerTop.setVisibility(View.GONE);
                        }
                        else
                        {
                            modelHolder.dividerTop.setVisibility(View.VISIBLE);
                            modelHolder.dividerBottom.setVisibility(View.GONE);
                        }
                    }

                    // 绑定点击监听
                    modelHolder.container.setOnClickListener(owner);
                    modelHolder.container.setTag(position);

                    // The like icon follows getIsUp, which CommentLikeTask flips after a
                    // successful request.
                    if (1 == commentInfo.getIsUp())
                    {
                        modelHolder.arrowImage.setImageResource(R.mipmap.ic_comment_like_on);
                    }
                    else
                    {
                        modelHolder.arrowImage.setImageResource(R.mipmap.ic_comment_like_off);
                    }
                }
                else
                {
                    // 仅显示并绑定标题按钮
                    modelHolder.titleText.setVisibility(View.VISIBLE);
                    modelHolder.titleText.setOnClickListener(owner);
                    modelHolder.titleText.setTag(position);
                }
            }
            catch (Throwable e)
            {
                // Any failure while binding is printed, and the partly bound view is still
                // returned.
                e.printStackTrace();
            }
        }

        return convertView;
    }
}
