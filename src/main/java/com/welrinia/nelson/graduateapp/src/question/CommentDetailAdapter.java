/*
 * List adapter that reads comment rows straight from its CommentDetailActivity: items supplies
 * each CommentInfo, itemTypes supplies a parallel type per position, and bitmapCache supplies head
 * photos keyed by image URL. getView reuses one row layout and one ExpandableItemViewHolder for
 * both kinds of row and hands binding back to the activity's bindReplyView or bindCommentView.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.comment.api.CommentInfo;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.src.holder.ExpandableItemViewHolder;

class CommentDetailAdapter extends BaseAdapter {
    final CommentDetailActivity activity;
    /**
     * 构造函数
     * @param activity 评论详情活动，用于获取评论数据和缓存
     */
    CommentDetailAdapter(CommentDetailActivity activity) {
        this.activity = activity;
    }
    /**
     * 获取项总数
     * @return 项数
     */
    @Override
    public int getCount() {
        // Read from the activity's list on each call, so the count follows whatever that list
        // holds when the ListView asks.
        return this.activity.items.size();
    }
    /**
     * 获取指定位置的项
     * @param position 项位置
     * @return 项对象
     */
    @Override
    public Object getItem(int position) {
        return this.activity.items.get(position);
    }
    /**
     * 获取项ID
     * @param position 项位置
     * @return 项ID
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so an ID does not stay tied to a particular comment once
        // the list changes.
        return position;
    }

    /**
     * 获取指定位置的视图，复用回收视图并绑定评论或回复数据
     * @param position 项位置
     * @param convertView 回收视图
     * @param parent 视图所属的父视图
     * @return 绑定数据的视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position past the end of items returns convertView as it was given, which may be null.
        if (position < this.activity.items.size()) {
            try {
                CommentInfo cInfo = this.activity.items.get(position);
                // itemTypes is indexed by the same position, so it must hold at least as many
                // entries as items.
                Bitmap headPhoto = this.activity.bitmapCache.get(cInfo.getOperatorHeadimgurl());
                // Type 0 binds as a reply; any other value binds as a top-level comment.
                int itemType = this.activity.itemTypes.get(position);
                ExpandableItemViewHolder tavh;
                // A fresh row gets a new holder, and a recycled row gets back the holder stored in
                // its tag on an earlier call.
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.activity).inflate(R.layout.app_item_comment_list_item_view, (ViewGroup) null);
                    tavh = new ExpandableItemViewHolder(convertView);
                } else {
                    tavh = (ExpandableItemViewHolder) convertView.getTag();
                }
                if (0 == itemType) {
                    this.activity.bindReplyView(position, cInfo, headPhoto, tavh);
                } else {
                    this.activity.bindCommentView(position, cInfo, headPhoto, tavh);
                }
                // The holder is stored after binding so it is there the next time this view is
                // recycled.
                convertView.setTag(tavh);
            } catch (Throwable e) {
                e.printStackTrace();

            }
        }
        // If anything above throws, the error is printed and the row is returned as far as it got,
        // possibly unbound.
        return convertView;
    }
}
