// Replacement for the BGA baseadapter library: an AdapterView adapter that inflates one row layout
// per row and hands it to fillData through a BGAViewHolderHelper.
package cn.bingoogolapple.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BGAAdapterViewAdapter<M> extends BaseAdapter {
    protected Context mContext;
    protected int mItemLayoutId;
    protected List<M> mData = new ArrayList<>();

    public BGAAdapterViewAdapter(Context context, int itemLayoutId) {
        mContext = context;
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public M getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is inflated once and reused; its helper travels in the view's tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BGAViewHolderHelper helper;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            helper = new BGAViewHolderHelper(convertView);
            convertView.setTag(helper);
            setItemChildListener(helper);
        } else {
            helper = (BGAViewHolderHelper) convertView.getTag();
        }
        fillData(helper, position, getItem(position));
        return convertView;
    }

    /**
     * Hook for listeners on a row's child views, called once per inflated row.
     */
    protected void setItemChildListener(BGAViewHolderHelper helper) {
    }

    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    /**
     * Replaces the rows with a copy of data; null clears them.
     */
    public void setData(List<M> data) {
        mData = data == null ? new ArrayList<M>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Appends data after the current rows; null or empty changes nothing.
     */
    public void addMoreData(List<M> data) {
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }
}
