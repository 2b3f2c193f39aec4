// Replacement for the weigan LoopView library: told the index of the item the wheel settled on.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
