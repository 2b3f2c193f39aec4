/*
 * Arranges three children as a vertical split: a top scroll area, a draggable divider, and a
 * bottom scroll area that starts just under the divider. The divider's vertical position lives in
 * dividerTop, which onFinishInflate seeds from screenSize. A ViewDragHelper moves the divider when
 * it is touched, and the callback writes the clamped position back into dividerTop. Each
 * requestLayout then lets onLayout re-place all three children around that value.
 */
package com.dorvavan.ui.layout;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;
import androidx.customview.widget.ViewDragHelper;

import com.welrinia.nelson.graduateapp.R;

public class YoutubeLayout extends ViewGroup {
    public View readingDivide;
    /**
     * Top edge of the divider in this view's coordinates, shared by onLayout and the drag
     * callback.
     */
    public int dividerTop;
    public int minOffset;
    /**
     * Height cached by each onLayout pass, and read by the drag callback to bound the divider near
     * the bottom.
     */
    public int layoutHeight;
    public Point screenSize;
    public View contentScroll;
    public View subjectScroll;
    public ViewDragHelper dragHelper;
    public float downX;
    public float downY;

    protected YoutubeLayout() {
        super(null);
    }

    public YoutubeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The callback needs a link back to this layout before the helper first calls it.
        DragHelperCallback callback = new DragHelperCallback();
        callback.layout = this;
        dragHelper = ViewDragHelper.create(this, callback);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        readingDivide = findViewById(R.id.reading_divide);
        contentScroll = findViewById(R.id.content_sv);
        subjectScroll = findViewById(R.id.subject_sv);
        // When screenSize is null, fixed values are used. Otherwise, a 1920px height gives
        // dividerTop 1000 and minOffset 384 (1920 / 5).
        if (screenSize == null) {
            dividerTop = 500;
            minOffset = 300;
        } else {
            int screenHeight = screenSize.y;
            if (screenHeight > 1300) {
                dividerTop = 1000;
                minOffset = screenHeight / 5;
            } else if (screenHeight > 900) {
                dividerTop = 500;
                minOffset = screenHeight / 5;
            } else {
                dividerTop = 300;
                minOffset = screenHeight / 5;
            }
        }
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        // Only ACTION_DOWN gets past this check; any other action cancels the helper and uses the
        // default ViewGroup result.
        if (action != MotionEvent.ACTION_DOWN) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }
        final float x = ev.getX();
        final float y = ev.getY();
        boolean interceptTap = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // The gesture is intercepted when the press lands on the divider, so the drag goes
                // to this layout instead of a scroll child.
                interceptTap = dragHelper.isViewUnder(readingDivide, (int) x, (int) y);
                break;
            case MotionEvent.ACTION_MOVE:
                final float adx = Math.abs(x - downX);
                final float ady = Math.abs(y - downY);
                final int slop = dragHelper.getTouchSlop();
                if (ady > slop && adx > ady) {
                    dragHelper.cancel();
                    return false;
                }
        }
        return dragHelper.shouldInterceptTouchEvent(ev) || interceptTap;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutHeight = getHeight();
        readingDivide.layout(
                0, dividerTop,
                r, dividerTop + readingDivide.getMeasuredHeight()
        );

        // The bottom area starts 15px above the divider's bottom edge, so the two overlap. With
        // dividerTop 500 and a 40px divider, the divider spans 500 to 540 and the content area
        // starts at 525.
        contentScroll.layout(
                0, dividerTop + readingDivide.getMeasuredHeight() - 15,
                r, layoutHeight
        );

        subjectScroll.layout(
                0, 0,
                r, dividerTop + readingDivide.getMeasuredHeight()
        );
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the parent's own specs, and this view takes the spec sizes as
        // its size.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        final int surfaceWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int surfaceHeight = MeasureSpec.getSize(heightMeasureSpec);

        final int measuredWidth = resolveSizeAndState(surfaceWidth, widthMeasureSpec, 0);
        final int measuredHeight = resolveSizeAndState(surfaceHeight, heightMeasureSpec, 0);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The helper is fed every event first, so a drag that started on the divider keeps
        // tracking.
        dragHelper.processTouchEvent(ev);

        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();

        boolean isHeaderViewUnder = dragHelper.isViewUnder(readingDivide, (int) x, (int) y);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                break;
            }
        }
        // The event is consumed only when it falls inside the divider or the bottom area.
        return (isHeaderViewUnder && isPointInside(readingDivide, (int) x, (int) y) ||
                isPointInside(contentScroll, (int) x, (int) y));
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {
        public YoutubeLayout layout;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the divider can be dragged.
            return child == layout.readingDivide;
        }


        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final int topBound = layout.getPaddingTop();
            // The first clamp keeps the divider between the top padding and the point where its
            // bottom, less its bottom padding, meets this view's bottom.
            final int bottomBound = layout.getHeight() - layout.readingDivide.getHeight() - layout.readingDivide.getPaddingBottom();
            final int newTop = Math.min(Math.max(top, topBound), bottomBound);
            return newTop;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            layout.dividerTop = top;

            // The second clamp holds dividerTop between minOffset and layoutHeight minus
            // minOffset. With height 1600 and minOffset 320, that range is 320 to 1280.
            if (layout.dividerTop < layout.minOffset) {
                layout.dividerTop = layout.minOffset;
            }

            if (layout.dividerTop > layout.layoutHeight - layout.minOffset) {
                layout.dividerTop = layout.layoutHeight - layout.minOffset;
            }
            layout.requestLayout();
        }

    }

    public final boolean isPointInside(View view, int x, int y) {
        int vLocation[] = new int[2];
        view.getLocationOnScreen(vLocation);

        int wLocation[] = new int[2];
        getLocationOnScreen(wLocation);

        // The local touch point is turned into screen coordinates by adding this view's screen
        // origin, so it can be compared with the child's screen bounds.
        x += wLocation[0];
        y += wLocation[1];

        return (x >= vLocation[0] && x < vLocation[0] + view.getWidth()) &&
                (y >= vLocation[1] && y < vLocation[1] + view.getHeight());
    }
}
