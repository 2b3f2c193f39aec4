// Stand-in for the wheel library demo app's base screen (not in the tree), which app.wheel.click's
// back listener takes; nothing in this app starts a screen of that demo.
package com.dorvavan.jsc.wheelview;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
