// Replacement for the BGA baseadapter library: finds a row's child views once and sets their text,
// text colour and visibility.
package cn.bingoogolapple.baseadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Caches each child view it finds by id in the row and sets its text, text colour or visibility,
 * returning itself so calls can be chained.
 */
public class BGAViewHolderHelper {
    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public BGAViewHolderHelper(View convertView) {
        mConvertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BGAViewHolderHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text == null ? "" : text);
        return this;
    }

    public BGAViewHolderHelper setTextColorRes(int viewId, int colorResId) {
        TextView view = getView(viewId);
        view.setTextColor(mConvertView.getResources().getColor(colorResId));
        return this;
    }

    public BGAViewHolderHelper setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
