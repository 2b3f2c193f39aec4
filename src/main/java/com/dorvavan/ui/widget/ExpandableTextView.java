package com.dorvavan.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that folds to MAX_COLLAPSED_LINES lines and unfolds again on a tap, animating its height.
 * It holds its own inner TextView, so a layout needs no children for it. In lists each row's state
 * is kept in a SparseBooleanArray under the row position: true means expanded, which is also the
 * default for a position not in the array.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    public static final int MAX_COLLAPSED_LINES = 5;
    public static final int ANIMATION_DURATION = 300;

    public TextView textView;
    public boolean expanded = true;
    /**
     * Set by setText; the next measure works the heights out again.
     */
    public boolean relayout;
    /**
     * False while the whole text fits in MAX_COLLAPSED_LINES lines; taps then do nothing.
     */
    public boolean collapsible;
    public boolean animating;
    public int collapsedHeight;
    /**
     * Height of the inner text with all of its lines.
     */
    public int expandedDelta;
    /**
     * Space between the inner text and this view's edges, known only after layout.
     */
    public int collapsedOffset;
    public ExpandStateListener listener;
    public SparseBooleanArray expandStates;
    public int position;
    public ValueAnimator animator;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setOnClickListener(this);
        addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static boolean isExpanded(ExpandableTextView view) {
        return view.expanded;
    }

    public static int getCollapsedHeight(ExpandableTextView view) {
        return view.collapsedHeight;
    }

    public static int getExpandedDelta(ExpandableTextView view) {
        return view.expandedDelta;
    }

    public static int getCollapsedOffset(ExpandableTextView view) {
        return view.collapsedOffset;
    }

    public static void setCollapsedOffset(ExpandableTextView view, int offset) {
        view.collapsedOffset = offset;
    }

    public static void setAnimating(ExpandableTextView view, boolean animating) {
        view.animating = animating;
    }

    /**
     * Null until setOnExpandStateChangeListener is called.
     */
    public static ExpandStateListener getExpandStateListener(ExpandableTextView view) {
        return view.listener;
    }

    public void setOnExpandStateChangeListener(ExpandStateListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the current expanded state. Empty text hides the view.
     */
    public void setText(CharSequence text) {
        // A running animation is ended first, so it records its state and stops resizing.
        if (animator != null) {
            animator.cancel();
        }
        relayout = true;
        textView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        clearAnimation();
        if (getLayoutParams() != null) {
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        requestLayout();
    }

    /**
     * Takes the state of this position from states, and writes it back there on every toggle.
     */
    public void setText(CharSequence text, SparseBooleanArray states, int position) {
        if (animator != null) {
            animator.cancel();
        }
        this.expandStates = states;
        this.position = position;
        this.expanded = states == null || states.get(position, true);
        setText(text);
    }

    /**
     * Same as setText(text, states, position); a recycled row may still have the fixed height of
     * an earlier animation, and setText sets it back to wrap its content.
     */
    public void updateForRecyclerView(CharSequence text, SparseBooleanArray states, int position) {
        setText(text, states, position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;

        // Measured with every line first, to count them.
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int lineCount = textView.getLineCount();
        if (listener != null) {
            listener.onExpandLayoutChanged(this, lineCount);
        }
        collapsible = lineCount > MAX_COLLAPSED_LINES;
        // A short text lets taps through to the row it sits in.
        textView.setClickable(collapsible);
        if (!collapsible) {
            return;
        }
        expandedDelta = textView.getLayout().getLineTop(lineCount)
                + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();

        textView.setMaxLines(MAX_COLLAPSED_LINES);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        collapsedHeight = getMeasuredHeight();
        if (expanded) {
            textView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        post(new ExpandableTextHeightRunnable(this));
    }

    /**
     * Toggles a text longer than MAX_COLLAPSED_LINES lines. ExpandAnimatorUpdateListener moves the
     * height towards the other state; the state flips when the animation ends, just before
     * ExpandAnimatorListener reports it.
     */
    @Override
    public void onClick(View view) {
        if (!collapsible || animating) {
            return;
        }
        animating = true;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ExpandAnimatorUpdateListener(this));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                expanded = !expanded;
                if (expandStates != null) {
                    expandStates.put(position, expanded);
                }
            }
        });
        animator.addListener(new ExpandAnimatorListener(this));
        animator.start();
    }

    public interface ExpandStateListener {
        /**
         * Called when an expand or collapse animation ends, with the new state.
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);

        /**
         * Called each time new text has been measured, with its number of lines.
         */
        void onExpandLayoutChanged(ExpandableTextView view, int lineCount);
    }
}
