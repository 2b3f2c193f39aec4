/*
 * Lists coupons as single-choice rows. The row at selectedIndex gets the on background and icon
 * and every other row the off pair. Tapping a row hands its position to a ModeClickListener, which
 * moves the selection and refreshes the list. Callers read the choice with getSelectedIndex. The
 * item count is fixed from the list size at construction.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CouponBean;

import java.util.List;

/**
 * SelectableCouponAdapter
 * 优惠券列选择
 */

public class SelectableCouponAdapter extends BaseAdapter {
    /**
     * Package-visible so ModeClickListener can update it. It starts at 0, so the first coupon
     * shows as chosen before any tap, and an empty list still reports 0.
     */
    int selectedIndex = 0;
    /**
     * Taken from data.size() at construction, so data must be non-null there.
     */
    private int count = 0;
    private List<CouponBean> coupons;
    private LayoutInflater inflater;

    public SelectableCouponAdapter(List<CouponBean> data, Context context) {
        this.coupons = data;
        this.count = data.size();
        this.inflater = LayoutInflater.from(context);
        // 默认选择第一个
        this.selectedIndex = 0;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return this.coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectableCouponHolder holder;
        if (convertView == null) {
            holder = new SelectableCouponHolder();
            convertView = inflater.inflate(R.layout.item_coupon_select, null); //导入适配布局
            holder.titleView =
                    (TextView) convertView.findViewById(R.id.coupon_select_title);
            holder.iconView =
                    (ImageView) convertView.findViewById(R.id.coupon_select_icon);
            holder.background =
                    (RelativeLayout) convertView.findViewById(R.id.coupon_select_layout);
            convertView.setTag(holder);
        } else {
            holder = (SelectableCouponHolder) convertView.getTag();
        }
        // 获取数据并填充
        CouponBean data = this.coupons.get(position);
        // A null coupon leaves the recycled row's previous look and listener in place.
        if (data != null) {
            // Both the background and the icon are set on either branch, so a recycled row always
            // matches its current selection state.
            holder.titleView.setText(data.getTitle());

            // 调整图标样式
            if (selectedIndex == position) {
                holder.background.setBackgroundResource(R.drawable.coupon_select_bg_on);
                holder.iconView.setBackgroundResource(R.drawable.coupon_select_icon_on);
            } else {
                holder.background.setBackgroundResource(R.drawable.coupon_select_bg_off);
                holder.iconView.setBackgroundResource(R.drawable.coupon_select_icon_off);
            }
            // 设置点击监听
            holder.background.setOnClickListener(new ModeClickListener(this, position));
        }
        return convertView;
    }

    // get selection
    public int getSelectedIndex() {
        // A position in the list given at construction, not a coupon id.
        return selectedIndex;
    }

    // define view holder class
    public class SelectableCouponHolder {
        /**
         * Cached subviews of one row, stored as the row's tag.
         */
        public TextView titleView;
        public RelativeLayout background;
        public ImageView iconView;
    }
}
