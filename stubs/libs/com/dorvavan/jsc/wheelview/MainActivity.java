// Stand-in for the wheel library demo app's list screen (not in the tree), to which
// app.wheel.click.MainItemClickListener hands a tapped label; nothing in this app starts it.
package com.dorvavan.jsc.wheelview;

import app.wheel.click.model.LabelItem;

public class MainActivity extends BaseActivity {

    /** Shows the tapped item's label as the screen's title. */
    public static void handleItemClick(MainActivity activity, LabelItem item) {
        activity.setTitle(item.getLabel());
    }
}
