/*
 * Adapts the comment list for the current category and tab. Every method reads commentCache under
 * the activity's currentKey, so changing currentKey and then notifying the adapter switches the
 * list shown. Rows reuse an ItemViewHolder stored in the view tag and take their avatars from
 * bitmapCache.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.src.holder.ItemViewHolder;

class CommentsListAdapter extends BaseAdapter {
    final CommentsActivity activity;
    CommentsListAdapter(CommentsActivity activity){
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // When no list is cached under currentKey the count is zero, so the list shows no rows
        // instead of failing.
        return (this.activity.commentCache.get(this.activity.currentKey) != null)?this.activity.commentCache.get(this.activity.currentKey).size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is cached for currentKey.
        return (this.activity.commentCache.get(this.activity.currentKey) != null)?this.activity.commentCache.get(this.activity.currentKey).get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // When the list is missing or the position is past its end, convertView is returned
        // untouched, which is null for a fresh row.
        if(this.activity.commentCache.get(this.activity.currentKey) != null
                && position < this.activity.commentCache.get(this.activity.currentKey).size()){
            // The key is read once so that every field below comes from the same list.
            String key = this.activity.currentKey;
            ItemViewHolder holder;
            // A recycled view must come from this adapter, because its tag is cast to
            // ItemViewHolder.
            if(convertView == null) {
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_comment, null);
                holder = new ItemViewHolder(convertView);
            }else{
                holder = (ItemViewHolder)convertView.getTag();
            }

            //标题
            holder.titleText.setText(this.activity.commentCache.get(key).get(position).getTitle());
            //头像
            Bitmap headImg = this.activity.bitmapCache.get(this.activity.commentCache.get(key).get(position).getOperatorHeadimgurl());
            // The avatar comes only from the cache. A miss shows the default avatar.
            if(headImg != null) {
                holder.iconImage.setImageBitmap(headImg);
            } else {
                holder.iconImage.setImageResource(R.mipmap.default_icon_avatar);
            }
            //更新人
            holder.typeText.setText(this.activity.commentCache.get(key).get(position).getOperatorNickname());
            //更新时间
            holder.timeText.setText(this.activity.commentCache.get(key).get(position).getCreateTime());
            //内容
            holder.contentText.setText(this.activity.commentCache.get(key).get(position).getContent());
            //更新类型
            holder.actionText.setText(this.activity.commentCache.get(key).get(position).getSource());

            // Storing the holder is what lets the recycled-view branch above cast the tag back.
            convertView.setTag(holder);
        }

        return convertView;
    }
}
