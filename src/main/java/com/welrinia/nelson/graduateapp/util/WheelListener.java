package com.welrinia.nelson.graduateapp.util;

import com.weigan.loopview.OnItemSelectedListener;

import java.util.List;

// wheel picker: keeps the item under the wheel in selected[0] for PickerConfirmListener
final class WheelListener implements OnItemSelectedListener {
    final String[] selected;
    final List<String> items;

    WheelListener(String[] selected, List<String> items) {
        this.selected = selected;
        this.items = items;
    }

    @Override
    public void onItemSelected(int index) {
        selected[0] = items.get(index);
    }
}
