package com.welrinia.nelson.graduateapp.src.question;

import android.graphics.Bitmap;

import app.comment.api.RootReply;
import app.core.image.BitmapDecoder;

import java.util.ArrayList;

/**
 * Downloads the avatars of each reply's author and, when present, its reply-to user. URLs already
 * in the cache are skipped, and a failed decode (null) is not stored, so it is tried again on a
 * later run.
 */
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
			if (rootReply.getReply().getAvatarUrl()!=null
					&& !activity.bitmapCache.containsKey(rootReply.getReply().getAvatarUrl())) {
				Bitmap bitmap = BitmapDecoder.fromUrl(rootReply.getReply().getAvatarUrl());
				if (bitmap!=null)
					activity.bitmapCache.put(rootReply.getReply().getAvatarUrl(), bitmap);
			}
			// The reply-to avatar is fetched only when getReplyToId is above 0.
			if (rootReply.getReply().getReplyToId()>0 && rootReply.getReplyTo().getAvatarUrl()!=null
					&& !activity.bitmapCache.containsKey(rootReply.getReplyTo().getAvatarUrl())) {
				Bitmap bitmap = BitmapDecoder.fromUrl(rootReply.getReplyTo().getAvatarUrl());
				if (bitmap!=null)
					activity.bitmapCache.put(rootReply.getReplyTo().getAvatarUrl(), bitmap);
			}
			// The list is refreshed after every item, so avatars appear one by one instead of
			// after the whole list.
			activity.runOnUiThread(new AdapterRefresher(this));
		}
	}
}
