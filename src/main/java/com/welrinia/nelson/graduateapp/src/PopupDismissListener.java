/*
 * On popup dismissal, resets the note list's arrow view to the arrow_down drawable, reaching the
 * activity through the NoteListClickListener it was built with.
 */
package com.welrinia.nelson.graduateapp.src;

import android.widget.PopupWindow;

import com.welrinia.nelson.graduateapp.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final NoteListClickListener holder;

    PopupDismissListener(NoteListClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss() {
        holder.activity.arrowView.setBackgroundResource(R.drawable.arrow_down);
    }
}
