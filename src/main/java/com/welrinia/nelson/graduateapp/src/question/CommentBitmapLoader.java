/*
 * Background task that decodes avatar bitmaps for each reply, and for the author it replies to,
 * into the activity's shared bitmap cache. After each reply it asks the UI thread to redraw the
 * list.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.graphics.Bitmap;

import app.comment.api.RootReply;
import app.core.util.BitmapDecoder;

import java.util.ArrayList;

class CommentBitmapLoader implements Runnable{
	final CommentDetailActivity activity;
	final ArrayList list;
	CommentBitmapLoader(CommentDetailActivity activity, ArrayList list){
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void run() {
		for (RootReply rootReply: (ArrayList<RootReply>)list){
			if (rootReply.getReply().getOperatorHeadimgurl()!=null
					&& !activity.bitmapCache.containsKey(rootReply.getReply().getOperatorHeadimgurl())) {
				Bitmap bitmap = BitmapDecoder.decode(rootReply.getReply().getOperatorHeadimgurl());
				if (bitmap!=null)
					activity.bitmapCache.put(rootReply.getReply().getOperatorHeadimgurl(), bitmap);
			}
			// Only a reply with a positive reply-to id has a replied-to author to load; an avatar
			// whose URL is already cached is not decoded again.
			if (rootReply.getReply().getReplyToId()>0 && rootReply.getReplyTo().getOperatorHeadimgurl()!=null
					&& !activity.bitmapCache.containsKey(rootReply.getReplyTo().getOperatorHeadimgurl())) {
				Bitmap bitmap = BitmapDecoder.decode(rootReply.getReplyTo().getOperatorHeadimgurl());
				if (bitmap!=null)
					activity.bitmapCache.put(rootReply.getReplyTo().getOperatorHeadimgurl(), bitmap);
			}
			// This is posted once per reply, so rows redraw as each avatar arrives instead of
			// after the whole list.
			activity.runOnUiThread(new AdapterRefresher(this));
		}
	}
}
