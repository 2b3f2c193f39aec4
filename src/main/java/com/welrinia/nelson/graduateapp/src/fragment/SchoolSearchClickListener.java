/*
 * Opens SchoolStudySearchActivity with schoolType 8 through startActivityForResult, so its result
 * comes back to the owning fragment under request code 1.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.src.SchoolStudySearchActivity;

// 学校搜索点击
class SchoolSearchClickListener implements View.OnClickListener
{
    final TabTranslate1Fragment owner;

    SchoolSearchClickListener(TabTranslate1Fragment fragment)
    {
        owner = fragment;
    }


    @Override
    public void onClick(View v)
    {
        // 点击搜索，进入学校搜索界面
        Intent intent = new Intent(owner.getContext(), SchoolStudySearchActivity.class);
        intent.putExtra("schoolType", 8);
        owner.startActivityForResult(intent, 1);
    }
}
