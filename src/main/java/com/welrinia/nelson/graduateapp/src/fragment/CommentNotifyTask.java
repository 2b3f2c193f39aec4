/*
 * Posted as a Runnable to refresh the comment list. It tells the fragment's adapter that its data
 * changed, and skips the call while no adapter exists.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

class CommentNotifyTask implements Runnable {
    final CommentFragment fragment;
    CommentNotifyTask(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
