/*
 * Long-press handler that reads the row's position tag, calls the adapter's static hook and
 * returns false, leaving the long press unconsumed.
 */
package app.wheel.adapter;

import android.view.View;

public class AdapterLongClickListener implements View.OnLongClickListener {

    public final BaseWheelAdapter baseWheelAdapter;

    public AdapterLongClickListener(BaseWheelAdapter baseWheelAdapter) {
        this.baseWheelAdapter = baseWheelAdapter;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = (Integer) view.getTag();
        BaseWheelAdapter.onItemLongPressed(baseWheelAdapter);
        return false;
    }
}
