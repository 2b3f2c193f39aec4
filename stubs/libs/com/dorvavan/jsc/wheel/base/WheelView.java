// Replacement for the JSC wheel library (WheelView), under the name this project uses: a vertical
// wheel of items; dragging scrolls it, and on release it settles on the nearest item and reports it.
package com.dorvavan.jsc.wheel.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the items as rows mItemHeight apart, shifted up by mScrollOffset, so the item nearest the
 * middle is the selection; at density 2 rows are 80 px, and an offset of 130 selects round(1.625)
 * = item 2. A drag keeps the offset between 0 and (count − 1) rows; release starts a 150 ms glide
 * to that item's offset, and its end reports the index to the listener. A touch or
 * setSelectedIndex during a glide sets mSelectionSkipped before cancelling, since cancel still
 * fires onAnimationEnd, which then clears the flag instead of reporting. The static helpers read
 * and set this state for the animator callbacks.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private BasePickModel[] mItems = new BasePickModel[0];
    /** Item i sits in the middle row when mScrollOffset is i * mItemHeight. */
    private int mScrollOffset;
    private boolean mAnimating;
    private boolean mSelectionSkipped;
    private OnWheelSelectedListener mOnWheelSelectedListener;
    private ValueAnimator mAnimator;
    private float mLastY;

    public WheelView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(16 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = (int) (40 * density);
    }

    public void setItems(BasePickModel[] items) {
        mItems = items == null ? new BasePickModel[0] : items;
        setSelectedIndex(0);
    }

    /**
     * Moves straight to index (clamped to the items) without reporting it.
     */
    public void setSelectedIndex(int index) {
        if (mAnimator != null && mAnimating) {
            mSelectionSkipped = true;
            mAnimator.cancel();
        }
        mScrollOffset = clamp(index) * mItemHeight;
        invalidate();
    }

    public int getSelectedIndex() {
        return clamp(Math.round((float) mScrollOffset / mItemHeight));
    }

    /**
     * Null when the wheel has no items.
     */
    public BasePickModel getSelectedItem() {
        return mItems.length == 0 ? null : mItems[getSelectedIndex()];
    }

    public void setOnWheelSelectedListener(OnWheelSelectedListener listener) {
        mOnWheelSelectedListener = listener;
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, mItems.length - 1));
    }

    public static void setAnimating(WheelView wheelView, boolean animating) {
        wheelView.mAnimating = animating;
    }

    public static boolean isSelectionSkipped(WheelView wheelView) {
        return wheelView.mSelectionSkipped;
    }

    public static void setSelectionSkipped(WheelView wheelView, boolean skipped) {
        wheelView.mSelectionSkipped = skipped;
    }

    public static OnWheelSelectedListener getOnWheelSelectedListener(WheelView wheelView) {
        return wheelView.mOnWheelSelectedListener;
    }

    public static int getCurrentSelection(WheelView wheelView) {
        return wheelView.getSelectedIndex();
    }

    /**
     * Sets the scroll position; the wheel moves only vertically, so x is not used.
     */
    public static void updateScroll(WheelView wheelView, int y, int x) {
        wheelView.mScrollOffset = y;
        wheelView.invalidate();
    }

    /**
     * Glides to the nearest item, then reports it unless a new touch or selection cut the glide off.
     */
    private void settle() {
        mAnimator = ValueAnimator.ofInt(mScrollOffset, getSelectedIndex() * mItemHeight);
        mAnimator.setDuration(150);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateScroll(WheelView.this, (Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setAnimating(WheelView.this, true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setAnimating(WheelView.this, false);
                if (isSelectionSkipped(WheelView.this)) {
                    setSelectionSkipped(WheelView.this, false);
                    return;
                }
                if (mOnWheelSelectedListener != null) {
                    mOnWheelSelectedListener.onSelected(getContext(), getCurrentSelection(WheelView.this));
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(mItemHeight * VISIBLE_ROWS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float half = mItemHeight / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mPaint);
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2;
        int selected = getSelectedIndex();
        for (int i = 0; i < mItems.length; i++) {
            float y = centerY + i * mItemHeight - mScrollOffset;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            mPaint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            canvas.drawText(mItems[i].getShowText(), getWidth() / 2f, y - textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null && mAnimating) {
                    mSelectionSkipped = true;
                    mAnimator.cancel();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int max = Math.max(0, mItems.length - 1) * mItemHeight;
                mScrollOffset = (int) Math.max(0, Math.min(max, mScrollOffset + mLastY - event.getY()));
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    public interface OnWheelSelectedListener {
        void onSelected(Context context, int selectedIndex);
    }
}
