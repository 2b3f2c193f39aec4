/*
 * Gives every item the same four offsets. When the adapter has more than one item, it removes the
 * first item's top offset and the last item's bottom offset unless includeTopEdge or
 * includeBottomEdge is set. With top and bottom set to 8 and three items, the offsets are 0/8, 8/8
 * and 8/0. With a single item, all four offsets stay.
 */
package app.wheel.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public int left;
    public int top;
    public int right;
    public int bottom;
    public boolean includeTopEdge = false;
    public boolean includeBottomEdge = false;

    public ItemSpacingDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = left;
        outRect.top = top;
        outRect.right = right;
        outRect.bottom = bottom;

        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A lone item skips both trims, so it keeps its top and bottom spacing.
        if (adapter != null && adapter.getItemCount() > 1) {
            if (!includeTopEdge && parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0;
            }
            if (!includeBottomEdge && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
                outRect.bottom = 0;
            }
        }
    }
}
