/*
 * Background job that walks a list of comment items and decodes each not-yet-cached avatar string
 * into the activity's bitmapCache. It asks the UI thread to refresh the list after each item that
 * has an avatar string.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.graphics.Bitmap;

import app.comment.api.CommentInfo;
import app.core.util.BitmapDecoder;

import java.util.ArrayList;

class ImageLoadTask implements Runnable {
    final CommentReplyDetailActivity activity;
    final ArrayList items;

    ImageLoadTask(CommentReplyDetailActivity activity, ArrayList arraylist) {
        this.activity = activity;
        items = arraylist;
    }

    @Override
    public void run() {
        // The raw list is cast element by element to CommentInfo, so any other element type throws
        // ClassCastException here.
        for (CommentInfo commentinfo : (ArrayList<CommentInfo>) items) {
            if (commentinfo.getOperatorHeadimgurl() != null) {
                // Decode each avatar only once and keep it in the activity's cache
                if (!activity.bitmapCache.containsKey(commentinfo.getOperatorHeadimgurl())) {
                    Bitmap bitmap = BitmapDecoder.decode(commentinfo.getOperatorHeadimgurl());
                    // A null decode result is not cached, so the same string is decoded again on
                    // the next preload.
                    if (bitmap != null)
                        activity.bitmapCache.put(commentinfo.getOperatorHeadimgurl(), bitmap);
                }
                // This is posted once for every item that has an avatar string, even when it was
                // already cached, so n such items queue n refreshes.
                activity.runOnUiThread(new ListRefresher(this));
            }
        }
    }
}
