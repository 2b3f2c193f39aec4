/*
 * Switches the comments screen to the question type picked in the dropdown. It sets the title, and
 * when the type differs from categoryIndex it resets to tab 0 and either requests a page or shows
 * the cached data.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.view.View;
import android.widget.AdapterView;

import com.welrinia.nelson.graduateapp.util.ClickUtils;

/**
 * 显示下拉框中的选项
 *
 */
class CommentsSortItemClickListener implements AdapterView.OnItemClickListener {
    final CommentsActivity activity;

    CommentsSortItemClickListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A fast click returns before the dropdown is closed, which leaves it open.
        if(ClickUtils.isFastClick()){
            return;
        }

        //修改标题
        CommentsActivity.QuestionType questionType = this.activity.questionTypes.get(position);
        if (questionType != null) {
            this.activity.titleView.setText(questionType.getName() + "--评论");

            int categoryId = questionType.getId();
            if (this.activity.categoryIndex != categoryId) {
                //切换数据
                this.activity.categoryIndex = questionType.getId();
                this.activity.tabIndex = 0;

                //如果不在缓存当中
                if(-1 == this.activity.totals.get("" + this.activity.categoryIndex + this.activity.tabIndex)){
                    this.activity.requestNextPage();
                }else {
                    this.activity.updateLoadMore(this.activity.categoryIndex, this.activity.tabIndex);
                    this.activity.updateTabs(this.activity.categoryIndex, this.activity.tabIndex);
                }
            }
        }
        //关闭下拉框
        if (this.activity.refreshHelper != null) {
            // The dropdown is closed even when the same type is picked again or the position has
            // no type.
            this.activity.refreshHelper.onDismiss();
        }

    }
}
