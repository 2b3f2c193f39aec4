/*
 * Opens the past exam list for the fragment's selectedCollege; it does nothing while no college is
 * selected.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.view.View;

// 点击后打开已选院校的列表
class TabTranslate1ToggleClickListener implements View.OnClickListener
{
    final TabTranslate1Fragment owner;

    TabTranslate1ToggleClickListener(TabTranslate1Fragment fragment)
    {
        owner = fragment;
    }


    @Override
    public void onClick(View v)
    {
        if (owner.selectedCollege != null)
        {
            owner.openPastExamList(owner.selectedCollege);
        }
    }
}
