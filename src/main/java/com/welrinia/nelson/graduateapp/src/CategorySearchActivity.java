/*
 * Search entry screen whose content depends on the "modeType" intent extra. onCreate picks a
 * toolbar title and a stored comma-separated history string from the "config" preferences for that
 * mode, splits it and a hot-word list into tags, and hands both to the search layout together with
 * a listener. openSearchList sends the current searchStr and modeType to SearchListActivity and
 * then records the word on a background thread. searchStr must be set before openSearchList is
 * called, since it is forwarded as-is.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.searchview.SearchLayout;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import java.util.Arrays;
import java.util.List;

public class CategorySearchActivity extends BaseActivity {
    Context context;
    /**
     * Defaults to AppConstants.invalidTokenCode, which is also the fallback when the intent has no
     * "modeType" extra.
     */
    int modeType = AppConstants.invalidTokenCode;
    String searchStr = null;
    private SearchLayout searchLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_search);
        this.context = this;
        this.modeType = getIntent().getIntExtra("modeType", AppConstants.invalidTokenCode);
        this.searchLayout = (SearchLayout) findViewById(R.id.search_layout);
        PreferenceHelper helper = new PreferenceHelper(this.context, "config");
        int titleRes;
        String history;
        // Negative mode values select the general search; each listed question type reads its own
        // history key, so the histories of different modes are kept apart.
        if (this.modeType < 0) {
            titleRes = R.string.word_et_query;
            history = (String) helper.get("searchHistory", "");
        } else if (this.modeType == AppConstants.questionTypeFifteen) {
            titleRes = R.string.history_translate_exam_record;
            history = (String) helper.get("searchTranslateExamHistory", "");
        } else if (this.modeType == AppConstants.questionTypeFourteen) {
            titleRes = R.string.history_translate_practice_record;
            history = (String) helper.get("searchTranslatePracticeHistory", "");
        } else if (this.modeType == AppConstants.questionTypeSixteen) {
            titleRes = R.string.history_lu_hotwords;
            history = (String) helper.get("searchLuHotwordHistory", "");
        } else if (this.modeType == AppConstants.questionTypeSeventeen) {
            titleRes = R.string.history_daily_hotwords;
            history = (String) helper.get("searchDailyHotwordHistory", "");
        } else if (this.modeType == AppConstants.questionTypeEighteen) {
            titleRes = R.string.history_exam_record;
            history = (String) helper.get("searchPastExamHistory", "");
        } else if (this.modeType == AppConstants.questionTypeTwentyOne) {
            titleRes = R.string.history_sentence__record;
            history = (String) helper.get("searchDailyHistory", "");
        } else {
            titleRes = 0;
            history = null;
        }
        setToolbarTitle(getResources().getString(titleRes));
        // Splitting on commas turns a stored value such as "a,b,c" into three tags; an empty
        // stored string yields one empty entry.
        List<String> hotWords = Arrays.asList(history.split(","));
        // General search and past exams use the common hot words, the other modes the translation ones
        List<String> hotWords2 = Arrays.asList((this.modeType >= 0 && this.modeType != AppConstants.questionTypeEighteen
                ? (String) helper.get("searchTranslateHotword", "") : (String) helper.get("searchHotword", "")).split(","));
        this.searchLayout.setHistoryAndTags(hotWords, hotWords2, new CategorySearchListener(this));
    }

    /**
     * Starts the result screen first and records the word afterwards, so saving the history does
     * not hold up the navigation.
     */
    final void openSearchList() {
        Intent intent = new Intent(this.context, SearchListActivity.class);
        intent.putExtra("searchStr", this.searchStr);
        intent.putExtra("modeType", this.modeType);
        startActivity(intent);
        recordSearch(this.searchStr);
    }

    /**
     * Null or empty words are not recorded; the recording work runs on a new thread, off the
     * caller's thread.
     */
    private void recordSearch(String word) {
        if (word != null && !"".equals(word)) {
            new Thread(new CategorySearchTask(this, word)).start();
        }
    }
}
