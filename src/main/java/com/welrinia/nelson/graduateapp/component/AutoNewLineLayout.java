/*
 * Lays out children left to right in rows and starts a new row when the next child, with its
 * margins, would run past the right padding, with spacing between items and between rows taken
 * from attributes. onMeasure walks the children once to add up row widths and heights into the
 * group's own size unless a dimension is EXACTLY. onLayout then places each child on its measured
 * size with a similar wrap test. The generateLayoutParams overrides give every child
 * MarginLayoutParams, which both passes cast to.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.welrinia.nelson.graduateapp.R;

public class AutoNewLineLayout extends ViewGroup {

    /**
     * A flow group's children are arranged in lines. This specifies the
     * horizontal space between children.
     */
    protected float horizontalSpacing = 0f;

    /**
     * A flow group's children are arranged in lines. This specifies the
     * vertical space between lines.
     */
    protected float verticalSpacing = 0f;

    public AutoNewLineLayout(Context context) {
        this(context, null);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute index 0 feeds horizontalSpacing and index 1 feeds verticalSpacing, both read
        // as pixel dimensions defaulting to 0; the array is recycled once both are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoNewLineLayout);
        horizontalSpacing = typedArray.getDimension(0, 0);
        verticalSpacing = typedArray.getDimension(1, 0);
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // row is the x cursor and line the y cursor of the current row, both starting at the
        // padding. lineHeight keeps the tallest child of the row, margins included, so the next
        // row starts below it plus verticalSpacing.
        int totalWith = right - left;
        int row = getPaddingLeft();
        int line = getPaddingTop();
        final int count = getChildCount();
        int lineHeight = 0;
        int countInLine = 0;

        for (int i = 0; i < count; i++) {
            final View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
                int width = layoutParams.leftMargin + childView.getMeasuredWidth() + layoutParams.rightMargin;

                // Wrap test on the cursor, which already includes spacing after earlier children.
                // Example: width 300, padding 10 on each side, row at 200, and a child 100 wide:
                // 200+100+10=310 > 300, so the cursor goes back to the left padding and drops by
                // lineHeight plus verticalSpacing.
                if (row + width + getPaddingRight() > totalWith) {
                    row = getPaddingLeft();
                    line = (int) (line + (lineHeight + verticalSpacing));
                    lineHeight = 0;
                    countInLine = 0;
                }

                childView.layout(row + layoutParams.leftMargin,
                        line + layoutParams.topMargin,
                        row + layoutParams.leftMargin + childView.getMeasuredWidth(),
                        line + layoutParams.topMargin + childView.getMeasuredHeight());
                row += width;
                int height = layoutParams.topMargin + childView.getMeasuredHeight() + layoutParams.bottomMargin;
                if (countInLine != count - 1) {
                    row = (int) (row + horizontalSpacing);
                }
                lineHeight = Math.max(lineHeight, height);
                countInLine++;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets only a provisional size; setMeasuredDimension at the end replaces
        // it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);

        final int count = getChildCount();
        int lineHeight = 0;
        int countInLine = 0;
        int lineWidth = 0;
        int width = 0;
        int height = 0;

        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            // GONE children take no space. If the last child is GONE, the open row's width and
            // height still have to be added to the totals here, because the closing step further
            // down does not run for it.
            if (childView.getVisibility() == GONE) {
                if (i == count - 1) {
                    height = height + lineHeight;
                    width = Math.max(width, lineWidth);
                }
                continue;
            }
            // Zero used width and height mean each child is measured against the whole parent
            // spec, less the padding and its own margins.
            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();

            int childW = childView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int childH = childView.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;

            // Spacing only counts when the row already holds a child. Example: 280 available,
            // lineWidth 200, child 70, spacing 16: 200+70+16=286 > 280, so the row closes, width
            // keeps the widest row so far, height gains the row height plus verticalSpacing, and
            // the child opens the next row.
            if (lineWidth + childW + (countInLine > 0 ? horizontalSpacing : 0) > sizeW - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                lineWidth = childW;
                height = (int) (height + (lineHeight + verticalSpacing));
                lineHeight = childH;
                countInLine = 0;
            } else {
                lineWidth = countInLine > 0 ? (int) (lineWidth + childW + horizontalSpacing) : lineWidth + childW;
                lineHeight = Math.max(lineHeight, childH);
            }

            // The final row is added only here or in the GONE branch, so no vertical spacing
            // follows the last row.
            if (i == count - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
            countInLine++;
        }

        // EXACTLY keeps the given size. AT_MOST and UNSPECIFIED both use the content size plus
        // padding, which is not clamped to an AT_MOST limit.
        setMeasuredDimension((modeW == MeasureSpec.EXACTLY) ? sizeW : width + getPaddingLeft() + getPaddingRight(),
                (modeH == MeasureSpec.EXACTLY) ? sizeH : height + getPaddingTop() + getPaddingBottom()
        );
    }

    /**
     * All three factories return MarginLayoutParams, which the casts in onMeasure and onLayout
     * rely on; a child with plain LayoutParams would make those casts throw ClassCastException.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(final AttributeSet attributeSet) {
        return new MarginLayoutParams(getContext(), attributeSet);
    }

    @Override
    protected LayoutParams generateLayoutParams(final LayoutParams layoutParams) {
        return new MarginLayoutParams(layoutParams);
    }
}
