// Replacement for the JSC wheel library (ColumnWheelDialog), under the name this project uses: a
// bottom dialog with a title, cancel and OK buttons and up to five wheel columns; a button hands the
// selected item of each column to its callback.
package app.core.picker.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvavan.jsc.wheel.base.BasePickModel;
import com.dorvavan.jsc.wheel.base.WheelView;

public class WheelPickerDialog<T0 extends BasePickModel, T1 extends BasePickModel, T2 extends BasePickModel,
        T3 extends BasePickModel, T4 extends BasePickModel> extends Dialog {
    private final TextView mTitleView;
    private final TextView mCancelButton;
    private final TextView mOkButton;
    private final WheelView[] mWheels = new WheelView[5];

    public WheelPickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        mCancelButton = newText(context, padding, Color.GRAY);
        mTitleView = newText(context, padding, Color.BLACK);
        mTitleView.setGravity(Gravity.CENTER);
        mOkButton = newText(context, padding, Color.rgb(0x21, 0x96, 0xF3));
        bar.addView(mCancelButton);
        bar.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mOkButton);

        LinearLayout columns = new LinearLayout(context);
        for (int i = 0; i < mWheels.length; i++) {
            mWheels[i] = new WheelView(context);
            mWheels[i].setVisibility(View.GONE);
            columns.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(columns);
        setContentView(root);
    }

    private static TextView newText(Context context, int padding, int color) {
        TextView view = new TextView(context);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(color);
        view.setTextSize(16);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setCancelButton(CharSequence text, OnPickCallback<T0, T1, T2, T3, T4> callback) {
        bindButton(mCancelButton, text, callback);
    }

    public void setOKButton(CharSequence text, OnPickCallback<T0, T1, T2, T3, T4> callback) {
        bindButton(mOkButton, text, callback);
    }

    /**
     * A tap hands the selected items to callback; the dialog closes unless it returns true. With
     * no callback the button just closes the dialog.
     */
    private void bindButton(TextView button, CharSequence text, final OnPickCallback<T0, T1, T2, T3, T4> callback) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                if (callback != null && callback.callBack(v, (T0) mWheels[0].getSelectedItem(),
                        (T1) mWheels[1].getSelectedItem(), (T2) mWheels[2].getSelectedItem(),
                        (T3) mWheels[3].getSelectedItem(), (T4) mWheels[4].getSelectedItem())) {
                    return;
                }
                dismiss();
            }
        });
    }

    /**
     * One array per column; a null column is hidden and hands null to the callbacks.
     */
    public void setItems(T0[] items0, T1[] items1, T2[] items2, T3[] items3, T4[] items4) {
        BasePickModel[][] columns = {items0, items1, items2, items3, items4};
        for (int i = 0; i < mWheels.length; i++) {
            mWheels[i].setItems(columns[i]);
            mWheels[i].setVisibility(columns[i] == null ? View.GONE : View.VISIBLE);
        }
    }

    public void setSelected(int selected0, int selected1, int selected2, int selected3, int selected4) {
        int[] selected = {selected0, selected1, selected2, selected3, selected4};
        for (int i = 0; i < mWheels.length; i++) {
            mWheels[i].setSelectedIndex(selected[i]);
        }
    }

    public interface OnPickCallback<T0 extends BasePickModel, T1 extends BasePickModel, T2 extends BasePickModel,
            T3 extends BasePickModel, T4 extends BasePickModel> {
        /**
         * Returns true to keep the dialog open.
         */
        boolean callBack(View view, T0 item0, T1 item1, T2 item2, T3 item3, T4 item4);
    }
}
