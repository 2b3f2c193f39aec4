/*
 * Builds the search page as a vertical stack: an input row with a search button, a history title
 * with a clear button, history tags, a hot-search title and hot tags. The history list is the
 * shared state. search() trims the keyword, moves it to the front, caps the list, redraws the tags
 * and then notifies the listener. The keyboard action, the button and any tag tap all go through
 * search(). setHistoryAndTags supplies both lists and the listener; until it is called, searches
 * still update the history but notify no one.
 */
package com.welrinia.nelson.graduateapp.component.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.AutoNewLineLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页主体：输入框加搜索按钮，下面是搜索历史（可清空）和热门搜索标签。Tapping a tag searches
 * for its text. Each non-empty search moves its keyword to the front of the history and reports
 * the new history to the listener before the search itself.
 */
public class SearchLayout extends LinearLayout {

    /**
     * 搜索与历史变化监听
     */
    public interface SearchListener {
        void onSearch(String keyword);

        void onClearHistory();

        /**
         * Receives this layout's own history list, newest first.
         */
        void onHistoryChanged(ArrayList<String> history);
    }

    /**
     * When an eleventh distinct keyword is searched, the oldest entry is dropped.
     */
    private static final int MAX_HISTORY = 10;

    private final EditText searchInput;
    private final AutoNewLineLayout historyLayout;
    private final AutoNewLineLayout hotLayout;
    /**
     * Newest first, with no duplicates.
     */
    private final ArrayList<String> history = new ArrayList<>();
    private SearchListener listener;

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12 dp converted to pixels; a density of 3 gives 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        LinearLayout inputRow = new LinearLayout(context);
        searchInput = new EditText(context);
        searchInput.setSingleLine(true);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setHint(R.string.search_keyword_empty);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                // Only the search action is handled. Other actions return false so their default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        inputRow.addView(searchInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView searchButton = newButton(context, R.string.search_button);
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button goes through the same search() as the keyboard action.
                search(searchInput.getText().toString());
            }
        });
        inputRow.addView(searchButton);
        addView(inputRow);

        LinearLayout historyRow = new LinearLayout(context);
        TextView historyTitle = newTitle(context, R.string.search_history);
        historyRow.addView(historyTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView clearButton = newButton(context, R.string.search_clear);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is emptied before redrawing, so no history tags remain. Only
                // onClearHistory is called; onHistoryChanged is not.
                history.clear();
                showTags(historyLayout, history);
                if (listener != null) {
                    listener.onClearHistory();
                }
            }
        });
        historyRow.addView(clearButton);
        addView(historyRow);
        // The clear handler reads this field when it is clicked, after the constructor has
        // assigned it.
        historyLayout = new AutoNewLineLayout(context);
        addView(historyLayout);

        addView(newTitle(context, R.string.search_hot));
        hotLayout = new AutoNewLineLayout(context);
        addView(hotLayout);
    }

    private TextView newTitle(Context context, int textId) {
        TextView title = new TextView(context);
        title.setText(textId);
        title.setTextColor(getResources().getColor(R.color.textColor));
        title.setPadding(0, 24, 0, 12);
        return title;
    }

    private TextView newButton(Context context, int textId) {
        TextView button = new TextView(context);
        button.setText(textId);
        button.setTextColor(getResources().getColor(R.color.theme_color));
        button.setPadding(24, 12, 24, 12);
        return button;
    }

    /**
     * Empty entries (a stored "" splits into [""]) are left out of both lists.
     */
    public void setHistoryAndTags(List<String> historyWords, List<String> tags, SearchListener listener) {
        // The listener is set here, so searches made before this call notify no one.
        this.listener = listener;
        history.clear();
        if (historyWords != null) {
            for (String word : historyWords) {
                // Blank entries are skipped, and repeats keep their first position. Words are
                // stored untrimmed, and the list is not capped here: for example, ["a","
                // ","a","b"] becomes ["a","b"]. A longer list is cut to MAX_HISTORY on the next
                // search.
                if (word != null && word.trim().length() > 0 && !history.contains(word)) {
                    history.add(word);
                }
            }
        }
        showTags(historyLayout, history);
        ArrayList<String> hotWords = new ArrayList<>();
        if (tags != null) {
            for (String word : tags) {
                // Hot words are only filtered for blanks, so repeats stay.
                if (word != null && word.trim().length() > 0) {
                    hotWords.add(word);
                }
            }
        }
        showTags(hotLayout, hotWords);
    }

    private void showTags(ViewGroup layout, List<String> words) {
        // Each call rebuilds the tags from scratch.
        layout.removeAllViews();
        for (final String word : words) {
            TextView tag = new TextView(getContext());
            tag.setText(word);
            tag.setTextColor(getResources().getColor(R.color.textColor));
            tag.setBackgroundColor(getResources().getColor(R.color.colorLightGray));
            tag.setPadding(24, 8, 24, 8);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag's text is put into the input and searched, so tapping a history tag
                    // moves that word to the front.
                    searchInput.setText(word);
                    search(word);
                }
            });
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Leaves a 16 px gap to the right of and below each tag.
            params.setMargins(0, 0, 16, 16);
            layout.addView(tag, params);
        }
    }

    private void search(String text) {
        // The trimmed keyword is stored and reported, so "  ab " becomes "ab".
        String keyword = text.trim();
        if (keyword.length() > 0) {
            // Removing and reinserting keeps one copy: [x, y, ab] searched with "ab" becomes [ab,
            // x, y].
            history.remove(keyword);
            history.add(0, keyword);
            while (history.size() > MAX_HISTORY) {
                history.remove(history.size() - 1);
            }
            showTags(historyLayout, history);
            // The history change is reported before onSearch.
            if (listener != null) {
                listener.onHistoryChanged(history);
            }
        }
        // onSearch is called even when the keyword is empty; the history is left unchanged in that
        // case.
        if (listener != null) {
            listener.onSearch(keyword);
        }
    }
}
