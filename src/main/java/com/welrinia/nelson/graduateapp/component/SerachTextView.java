/*
 * Builds a one-line search input that fills the row, with a clear button at its right end. The
 * clear button's clicks go to a ClearTextClickListener that is given this view. Hint text and the
 * keyboard's search action are both passed straight through to the EditText, which is also exposed
 * as a public field.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;

/**
 * 搜索输入框：一行输入框，右侧清空按钮（ClearTextClickListener）。The keyboard shows a search
 * key; its action goes to the listener given to setOnEditorActionListener.
 */
public class SerachTextView extends LinearLayout {
    /**
     * Public, so other classes read and change the text directly through this field.
     */
    public EditText searchInput;

    public SerachTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        searchInput = new EditText(context);
        searchInput.setSingleLine(true);
        // With this option the keyboard reports EditorInfo.IME_ACTION_SEARCH as the action id to
        // the editor-action listener.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 gives the input all the width the clear button leaves.
        addView(searchInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView clearButton = new TextView(context);
        clearButton.setText(R.string.search_clear);
        // The padding values are raw pixels and are not scaled by screen density.
        clearButton.setPadding(16, 8, 16, 8);
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        addView(clearButton);
    }

    /**
     * @param text hint shown while the input is empty
     */
    public void setSearch_text(String text) {
        searchInput.setHint(text);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        // Replaces any editor-action listener set on the input before.
        searchInput.setOnEditorActionListener(listener);
    }
}
