/*
 * Pages one at a time through the hot-word list cached in AppDataCache. onCreate picks a theme and
 * then calls loadWords. loadWords reads the intent and cache, binds views and listeners, clamps
 * the start index and shows that word. The prev and next buttons and horizontal swipes move index.
 * checkIndex clamps it before showCurrentWord redraws the word, the counter, the explanation, the
 * note icon and the arrows. index, wordCount and currentWord are shared by the paging methods and
 * the listener classes constructed with this activity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.HotWordBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

import java.util.List;

public class HotWordActivity extends BaseActivity {

    Context context;
    /**
     * Starts false, so each screen opens with the explanation hidden. updateExplainToggle renders
     * whichever value it holds.
     */
    Boolean isExplainShown = false;

    private String title;
    private List<HotWordBean> words;

    /**
     * When this equals questionTypeSeventeen, each word's own category replaces the toolbar title
     * as the user pages.
     */
    private int modeType = AppConstants.invalidTokenCode;
    /**
     * Zero-based position in words. It is shown to the user as index + 1.
     */
    int index = 0;
    int wordCount = 0;
    HotWordBean currentWord;

    private ScrollView scrollView;

    private TextView pageCountText;
    private TextView wordText;
    private TextView explainText;
    private LinearLayout explainLayout;
    private RelativeLayout explainButton;
    private ImageView explainToggleIcon;
    private TextView explainToggleText;
    private RelativeLayout noteButton;
    private ImageView noteIcon;

    private RelativeLayout prevButton;
    private ImageView prevIcon;
    private RelativeLayout nextButton;
    private ImageView nextIcon;

    private void initViews() {
        pageCountText = findViewById(R.id.text_hot_word_page);
        wordText = findViewById(R.id.text_hot_word_word);
        explainText = findViewById(R.id.text_hot_word_explain);
        explainLayout = findViewById(R.id.layout_hot_word_explain);
        explainToggleText = findViewById(R.id.text_hot_word_explain_text);
        // The word text is selectable only when the VIP status equals pageModeTwo.
        if (UserDataManager.getInstance().getVipStatus() == AppConstants.pageModeTwo) {
            wordText.setTextIsSelectable(true);
        } else {
            wordText.setTextIsSelectable(false);
        }
    }

    private void loadWords() {

        // With no cached words, nothing is bound and no word is shown. currentWord stays null,
        // which the null guard in updateNoteIcon relies on.
        if (!readIntent()) return;

        setToolbarTitle(title);

        // initViews and bindListeners must both run before showCurrentWord. It uses scrollView,
        // explainToggleIcon and the arrow icons, which are only looked up in bindListeners.
        initViews();

        bindListeners();

        checkIndex();

        showCurrentWord();

    }

    /**
     * Returns true when index was out of range. It then clamps index to the nearer end and shows a
     * toast, and the paging callers skip the redraw. Example: wordCount 5 and index 5 give index 4 and true.
     * With wordCount 0 it always returns false.
     */
    private Boolean checkIndex() {

        Boolean invalid = false;

        if (wordCount == 0) return invalid;

        if (index >= 0 && index <= wordCount - 1) return invalid;

        invalid = true;

        if (index < 0) index = 0;
        if (index > wordCount - 1) index = wordCount - 1;

        // The toast fires on every clamp, including a swipe or tap past either end of the list.
        ToastUtils.show(context, R.string.index_out_of_bounds);

        return invalid;
    }

    final void showPrevWord() {
        // The index is moved first and then validated. At index 0 it becomes -1, checkIndex resets
        // it to 0 and shows the toast, and no redraw happens.
        index--;
        if (checkIndex()) return;
        showCurrentWord();
    }

    final void showNextWord() {
        index++;
        if (checkIndex()) return;
        showCurrentWord();
    }

    /**
     * Called on every word change, so a newly shown word keeps the current shown or hidden state
     * instead of resetting it.
     */
    final void updateExplainToggle(){
        if (isExplainShown) {
            explainToggleIcon.setImageResource(R.drawable.up);
            explainToggleText.setText(R.string.hide_explain);
            explainLayout.setVisibility(View.VISIBLE);
        } else {
            explainToggleIcon.setImageResource(R.drawable.down);
            explainToggleText.setText(R.string.show_explain);
            explainLayout.setVisibility(View.GONE);
        }
    }

    private void updateNoteIcon(){

        // onStart can call this before any word has been shown, for example when readIntent found
        // no words.
        if (currentWord == null) return;

        // A null or empty note gives the doodle icon; any note text gives the note icon.
        if (TextUtils.isEmpty(currentWord.getNote_content())) {
            noteIcon.setBackgroundResource(R.drawable.note_doodle);
        } else {
            noteIcon.setBackgroundResource(R.drawable.button_note);
        }
    }

    private void updateArrows(){
        // Arrows are drawn disabled at the ends. With a single word, both are disabled because 0
        // is both the first and the last index. The buttons still receive clicks, and checkIndex
        // handles them.
        if(index <= 0){
            prevIcon.setBackground(getDrawable(R.drawable.button_disable_previous));
        }else {
            prevIcon.setBackground(getDrawable(R.drawable.button_enable_previous));
        }

        if (index >= wordCount - 1) {
            nextIcon.setBackground(getDrawable(R.drawable.button_disable_next));
        }else {
            nextIcon.setBackground(getDrawable(R.drawable.button_enable_next));
        }
    }

    @SuppressLint("SetTextI18n")
    private void showCurrentWord() {
        // This relies on index already being clamped and wordCount being above zero. A null entry
        // returns early and leaves the previous word on screen.
        currentWord = words.get(index);
        if (currentWord == null) return;

        if (modeType == AppConstants.questionTypeSeventeen) {
            setToolbarTitle(currentWord.getHot_word_cate());
        }

        // Resets the scroll so the new word is not shown at the previous word's scroll offset.
        scrollView.scrollTo(0, 0);

        // Example: index 2 of 10 words shows "3.<word>" and the counter "3/10".
        wordText.setText((index + 1) + "." + currentWord.getHot_word());
        pageCountText.setText((index + 1) + "/" + wordCount);
        explainText.setText(currentWord.getHot_word_explain());

        updateNoteIcon();

        updateExplainToggle();

        updateArrows();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Font type 2 and 1 pick special themes, and any other value gives the default. setTheme
        // runs before setContentView so the layout inflates with that theme.
        int pageMode = AppDataCache.getInstance().getFontType();
        if (pageMode == 2) {
            setTheme(R.style.SourceScanTheme);
        } else if (pageMode == 1) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.DefaultTheme);
        }

        setContentView(R.layout.activity_hot_word);
        context = this;
        loadWords();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The app-wide ad flag is consumed here: the note icon is refreshed once and the flag is
        // cleared.
        if (MyApplication.getInstance().isAdShown()) {
            updateNoteIcon();
            MyApplication.getInstance().setAdShown(false);
        }
    }

    private void bindListeners(){
        scrollView = findViewById(R.id.scroll_hot_word);
        SwipeTouchListener touchListener = new SwipeTouchListener();
        scrollView.setOnTouchListener(touchListener);

        prevButton = findViewById(R.id.button_hot_word_prev);
        prevButton.setOnClickListener(new PreviousPageClickListener(this));

        nextButton = findViewById(R.id.button_hot_word_next);
        nextButton.setOnClickListener(new NextPageClickListener(this));

        prevIcon = findViewById(R.id.icon_hot_word_prev);
        nextIcon = findViewById(R.id.icon_hot_word_next);

        explainButton = findViewById(R.id.button_hot_word_explain);
        explainToggleIcon = findViewById(R.id.icon_hot_word_explain);

        explainButton.setOnClickListener(new HotWordFavoriteClickListener(this));

        noteIcon = findViewById(R.id.icon_hot_word_note);
        noteButton = findViewById(R.id.button_hot_word_note);
        noteButton.setOnClickListener(new HotWordOpenClickListener(this));
    }

    @Override
    protected int defaultStatusBarColor() {
        // Display type 3 follows AppCompat's default night mode. Type 2 is always black, and
        // everything else is white.
        int pageMode = AppDataCache.getInstance().getDisplayType();
        if (3 == pageMode) {
            if (AppCompatDelegate.MODE_NIGHT_YES == AppCompatDelegate.getDefaultNightMode()) {
                return Color.BLACK;
            }
        } else if (2 == pageMode) {
            return Color.BLACK;
        }

        return Color.WHITE;
    }

    private Boolean readIntent() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // index is not range-checked here. An out-of-range value is clamped by checkIndex, and
        // loadWords then shows the word at the clamped index.
        index = intent.getIntExtra("index", 0);
        modeType = intent.getIntExtra("modeType", AppConstants.invalidTokenCode);

        // Words come from AppDataCache, not from the intent; the intent only supplies title, index
        // and modeType. A missing or empty list returns false so loadWords stops.
        words = AppDataCache.getInstance().getHotWords();
        if (words == null || words.size() == 0) return false;

        wordCount = words.size();

        return true;
    }

    // Horizontal swipes page to the previous or next word.
    private class SwipeTouchListener implements View.OnTouchListener {

        /**
         * Coordinates of the ACTION_DOWN that started the gesture, compared against on ACTION_UP.
         */
        private float startX;
        private float startY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // The gesture counts only if the vertical drift is under 500 px and the
                    // horizontal movement exceeds 200 px. Example: down at x 100 and up at x 350
                    // with 40 px of drift gives dx 250, which calls showPrevWord. A leftward dx of
                    // -250 calls showNextWord.
                    if (Math.abs(event.getY() - startY) < 500) {
                        if (event.getX() - startX > 200) {
                            showPrevWord();
                        } else if (event.getX() - startX < -200) {
                            showNextWord();
                        }
                    }
                    break;
            }
            // Returning false leaves the event for the ScrollView, so vertical scrolling keeps
            // working alongside swipe paging.
            return false;
        }
    }
}
