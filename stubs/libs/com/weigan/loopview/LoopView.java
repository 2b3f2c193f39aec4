// Replacement for the weigan LoopView library: a wheel of text items; dragging it up or down moves
// the selection one row per item height, and releasing it reports the selected index.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private List<String> mItems = new ArrayList<>();
    private boolean mLoop = true;
    private int mSelected;
    private OnItemSelectedListener mListener;
    private float mDownY;
    private int mDownSelected;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(16 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = 40 * density;
    }

    public void setNotLoop() {
        mLoop = false;
    }

    public void setInitPosition(int initPosition) {
        mSelected = initPosition;
        invalidate();
    }

    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : items;
        mSelected = Math.max(0, Math.min(mSelected, mItems.size() - 1));
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Selects the item at position, as a drag ending there would.
     */
    private void select(int position) {
        int size = mItems.size();
        if (size == 0) {
            return;
        }
        mSelected = mLoop ? ((position % size) + size) % size : Math.max(0, Math.min(position, size - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mItemHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mItems.size();
        float centerY = getHeight() / 2f;
        float lineOffset = mItemHeight / 2;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - lineOffset, getWidth(), centerY - lineOffset, mPaint);
        canvas.drawLine(0, centerY + lineOffset, getWidth(), centerY + lineOffset, mPaint);
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2;
        for (int row = -VISIBLE_ROWS / 2; row <= VISIBLE_ROWS / 2 && size > 0; row++) {
            int index = mSelected + row;
            if (mLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            mPaint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(mItems.get(index), getWidth() / 2f, centerY + row * mItemHeight - textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownSelected = mSelected;
                return true;
            case MotionEvent.ACTION_MOVE:
                select(mDownSelected + Math.round((mDownY - event.getY()) / mItemHeight));
                return true;
            // Letting go leaves the wheel on the row under the finger with no fling, unlike the
            // library's LoopView, which keeps turning after a fast swipe and settles later; here
            // the listener hears only of an index that changed since the touch began.
            case MotionEvent.ACTION_UP:
                select(mDownSelected + Math.round((mDownY - event.getY()) / mItemHeight));
                if (mListener != null && mSelected != mDownSelected) {
                    mListener.onItemSelected(mSelected);
                }
                return true;
            default:
                return true;
        }
    }
}
