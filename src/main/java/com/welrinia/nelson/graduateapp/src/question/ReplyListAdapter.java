/*
 * Binds the reply list of the reply-detail screen from the activity's items list and bitmapCache.
 * Each row shows an avatar, a nickname with an official label, the time, text that can expand, the
 * like state and count, and a divider chosen by whether the reply has children. Clicks on the
 * reply button and on the row container go to the activity, which tells rows apart by the position
 * stored in each view's tag.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.comment.api.CommentInfo;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.src.holder.ModeViewHolder;

/**
 * 回复列表适配器
 *
 */
class ReplyListAdapter extends BaseAdapter {
    final CommentReplyDetailActivity activity;
    ReplyListAdapter(CommentReplyDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position past the end of items returns convertView as given, without binding it.
        if(position < this.activity.items.size()){
            // Any error while binding is printed and the view is returned as it stands, so getView
            // does not throw.
            try{
                CommentInfo comment = this.activity.items.get(position);
                // The avatar comes only from the cache. A missing entry shows the default avatar.
                Bitmap commentImg = this.activity.bitmapCache.get(comment.getOperatorHeadimgurl());
                ModeViewHolder holder;
                if(convertView == null) {
                    convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_comment_reply, null);
                    holder = new ModeViewHolder(convertView, 1);
                }else{
                    // A recycled view must carry the ModeViewHolder stored at the end of this
                    // method.
                    holder = (ModeViewHolder)convertView.getTag();
                }

                if(commentImg != null){
                    holder.iconImage.setImageBitmap(commentImg);
                } else {
                    holder.iconImage.setImageResource(R.mipmap.default_icon_avatar);
                }
                // An isOfficial value of 1 appends the official-reply label and uses
                // color_blue_4f; any other value uses txt_primary.
                if(1 == comment.getIsOfficial()){
                    holder.dateText.setText(comment.getOperatorNickname() + "(官方回复)");
                    holder.dateText.setTextColor(this.activity.getResources().getColor(R.color.color_blue_4f));
                }else{
                    holder.dateText.setText(comment.getOperatorNickname());
                    holder.dateText.setTextColor(this.activity.getResources().getColor(R.color.txt_primary));
                }
                holder.timeText.setText(comment.getCreateTime());

                holder.contentText.setTag(position);
                if(null != comment.getAt() && !"".equals(comment.getAt())) {
                    // The span runs from index 2 to 3 plus the length of at, which covers the @
                    // and the name: for at "Li" the text starts 回复@Li: and characters 2 to 4 are
                    // colored.
                    SpannableString spannableString = new SpannableString("回复@" + comment.getAt() + ":" + comment.getContent());
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5481EA"))
                            , 2, 3 + comment.getAt().length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Passing expandStates and the position lets the view restore this row's saved
                    // expanded state.
                    holder.contentText.updateForRecyclerView(spannableString, this.activity.expandStates, position);
                }else{
                    holder.contentText.updateForRecyclerView(comment.getContent(), this.activity.expandStates, position);
                }
                // A new listener is set on every bind so that the recorded position follows the
                // row now shown, not the one the view held before.
                holder.contentText.setOnExpandStateChangeListener(new ReplyExpandStateListener(this, position));

                // 回复的监听
                holder.titleText.setOnClickListener(this.activity);
                // The reply button shares the activity as its click handler, which reads the row
                // from this tag.
                holder.titleText.setTag(position);
                // An isUp value of 1 shows the solid like icon; anything else shows the outline
                // icon.
                if(1 == comment.getIsUp()) {
                    holder.arrowImage.setImageResource(R.drawable.ic_like_solid);
                }else{
                    holder.arrowImage.setImageResource(R.drawable.ic_like);
                }
                holder.titleText.setVisibility(View.VISIBLE);
                // A count of zero or less shows the 赞 label instead of a number.
                if(comment.getUp() > 0){
                    holder.typeText.setText(comment.getUp() + "");
                }else{
                    holder.typeText.setText("赞");
                }
                //是否有回复，显示分割线
                if(comment.getChildCount() > 0){
                    // Replies with children show the bottom divider and hide the top one; all
                    // others do the reverse.
                    holder.dividerBottom.setVisibility(View.VISIBLE);
                    holder.dividerTop.setVisibility(View.GONE);
                }else{
                    holder.dividerTop.setVisibility(View.VISIBLE);
                    holder.dividerBottom.setVisibility(View.GONE);
                }

                //子项点击点赞事件
                holder.container.setOnClickListener(this.activity);
                // This tag matches the one on the reply button, so the activity's click handler
                // can find the row from either view.
                holder.container.setTag(position);

                // Storing the holder is what lets the recycled-view branch above cast the tag
                // back.
                convertView.setTag(holder);
            }catch (Throwable ex){
                ex.printStackTrace();
            }
        }

        return convertView;
    }
}
