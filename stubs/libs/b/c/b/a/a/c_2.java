// Replacement for the JSC wheel library (ColumnWheelDialog) under the obfuscated name that
// SettingActivity and FontTypeCallback use: a thin alias of WheelPickerDialog.
package b.c.b.a.a;

import android.content.Context;

import app.core.picker.wheel.dialog.WheelPickerDialog;

import com.dorvavan.jsc.wheel.base.BasePickModel;

public class c_2<T0 extends BasePickModel, T1 extends BasePickModel, T2 extends BasePickModel,
        T3 extends BasePickModel, T4 extends BasePickModel> extends WheelPickerDialog<T0, T1, T2, T3, T4> {

    public c_2(Context context) {
        super(context);
    }

    /** setCancelButton */
    public void a(CharSequence text, OnPickCallback<T0, T1, T2, T3, T4> callback) {
        setCancelButton(text, callback);
    }

    /** setOKButton */
    public void b(CharSequence text, OnPickCallback<T0, T1, T2, T3, T4> callback) {
        setOKButton(text, callback);
    }

    /** setItems */
    public void a(T0[] items0, T1[] items1, T2[] items2, T3[] items3, T4[] items4) {
        setItems(items0, items1, items2, items3, items4);
    }

    /** setSelected */
    public void a(int selected0, int selected1, int selected2, int selected3, int selected4) {
        setSelected(selected0, selected1, selected2, selected3, selected4);
    }

    public interface a_2<T0 extends BasePickModel, T1 extends BasePickModel, T2 extends BasePickModel,
            T3 extends BasePickModel, T4 extends BasePickModel> extends OnPickCallback<T0, T1, T2, T3, T4> {
    }
}
