/*
 * Maps bottom navigation taps on Main2Activity to fragment indices: books 0, home 1, questions 2,
 * settings 3, memory 4. It returns false for id 0, a repeat tap on the current tab, or an unknown
 * id, so those do not mark the item as selected.
 */
package com.welrinia.nelson.graduateapp;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

class Main2NavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final Main2Activity activity;

    Main2NavListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == 0) {
            return false;
        }
        // Tapping the tab already stored in pendingTab is ignored, so the same fragment is not
        // shown again.
        if (activity.pendingTab == itemId) {
            return false;
        }
        // pendingTab is updated before the switch, so an unknown id is still stored even though
        // false is returned.
        activity.pendingTab = itemId;
        switch (itemId) {
            case R.id.memoryOption:
                activity.showFragment(4);
                return true;
            case R.id.nav_home:
                activity.showFragment(1);
                return true;
            case R.id.questionsOption:
                activity.showFragment(2);
                return true;
            case R.id.settingsOption:
                activity.showFragment(3);
                return true;
            case R.id.booksOption:
                activity.showFragment(0);
                return true;
            default:
                return false;
        }

    }
}
