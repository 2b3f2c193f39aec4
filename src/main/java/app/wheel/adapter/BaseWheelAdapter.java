/*
 * Base RecyclerView adapter over a list of items. On each bind it tags the row view with its
 * position and attaches one shared click listener and one shared long-click listener when enabled.
 * It then fills the row's label and value, which requires LabelViewHolder holders and LabelItem
 * items.
 */
package app.wheel.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.wheel.click.model.LabelItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH>
        implements ItemSource<T> {
    /**
     * Starts null but the constructor replaces it with an empty list, so getItemCount starts at 0.
     */
    public List<T> items = null;
    public ItemClickCallback<T> clickCallback = null;
    public View.OnClickListener clickListener = null;
    public View.OnLongClickListener longClickListener = null;
    public boolean clickEnabled = true;
    public boolean longClickEnabled = true;

    public BaseWheelAdapter() {
        this.items = new ArrayList();
    }

    public static ItemClickCallback getClickCallback(BaseWheelAdapter adapter) {
        return adapter.clickCallback;
    }

    public static void onItemLongPressed(BaseWheelAdapter adapter) {
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Final, so subclasses such as LabelAdapter only create holders and binding stays here.
     */
    @Override
    public final void onBindViewHolder(@NonNull VH holder, int i) {
        // The listeners recover the position from this tag, so it must be set before either can
        // fire.
        holder.itemView.setTag(i);
        if (this.clickEnabled) {
            // Created on first bind and reused for every row afterwards.
            if (this.clickListener == null) {
                this.clickListener = new AdapterClickListener(this);
            }
            holder.itemView.setOnClickListener(this.clickListener);
        }
        if (this.longClickEnabled) {
            if (this.longClickListener == null) {
                this.longClickListener = new AdapterLongClickListener(this);
            }
            holder.itemView.setOnLongClickListener(this.longClickListener);
        }
        T obj = this.getItem(i);
        this.getItemViewType(i);
        // Both casts fail at runtime unless the holder is a LabelViewHolder and the item a
        // LabelItem.
        LabelAdapter.LabelViewHolder viewHolder = (LabelAdapter.LabelViewHolder) holder;
        LabelItem item = (LabelItem) obj;
        viewHolder.itemLayout.setLabel(item.getLabel());
        viewHolder.itemLayout.setValue(item.value);
    }

    public T getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        return position < this.items.size() ? this.items.get(position) : null;
    }

    public interface ItemClickCallback<T> {
    }
}
