/*
 * Creates every row, whatever the viewType, as a full-width JSCItemLayout with height item_height,
 * a rounded ripple background and space_8 horizontal padding. The label text gets an extra
 * space_12 left inset. The base adapter's bind step fills label and value through LabelViewHolder.
 */
package app.wheel.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvavan.jsc.wheelview.widgets.JSCItemLayout;
import com.welrinia.nelson.graduateapp.R;

public class LabelAdapter extends BaseWheelAdapter {

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        JSCItemLayout layout = new JSCItemLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getResources().getDimensionPixelSize(R.dimen.item_height)));
        layout.setBackgroundResource(R.drawable.ripple_round_corner_white_r4);
        layout.setPadding(parent.getResources().getDimensionPixelSize(R.dimen.space_8),
                0,
                parent.getResources().getDimensionPixelSize(R.dimen.space_8),
                0);

        TextView titleView = layout.getLabelView();
        titleView.setPadding(parent.getResources().getDimensionPixelSize(R.dimen.space_12),
                0,
                0,
                0);
        return new LabelViewHolder(layout);
    }


    /**
     * Holds the row layout as itemLayout so that BaseWheelAdapter can set the label and value on
     * it directly.
     */
    static class LabelViewHolder extends RecyclerView.ViewHolder {
        public JSCItemLayout itemLayout;

        public LabelViewHolder(JSCItemLayout layout) {
            super(layout);
            this.itemLayout = layout;
        }
    }
}
