/*
 * Shows every cached hot word as a scrolling list. Each row can expand its explanation, play audio
 * and open its note. The screen also has a global expand toggle and a mode that swaps which field
 * is the title. onCreate picks a theme, and initAll then reads the intent and cache and builds the
 * count text, the recycler scrolled to the start index, and the buttons. The listener classes
 * share the per-row selectedFlags, allExpanded and displayMode with the adapter. A single
 * MediaPlayer and AnimationDrawable pair is reused across rows and released in onDestroy.
 */
package com.welrinia.nelson.graduateapp.src;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.HotWordBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;

import java.util.ArrayList;
import java.util.List;

public class HotWordRecycleActivity extends BaseActivity {

    final String TAG = "HotWordRecycleActivity";

    Context context;

    RecyclerView wordList;
    HotWordAdapter adapter;
    ImageView expandIcon;
    ImageView modeIcon;
    TextView expandText;

    private List<HotWordBean> words;
    private int wordCount = 0;
    /**
     * Holds one flag per word, aligned by position with words. initExpandFlags rebuilds it with
     * every flag false.
     */
    List<Boolean> selectedFlags;
    /**
     * When true, this overrides selectedFlags and every row shows its explanation.
     */
    Boolean allExpanded = false;
    /**
     * resultNone shows the explanation as the title and the word as the content; any other value
     * shows the word as the title. readIntent replaces this initial value with
     * AppDataCache.getHotWordType.
     */
    int displayMode = AppConstants.resultOne;
    private int index = 0;
    private String title;
    private int modeType = AppConstants.invalidTokenCode;
    private TextView countText;
    private LinearLayoutManager layoutManager;
    /**
     * At most one player exists at a time. playAudio releases the previous one before creating the
     * next.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The background of the most recently tapped audio icon. It is reset to frame 0 when playback
     * switches or the screen is destroyed.
     */
    AnimationDrawable playingAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int pageMode = AppDataCache.getInstance().getFontType();
        if (pageMode == 2) {
            setTheme(R.style.SourceScanTheme);
        } else if (pageMode == 1) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.DefaultTheme);
        }

        setContentView(R.layout.activity_hot_word_recycle);
        context = this;
        initAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (playingAnimation != null) {
            if (playingAnimation.isRunning()) {
                // Selects frame 0 before stopping so the icon rests on its first frame instead of
                // a mid-animation frame.
                playingAnimation.selectDrawable(0);
                playingAnimation.stop();
            }
            playingAnimation = null;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // adapter is null when readIntent found no words. Otherwise the ad flag is consumed, and a
        // full rebind refreshes every row, including its note icon.
        if (adapter == null) return;
        if (!MyApplication.getInstance().isAdShown()) return;
        adapter.notifyDataSetChanged();
        MyApplication.getInstance().setAdShown(false);
    }

    private void initButtons() {
        RelativeLayout expandButton = findViewById(R.id.button_hot_word_recycle_toggle);
        expandIcon = findViewById(R.id.icon_hot_word_recycle_toggle);
        // Starts at the down arrow to match allExpanded being reset to false in readIntent.
        expandIcon.setImageResource(R.drawable.down);
        expandButton.setOnClickListener(new HotWordRecycleToggleClickListener(this));

        RelativeLayout modeButton = findViewById(R.id.button_hot_word_recycle_type);
        modeIcon = findViewById(R.id.icon_hot_word_recycle_type);
        // The icon reflects displayMode, which readIntent has already loaded because initAll calls
        // initButtons last.
        if (displayMode == AppConstants.resultNone) {
            modeIcon.setBackgroundResource(R.drawable.button_default_display_small);
        } else {
            modeIcon.setBackgroundResource(R.drawable.button_reversed_display_small);
        }
        modeButton.setOnClickListener(new HotWordTypeClickListener(this));
    }

    private Boolean readIntent() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        index = intent.getIntExtra("index", 0);
        modeType = intent.getIntExtra("modeType", AppConstants.invalidTokenCode);

        words = AppDataCache.getInstance().getHotWords();
        if (words == null || words.size() == 0) return false;

        wordCount = words.size();
        allExpanded = false;
        displayMode = AppDataCache.getInstance().getHotWordType();
        // Clears the app-wide flag on entry, so a flag left over from earlier does not trigger a
        // rebind in the first onStart.
        MyApplication.getInstance().setAdShown(false);

        // Must run after wordCount is set; with a count of 0 the list would be empty and
        // selectedFlags.get in onBindViewHolder would throw.
        initExpandFlags();

        return true;
    }

    @SuppressLint("SetTextI18n")
    private void initCountText() {
        countText = findViewById(R.id.text_hot_word_recycle_count);
        // The count comes from wordCount; for example, 12 words gives "共12题".
        countText.setText("共" + wordCount + "题");
        expandText = findViewById(R.id.text_hot_word_recycle_toggle);
        expandText.setText(R.string.show_explain);
    }

    final void initExpandFlags() {
        selectedFlags = new ArrayList<>();
        for (int i = 0; i < wordCount; i++) {
            selectedFlags.add(false);
        }
    }

    private void initRecycler() {
        wordList = findViewById(R.id.word_recycle_view);
        layoutManager = new LinearLayoutManager(this);

        wordList.setLayoutManager(layoutManager);

        adapter = new HotWordAdapter(words);
        wordList.setAdapter(adapter);

        wordList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));

        // This runs right after setAdapter and before any layout, so no rows are attached yet.
        // Both visible positions are then RecyclerView.NO_POSITION (-1), and any non-negative
        // index reaches the final scrollToPosition branch.
        scrollToIndex(layoutManager, wordList, index);
    }

    private void initAll() {
        // With no cached words, the method returns before anything is bound and adapter stays
        // null.
        if (!readIntent()) return;

        setToolbarTitle(title);

        initCountText();

        initRecycler();

        initButtons();
    }

    @Override
    protected int defaultStatusBarColor() {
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

    /**
     * An index at or above the first visible row, or below the last visible row, uses
     * scrollToPosition. A row already on screen is scrolled by its top offset so it aligns with
     * the top. getChildAt takes index - firstItem because children cover only the attached rows.
     * Example: first 3, last 8 and index 5 read child 2's top and scroll by that amount.
     */
    public void scrollToIndex(LinearLayoutManager layoutManager, RecyclerView recyclerView, int index) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (index <= firstItem) {
            recyclerView.scrollToPosition(index);
        } else if (index <= lastItem) {
            //即要显示的条目在屏幕内
            int top = recyclerView.getChildAt(index - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(index);
        }
    }

    class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.HotWordViewHolder> {
        /**
         * The enclosing activity, reachable by the listener classes that receive this adapter.
         */
        final HotWordRecycleActivity activity = HotWordRecycleActivity.this;

        private List<HotWordBean> words;

        public HotWordAdapter(List<HotWordBean> words) {
            this.words = words;
        }

        @Override
        public int getItemCount() {
            return words.size();
        }

        @Override
        public void onViewAttachedToWindow(HotWordViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // On every attach, including recycled rows, enabled is switched off and on and both
            // texts are made selectable again.
            holder.wordTextView.setEnabled(false);
            holder.wordTextView.setEnabled(true);
            holder.contentText.setEnabled(false);
            holder.contentText.setEnabled(true);
            holder.wordTextView.setTextIsSelectable(true);
            holder.contentText.setTextIsSelectable(true);
        }

        @SuppressLint("ClickableViewAccessibility")
        @NonNull
        @Override
        public HotWordAdapter.HotWordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.hot_word_recycle_list_item, parent, false);
            return new HotWordAdapter.HotWordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HotWordAdapter.HotWordViewHolder holder, int position) {
            HotWordBean currentWord = words.get(position);
            // A null entry binds nothing, so a recycled holder keeps the content and listeners of
            // whatever row it showed last.
            if (currentWord == null) return;

            String currentWordText = currentWord.getHot_word();
            String currentWordExplain = currentWord.getHot_word_explain();
            String wordContent;
            String wordTitle;

            // Swaps title and content by mode. For example, in resultNone the explanation becomes
            // the numbered title and the word goes into the expandable content.
            if (displayMode == AppConstants.resultNone) {
                wordTitle = currentWordExplain;
                wordContent = currentWordText;
            } else {
                wordTitle = currentWordText;
                wordContent = currentWordExplain;
            }

            // Prefixes the one-based row number, so position 0 becomes "1.<title>".
            wordTitle = (position + 1) + "." + wordTitle;

            holder.contentText.setText(wordContent);

            // allExpanded takes precedence over the per-row flag. The hide text is visible only
            // when the explanation is collapsed.
            if (allExpanded) {
                holder.explainLayout.setVisibility(View.VISIBLE);
                holder.hideText.setVisibility(View.GONE);
            } else if (selectedFlags.get(position)) {
                holder.explainLayout.setVisibility(View.VISIBLE);
                holder.hideText.setVisibility(View.GONE);
            } else {
                holder.explainLayout.setVisibility(View.GONE);
                holder.hideText.setVisibility(View.VISIBLE);
            }

            holder.wordTextView.setText(wordTitle);

            LinearLayout explainLayout = holder.explainLayout;
            TextView hideText = holder.hideText;
            // New listeners are created on each bind, capturing this position and this holder's
            // views. Rebinding a recycled holder replaces them, so a listener never refers to a
            // stale row.
            holder.hideText.setOnClickListener(new HotWordExpandClickListener(this, position, explainLayout));
            holder.explainLayout.setOnClickListener(new HotWordCollapseClickListener(this, position, hideText));
            holder.contentText.setOnClickListener(new HotWordToggleClickListener(this, position, explainLayout, hideText));
            if (TextUtils.isEmpty(currentWord.getNote_content())) {
                holder.noteIcon.setBackgroundResource(R.drawable.note_doodle);
            } else {
                holder.noteIcon.setBackgroundResource(R.drawable.button_note);
            }
            holder.noteIcon.setOnClickListener(new HotWordClickListener(this, currentWord));
            ImageView audioButton = holder.audioButton;
            // The audio listener always receives the explanation field, whatever displayMode shows
            // as the title.
            holder.audioButton.setOnClickListener(new AudioClickListener(this, audioButton, currentWordExplain));

        }

        /**
         * Stops and releases any current player and resets the previous icon's animation to frame
         * 0. It then takes this icon's background as the new animation and creates a player for
         * the prefixed URI. The animation starts only if that player was created.
         */
        final void playAudio(ImageView imageView, String audio) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }

            if (playingAnimation != null) {
                if (playingAnimation.isRunning()) {
                    playingAnimation.selectDrawable(0);
                    playingAnimation.stop();
                }
            }

            // The icon's background must be an AnimationDrawable, or this cast throws. A null
            // background leaves playingAnimation null, and the animation start below is skipped.
            playingAnimation = (AnimationDrawable) imageView.getBackground();

            // The URI is the cached mode label with the audio string appended directly, with no
            // separator added.
            Uri audioUri = Uri.parse(AppDataCache.getInstance().getModeLabel() + audio);
            mediaPlayer = MediaPlayer.create(context, audioUri);
            // MediaPlayer.create returns null when it cannot prepare the source. Nothing plays
            // then, and the new icon's animation is not started.
            if (mediaPlayer == null) {
                return;
            }

            mediaPlayer.start();
            if (playingAnimation != null) {
                playingAnimation.start();
            }
            mediaPlayer.setOnCompletionListener(new HotWordPlaybackListener(this));

        }

        class HotWordViewHolder extends RecyclerView.ViewHolder {

            TextView wordTextView;
            LinearLayout explainLayout;
            TextView contentText;
            TextView hideText;
            ImageView noteIcon;
            ImageView audioButton;

            public HotWordViewHolder(@NonNull View itemView) {
                super(itemView);
                wordTextView = itemView.findViewById(R.id.text_hot_word_recycle_word);
                explainLayout = itemView.findViewById(R.id.layout_hot_word_recycle_explain);
                contentText = itemView.findViewById(R.id.text_hot_word_recycle_explain);
                hideText = itemView.findViewById(R.id.text_hot_word_recycle_hide);
                noteIcon = itemView.findViewById(R.id.icon_hot_word_recycle_note);
                audioButton = itemView.findViewById(R.id.icon_hot_word_recycle_audio);
            }
        }
    }
}
