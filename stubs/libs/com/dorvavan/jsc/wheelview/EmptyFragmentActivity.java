// Stand-in for the wheel library demo app's fragment host screen (not in the tree), which
// app.wheel.click's back listener takes; nothing in this app starts it.
package com.dorvavan.jsc.wheelview;

public class EmptyFragmentActivity extends BaseActivity {
}
