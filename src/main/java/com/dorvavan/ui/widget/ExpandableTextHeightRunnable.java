/*
 * Stores the collapsed offset, the container's height minus its inner text view's height, which
 * the update listener subtracts when sizing the text.
 */
package com.dorvavan.ui.widget;

public class ExpandableTextHeightRunnable implements Runnable {
    public final ExpandableTextView textView;

    public ExpandableTextHeightRunnable(ExpandableTextView textView) {
        this.textView = textView;
    }


    @Override
    public void run() {
        ExpandableTextView.setCollapsedOffset(textView, textView.getHeight() - textView.textView.getHeight());
    }
}
