/*
 * Shared row click handler. It reads the row position from the view's Integer tag, set in
 * onBindViewHolder. When the adapter has a click callback, it passes the view, position, item and
 * view type to that callback.
 */
package app.wheel.adapter;

import android.view.View;

import app.wheel.click.MainItemClickListener;

public class AdapterClickListener implements View.OnClickListener {
    public final BaseWheelAdapter baseWheelAdapter;

    public AdapterClickListener(BaseWheelAdapter baseWheelAdapter) {
        this.baseWheelAdapter = baseWheelAdapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        if (BaseWheelAdapter.getClickCallback(baseWheelAdapter) != null) {
            BaseWheelAdapter.ItemClickCallback callback = BaseWheelAdapter.getClickCallback(baseWheelAdapter);
            Object obj = baseWheelAdapter.getItem(position);
            int type = baseWheelAdapter.getItemViewType(position);
            ((MainItemClickListener) callback).onItemClick(view, position, obj, type);
        }
    }
}
