// Stand-in for the wheel library demo app's list row (not in the tree), which app.wheel.adapter's
// LabelAdapter builds: a label on the left and a value on the right.
package com.dorvavan.jsc.wheelview.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JSCItemLayout extends LinearLayout {
    private final TextView mLabelView;
    private final TextView mValueView;

    public JSCItemLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        mLabelView = new TextView(context);
        mValueView = new TextView(context);
        addView(mLabelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mValueView);
    }

    public TextView getLabelView() {
        return mLabelView;
    }

    public void setLabel(String label) {
        mLabelView.setText(label);
    }

    public void setValue(String value) {
        mValueView.setText(value);
    }
}
