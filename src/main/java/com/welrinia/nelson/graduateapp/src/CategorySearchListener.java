/*
 * Receives search-box events for the category search screen and keeps search history in the
 * "config" preferences. A submitted keyword is throttled, stored on the activity as searchStr and,
 * when not empty, opens the result list. History is saved as one comma-joined string under a key
 * chosen by the activity's modeType: a negative mode uses "searchHistory", and six question-type
 * constants each map to their own key, while any other mode writes nothing. onClearHistory and
 * onHistoryChanged share the same key mapping, so a new mode has to be added to both.
 */
package com.welrinia.nelson.graduateapp.src;

import android.text.TextUtils;

import com.welrinia.nelson.graduateapp.component.searchview.SearchLayout;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import java.util.ArrayList;

class CategorySearchListener implements SearchLayout.SearchListener {
    final CategorySearchActivity activity;

    CategorySearchListener(CategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String keyword) {
        // Taps inside the ClickUtils throttle window return here, before searchStr is touched.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // searchStr is assigned even when empty, so an empty submit clears the activity's keyword
        // without opening the list.
        activity.searchStr = keyword;
        if (TextUtils.isEmpty(activity.searchStr)) {
            return;
        }

        activity.openSearchList();
    }

    @Override
    public void onClearHistory() {
        // Clearing writes an empty string under the mode's key rather than removing the key, and a
        // mode outside the mapping leaves every key as it was.
        PreferenceHelper preferenceHelper = new PreferenceHelper(activity.context, "config");
        if (activity.modeType < 0) {
            preferenceHelper.putString("searchHistory", "");
        } else if (activity.modeType == AppConstants.questionTypeFifteen) {
            preferenceHelper.putString("searchTranslateExamHistory", "");
        } else if (activity.modeType == AppConstants.questionTypeFourteen) {
            preferenceHelper.putString("searchTranslatePracticeHistory", "");
        } else if (activity.modeType == AppConstants.questionTypeSixteen) {
            preferenceHelper.putString("searchLuHotwordHistory", "");
        } else if (activity.modeType == AppConstants.questionTypeSeventeen) {
            preferenceHelper.putString("searchDailyHotwordHistory", "");
        } else if (activity.modeType == AppConstants.questionTypeEighteen) {
            preferenceHelper.putString("searchPastExamHistory", "");
        } else if (activity.modeType == AppConstants.questionTypeTwentyOne) {
            preferenceHelper.putString("searchDailyHistory", "");
        }
    }

    @Override
    public void onHistoryChanged(ArrayList<String> history) {
        StringBuilder historyBuilder = new StringBuilder();
        if (history != null) {
            if (history == null) {
                return;
            }

            // A null or empty list returns without writing anything, so the stored string keeps
            // its earlier value.
            final int size = history.size();
            if (size == 0) {
                return;
            }

            String item;
            // Entries are joined with a comma between them and no trailing separator; for example,
            // a list of "a", "b", "c" is saved as "a,b,c".
            for (int i = 0; i < size; i++) {
                item = history.get(i);
                historyBuilder.append(item);
                if (i != size - 1) {
                    historyBuilder.append(",");
                }
            }

            // The key is chosen with the same modeType chain as onClearHistory, so a mode's saved
            // and cleared history always use the same key.
            PreferenceHelper preferenceHelper = new PreferenceHelper(activity.context, "config");
            if (activity.modeType < 0) {
                preferenceHelper.putString("searchHistory", historyBuilder.toString());
            } else if (activity.modeType == AppConstants.questionTypeFifteen) {
                preferenceHelper.putString("searchTranslateExamHistory", historyBuilder.toString());
            } else if (activity.modeType == AppConstants.questionTypeFourteen) {
                preferenceHelper.putString("searchTranslatePracticeHistory", historyBuilder.toString());
            } else if (activity.modeType == AppConstants.questionTypeSixteen) {
                preferenceHelper.putString("searchLuHotwordHistory", historyBuilder.toString());
            } else if (activity.modeType == AppConstants.questionTypeSeventeen) {
                preferenceHelper.putString("searchDailyHotwordHistory", historyBuilder.toString());
            } else if (activity.modeType == AppConstants.questionTypeEighteen) {
                preferenceHelper.putString("searchPastExamHistory", historyBuilder.toString());
            } else if (activity.modeType == AppConstants.questionTypeTwentyOne) {
                preferenceHelper.putString("searchDailyHistory", historyBuilder.toString());
            }
        }
    }
}
