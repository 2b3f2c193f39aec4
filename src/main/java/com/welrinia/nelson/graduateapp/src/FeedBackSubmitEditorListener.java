/*
 * Lets the keyboard's done action on the contact field submit feedback: action id 6
 * (EditorInfo.IME_ACTION_DONE) calls validateAndSubmit and consumes the event, and any other
 * action returns false for default handling.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.KeyEvent;
import android.widget.TextView;

class FeedBackSubmitEditorListener implements TextView.OnEditorActionListener
{
    final FeedBackActivity activity;

    FeedBackSubmitEditorListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int id, KeyEvent event)
    {
        if (id == 6) {
            this.activity.validateAndSubmit();
            return true;
        }
        return false;
    }
}
