/*
 * Shows a dialog in CouponDialogStyle that lists the given coupons through a CouponAdapter and has
 * a button that closes it. The constructor only stores the list, context and select listener. The
 * layout and adapter are built in onCreate, which runs when the dialog is first created for
 * display.
 */
package com.welrinia.nelson.graduateapp.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CouponBean;

import java.util.ArrayList;

/**
 * CouponDialog
 */

public class CouponDialog extends Dialog {
    private Context context;
    private ArrayList<CouponBean> coupons;
    private CouponAdapter.CouponSelectListener listener;

    public CouponDialog(@NonNull Context context, ArrayList<CouponBean> data, CouponAdapter.CouponSelectListener listener) {
        super(context, R.style.CouponDialogStyle);
        this.context = context;
        this.coupons = data;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 动态设置布局
        setContentView(R.layout.dialog_coupon);
        // 设置取消按钮
        Button cancelButton = (Button) findViewById(R.id.coupon_button);
        // Looked up in dialog_coupon before the list has any rows, so this is the dialog's own
        // button; tapping it dismisses the dialog.
        cancelButton.setOnClickListener(new DialogDismissClickListener(this));
        // 获取ListView
        ListView couponListView = (ListView) findViewById(R.id.coupon_dialog_list);
        // The coupons list must be non-null by this point, because the adapter reads its size when
        // it is constructed.
        BaseAdapter historyAdapter = new CouponAdapter(coupons, context, listener);
        couponListView.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
    }
}
