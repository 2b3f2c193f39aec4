/*
 * Runnable that FavoriteToggler posts with runOnUiThread; it makes the comment activity's adapter
 * redraw after a vote changes.
 */
package com.welrinia.nelson.graduateapp.src.question;

class CommentRefresher implements Runnable{
    final FavoriteToggler toggler;

    CommentRefresher(final FavoriteToggler toggler) {
        super();
        this.toggler = toggler;
    }

    @Override
    public void run() {
        toggler.activity.adapter.notifyDataSetChanged();
    }
}
