/*
 * Opens the school search screen with schoolType 7 under request code 1. The fragment starts it,
 * so the result comes back to the fragment's onActivityResult.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.src.SchoolStudySearchActivity;

/**
 * 搜索按钮点击监听器
 */
class PastExamSearchClickListener implements View.OnClickListener {
    final PastExamFragment pastExamFragment;

    PastExamSearchClickListener(PastExamFragment pastExamFragment) {
        this.pastExamFragment = pastExamFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(pastExamFragment.getContext(), SchoolStudySearchActivity.class);
        intent.putExtra("schoolType", 7);
        pastExamFragment.startActivityForResult(intent, 1);
    }
}
