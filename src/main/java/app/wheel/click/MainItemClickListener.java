/*
 * The callback that AdapterClickListener casts to and calls. It treats the clicked row's item as a
 * LabelItem and hands it to MainActivity.handleItemClick together with the activity.
 */
package app.wheel.click;

import android.view.View;

import app.wheel.adapter.BaseWheelAdapter;
import app.wheel.click.model.LabelItem;

import com.dorvavan.jsc.wheelview.MainActivity;

public class MainItemClickListener implements BaseWheelAdapter.ItemClickCallback<LabelItem> {

    public final MainActivity mActivity;

    public MainItemClickListener(MainActivity act) {
        mActivity = act;
    }

    public void onItemClick(View view, int position, Object obj, int type) {
        LabelItem item = (LabelItem) obj;
        MainActivity.handleItemClick(mActivity, item);
    }
}
