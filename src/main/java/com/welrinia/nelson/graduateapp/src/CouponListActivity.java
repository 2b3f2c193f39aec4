/*
 * Loads the user's coupons each time the screen starts and shows them in a ListView. onStart calls
 * loadCoupons, which checks the network and requests coupons through a ProgressObserver wrapping
 * CouponListCallback. showCoupons then builds a fresh CouponAdapter and reveals the list. The
 * adapter binds each row through a view holder, picks the button label and backgrounds from the
 * used and expired flags, and attaches a CouponVipClickListener per row.
 */
package com.welrinia.nelson.graduateapp.src;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CouponBean;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

public class CouponListActivity extends BaseActivity {

	//	优惠券列表
	private ListView couponListView;
	//	空数据视图
	LinearLayout emptyView;
	//	适配器
	private CouponAdapter adapter;
	//	当前环境
	Context context;

	/**
	 * 请求数据
	 */
	private void loadCoupons() {
		//判断网络
		if (!SignUtils.isNetworkAvailable()) {
			// With no network only a toast is shown, and the list keeps its current visibility.
			ToastUtils.show(context,R.string.network_unavailable_please_retry_latter);
		} else {
			// Both arguments go to fetchUserCoupons as -1. The response is handled by
			// CouponListCallback.
			int type = -1;
			int cnum = -1;
			ApiRequests.fetchUserCoupons(type,cnum,new ProgressObserver(new CouponListCallback(this), context));
		}
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		//设置标题
		setToolbarTitle("优惠券");
		// The list and the empty view both start hidden. showCoupons is what makes the list
		// visible once data arrives.
		emptyView = (LinearLayout) findViewById(R.id.show_empty_data);
		couponListView = (ListView) findViewById(R.id.coupon_list);
		couponListView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_list);
		//全局上下文
		context = this;
		initViews();
	}

	@Override
	protected void onStart() {
		// This runs on every start, so coming back to the screen requests the coupons again and
		// rebuilds the adapter.
		super.onStart();
		//	查询数据
		loadCoupons();
	}

	/**
	 * 显示优惠券
	 * @param coupons 优惠券列表数据
	 */
	void showCoupons(final List<CouponBean> coupons) {

		// 创建适配器
		this.adapter = new CouponAdapter(coupons, this);
		// A new adapter replaces any previous one, so each response redraws the whole list.
		couponListView.setAdapter(this.adapter);
		couponListView.setVisibility(View.VISIBLE);
	}

	/**
	 * 优惠券适配器
	 */
	public class CouponAdapter extends BaseAdapter {
		final CouponListActivity activity = CouponListActivity.this;
		//	存放优惠券列表
		private List<CouponBean> coupons;
		//	计数器
		private int count = 0;
		//	单元格布局
		private LayoutInflater inflater;

		/**
		 * 优惠券适配器初始化
		 *
		 * @param coupons 优惠券列表数据
		 * @param context 当前运行环境
		 */
		public CouponAdapter(List<CouponBean> coupons, Context context) {
			//	传递数据
			this.coupons = coupons;
			//	计数
			count = this.coupons.size();
			//	布局
			this.inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			// count is the list size taken in the constructor. getCount does not read the list
			// again, and getView uses count to find the last row.
			return count;
		}

		@Override
		public Object getItem(int position) {
			return coupons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		//	优惠券元素
		public class CouponViewHolder {
			//	兑换按钮
			public Button isUsedButton;
			//	优惠金额
			public TextView feeText;
			//	显示优惠券过期时间
			public TextView expireText;
			//	显示优惠券标题
			public TextView titleText;
			//	优惠券元素布局
			public RelativeLayout couponItemLayout;
			//	最后一个优惠券分隔符
			public ImageView lastSplitImage;
			//	点击区域
			public LinearLayout clickLayout;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View cView, ViewGroup parent) {
			//	优惠券视图
			View convertView = null;
			//	优惠券元素
			CouponViewHolder holder;

			//	当前优惠券元素为空,
			if (cView == null) {
				//	实例化优惠券兑换元素
				holder = new CouponViewHolder();
				// The row is inflated without a parent. The holder caches the child views in the
				// tag, so recycled rows skip findViewById.
				convertView = inflater.inflate(R.layout.coupon_item, null);
				holder.isUsedButton = (Button) convertView.findViewById(R.id.coupon_is_used_btn);
				holder.feeText = (TextView) convertView.findViewById(R.id.coupon_fee_content);
				holder.expireText = (TextView) convertView.findViewById(R.id.coupon_expire_content);
				holder.titleText = (TextView) convertView.findViewById(R.id.coupon_title_content);
				holder.couponItemLayout = (RelativeLayout) convertView.findViewById(R.id.coupon_layout_view);
				holder.lastSplitImage = (ImageView) convertView.findViewById(R.id.coupon_split_line_last);
				holder.clickLayout = (LinearLayout) convertView.findViewById(R.id.coupon_item_click_listener);

				convertView.setTag(holder);
			//	当前优惠券非空，直接复用视图
			} else {
				holder = (CouponViewHolder) cView.getTag();
				convertView = cView;
			}

			//	处理数据
			CouponBean bean = coupons.get(position);
			if (bean != null) {
				String expireTime = bean.getExpire_time();
				if (!TextUtils.isEmpty(expireTime)) {
					//	取值
					String[] temp = expireTime.split(" ");
					// An expiry with exactly two space-separated parts shows only the first part,
					// so "X Y" shows "X". Any other shape is shown whole.
					if (temp != null && temp.length == 2) {
						holder.expireText.setText(temp[0]);
					} else {
						holder.expireText.setText(expireTime);
					}
				} else {
					holder.expireText.setText("");
				}

				//	优惠金额
				holder.feeText.setText("" + bean.getCoupon_fee());
				//	优惠券标题
				holder.titleText.setText("" + bean.getTitle());
				//设置兑换按钮的状态
				int isUsed = 0;
				// nameId and isUsed resolve three states. is_used 1 gives the exchanged label.
				// Otherwise is_expire 1 gives the expired label. Otherwise the row keeps the
				// unexchange label and isUsed becomes 1. Only that last state gets the accent
				// backgrounds and passes true to the click listener.
				int nameId = R.string.coupon_status_name_unexchange;
				if (bean.getIs_used() == 1) {
					//已经被兑换使用
					nameId = R.string.coupon_status_name_exchanged;
				} else {
					int isExpire = bean.getIs_expire();
					if (isExpire != 1) {
						isUsed = 1;
					}else {
						//已经过期
						nameId = R.string.coupon_status_name_expired;
					}

				}
				//更新兑换按钮状态
				holder.isUsedButton.setText(nameId);
				//未兑换
				if (isUsed == 1) {
					holder.couponItemLayout.setBackgroundResource(R.drawable.coupon_item_ambulison_bg_normal);
					holder.isUsedButton.setBackgroundResource(R.drawable.background_coupon_item_accent_btn_normal);
				//已兑换或已过期
				} else {
					holder.isUsedButton.setBackgroundResource(R.drawable.background_coupon_item_is_used_btn_normal);
					holder.couponItemLayout.setBackgroundResource(R.drawable.coupon_item_linen_bg_normal);
				}

				//	最后一个优惠券添加显示
				if (position == count - 1) {
					// The extra divider shows only on the row at count - 1. The else branch is
					// needed because a recycled row may still have it visible.
					holder.lastSplitImage.setVisibility(View.VISIBLE);
				} else {
					holder.lastSplitImage.setVisibility(View.GONE);
				}

				// A new listener is set on every bind, so a recycled row always acts on its
				// current bean.
				holder.clickLayout.setOnClickListener(new CouponVipClickListener(this, isUsed > 0 ,bean));
			}
			return convertView;
		}

	}

	
}
