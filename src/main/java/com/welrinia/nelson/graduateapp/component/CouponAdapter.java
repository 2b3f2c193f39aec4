/*
 * Lists coupons in a plain list view. Each row shows the coupon's title, its expiry after a fixed
 * prefix, and an icon picked from its VIP flags. A button on each row passes its coupon, through a
 * CouponClickListener, to the CouponSelectListener given at construction. The item count is fixed
 * from the list size when the adapter is built.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;

import com.welrinia.nelson.graduateapp.bean.CouponBean;

import java.util.List;

/**
 * CouponAdapter
 * 优惠券列表View
 */

public class CouponAdapter extends BaseAdapter {
    /**
     * Package-visible so CouponClickListener can read it; it may be null, and then button taps do
     * nothing.
     */
    CouponSelectListener listener = null;
    /**
     * Taken from data.size() in the constructor, so data must be non-null there; items added to
     * the list later do not change what getCount reports.
     */
    private int count = 0;
    private List<CouponBean> coupons;
    private LayoutInflater inflater;

    public CouponAdapter(List<CouponBean> data, Context context, CouponSelectListener listener) {
        this.coupons = data;
        this.count = data.size();
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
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
        CouponHolder holder;
        if (convertView == null) {
            holder = new CouponHolder();
            convertView = inflater.inflate(R.layout.item_coupon, null); //导入适配布局
            holder.titleView =
                    (TextView) convertView.findViewById(R.id.title);
            holder.iconView =
                    (ImageView) convertView.findViewById(R.id.image);
            holder.timeView =
                    (TextView) convertView.findViewById(R.id.time);
            holder.actionButton =
                    (Button) convertView.findViewById(R.id.coupon_button);
            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }
        // 获取数据并填充
        CouponBean data = this.coupons.get(position);
        // A null coupon leaves the recycled row showing its previous contents and click listener.
        if (data != null) {
            holder.titleView.setText(data.getTitle());
            // Exam VIP is checked first, so a coupon with both flags gets the exam icon; a coupon
            // with neither gets the common icon.
            holder.timeView.setText("有效期至:" + data.getExpire_time());
            // 调整图标样式
            if (data.is_exam_vip()) {
                holder.iconView.setBackgroundResource(R.drawable.coupon_icon_exam);
            } else if (data.is_exercise_vip()) {
                holder.iconView.setBackgroundResource(R.drawable.coupon_icon_exercise);
            } else {
                holder.iconView.setBackgroundResource(R.drawable.coupon_icon_common);
            }
            // 设置点击监听
            holder.actionButton.setOnClickListener(new CouponClickListener(this, data));
        }
        return convertView;
    }

    // define view holder class
    public class CouponHolder {
        /**
         * Cached subviews of one row, stored as the row's tag.
         */
        public TextView titleView, timeView;
        public ImageView iconView;
        public Button actionButton;
    }

    // Coupon选择回调函数
    public interface CouponSelectListener {
        /**
         * Called with the coupon whose button was tapped, once the fast-click check passes.
         */
        void onCouponSelected(CouponBean bean);
    }
}
