/*
 * Background job that decodes one item's avatar with BitmapDecoder into the activity's
 * avatarBitmap field. It then posts ImageSetTask to the UI thread to show that bitmap in the given
 * ImageView.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.widget.ImageView;

import app.comment.api.CommentInfo;
import app.core.util.BitmapDecoder;

class ImageFetchTask implements Runnable {
    final CommentReplyDetailActivity activity;
    final CommentInfo item;
    final ImageView imageView;

    ImageFetchTask(CommentReplyDetailActivity commentreplydetailactivity, CommentInfo commentinfo, ImageView imageview) {
        activity = commentreplydetailactivity;
        item = commentinfo;
        imageView = imageview;
    }

    @Override
    public void run() {
        // An item with no avatar string does nothing, and the view keeps whatever it showed
        // before.
        if (item.getOperatorHeadimgurl() != null) {
            // The bitmap is passed through this activity field rather than through the task, and
            // ImageSetTask reads it back from there.
            activity.avatarBitmap = BitmapDecoder.decode(item.getOperatorHeadimgurl());
            activity.runOnUiThread(new ImageSetTask(this));
        }
    }
}
