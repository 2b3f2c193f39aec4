/*
 * Handles a tap on a category row in the note list. Fast repeat taps are dropped. Otherwise the
 * tapped category's name plus "--笔记" becomes the title, and notes are reloaded only when the
 * category id differs from the current one. The expandable helper is then dismissed if it exists.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;
import android.widget.AdapterView;

import com.welrinia.nelson.graduateapp.bean.CategoryBean;
import com.welrinia.nelson.graduateapp.util.ClickUtils;

/**
 * 切换笔记目录事件
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final NoteListActivity activity;

    CategoryItemClickListener(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // position is used directly as an index into activity.categories, so that list must have
        // the same order as the adapter's rows.
        CategoryBean category = activity.categories.get(position);
        if (category != null) {
            activity.titleView.setText(category.getCategory_name() + "--笔记");

            if (activity.categoryId != category.getCategory_id()) {
                activity.categoryId = category.getCategory_id();
                activity.loadNotes();
            }
        }

        if (activity.expandableHelper != null) {
            activity.expandableHelper.onDismiss();
        }
    }
}
