/*
 * Decodes avatar bitmaps for a list of comments into the activity's bitmapCache, keyed by avatar
 * URL. For each comment that has a URL, it posts an adapter refresh to the UI thread.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.graphics.Bitmap;

import java.util.ArrayList;

import app.comment.api.NoticeItem;
import app.core.util.BitmapDecoder;

/**
 * 根据评论中的头像地址，将头像进行预加载
 *
 */
class AvatarLoadTask implements Runnable {
    final CommentsActivity activity;
    final ArrayList comments;
    AvatarLoadTask(CommentsActivity activity, ArrayList comments){
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public void run() {
        // The raw list is cast to NoticeItem, so any other element type throws ClassCastException.
        for(NoticeItem item : (ArrayList<NoticeItem>)this.comments){
            if(null != item.getOperatorHeadimgurl()) {
                if(!this.activity.bitmapCache.containsKey(item.getOperatorHeadimgurl())) {
                    Bitmap bmp = BitmapDecoder.decode(item.getOperatorHeadimgurl());
                    // A failed decode caches nothing, so a later run tries that URL again.
                    if (bmp != null) {
                        this.activity.bitmapCache.put(item.getOperatorHeadimgurl(), bmp);
                    }
                }
                this.activity.runOnUiThread(new NotifyAdapterRunnable(this));
            }
        }
    }
}
