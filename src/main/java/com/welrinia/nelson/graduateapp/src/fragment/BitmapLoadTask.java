/*
 * Background loop over the fragment's comments that decodes each comment avatar, and each reply
 * avatar, into the shared bitmapCache keyed by image URL. After each item it hands an
 * AdapterRefreshTask to the UI thread, where CommentAdapter reads the cache by URL when it
 * redraws.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.graphics.Bitmap;

import java.util.ArrayList;

import app.comment.api.RootReply;
import app.core.util.BitmapDecoder;

// 头像图片加载线程任务：开始子线程加载评论列表的图片
class BitmapLoadTask implements Runnable
{
    final CommentFragment owner;

    final ArrayList items;

    BitmapLoadTask(CommentFragment fragment, ArrayList comments)
    {
        owner = fragment;
        items = comments;
    }


    @Override
    public void run()
    {
        for (RootReply rootReply : (ArrayList<RootReply>)items)
        {
            // 加载图片
            if (rootReply.getComment().getOperatorHeadimgurl() != null && owner.bitmapCache.containsKey(rootReply.getComment().getOperatorHeadimgurl()) == false)
            {
                Bitmap bmp = BitmapDecoder.decode(rootReply.getComment().getOperatorHeadimgurl());
                // A failed decode leaves the URL out of the cache, so a later run tries that URL
                // again.
                if (bmp != null)
                {
                    owner.bitmapCache.put(rootReply.getComment().getOperatorHeadimgurl(), bmp);
                }
            }

            // A reply avatar is fetched only when the comment reports at least one child; null
            // URLs and URLs already cached are skipped.
            if (rootReply.getComment().getChildCount() > 0 && rootReply.getReply().getOperatorHeadimgurl() != null && owner.bitmapCache.containsKey(rootReply.getReply().getOperatorHeadimgurl()) == false)
            {
                Bitmap bmp = BitmapDecoder.decode(rootReply.getReply().getOperatorHeadimgurl());
                if (bmp != null)
                {
                    owner.bitmapCache.put(rootReply.getReply().getOperatorHeadimgurl(), bmp);
                }
            }

            // This runs inside the loop, so the list refreshes once per comment as its avatars
            // arrive, not once at the end.
            owner.postToUiThread(new AdapterRefreshTask(this));
        }

    }
}
