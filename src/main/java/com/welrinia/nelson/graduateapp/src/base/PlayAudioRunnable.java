/*
 * Plays an audio clip for a view. It stops and releases any player held by the activity and resets
 * the previous animation to its first frame. It then takes the view's background as the new
 * animation and starts a fresh player on the mode-label prefix plus url. The player and animation
 * are shared activity fields, so each run ends the clip and animation left by the one before; the
 * completion listener resets the animation when playback ends.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import com.welrinia.nelson.graduateapp.manager.AppDataCache;

/**
 * 播放音频的线程
 */
class PlayAudioRunnable implements Runnable{
	// 练习主界面对象
	final BaseAnswerActivity activity;

	private final ImageView view;

	// 音频地址
	private final String url;

	PlayAudioRunnable(final BaseAnswerActivity activity, final ImageView view, final String url) {
		this.activity = activity;
		this.view = view;
		this.url = url;
	}

	@Override
	public void run() {

		// 播放之前先停止
		if (activity.mediaPlayer != null) {
			if (activity.mediaPlayer.isPlaying()) {
				activity.mediaPlayer.stop();
			}
			// The old player is released and cleared before a new one is made, so its resources
			// are not held twice.
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
		}

		if ((activity.loadingAnimation != null) && activity.loadingAnimation.isRunning()) {
			activity.loadingAnimation.selectDrawable(0);
			activity.loadingAnimation.stop();
		}

		// A background that is not an AnimationDrawable fails the cast. A null background leaves
		// loadingAnimation null, which the later checks allow.
		activity.loadingAnimation = (AnimationDrawable) view.getBackground();
		final Uri uri = Uri.parse(AppDataCache.getInstance().getModeLabel() + url);

		// 实例化媒体播放器对象
		activity.mediaPlayer = MediaPlayer.create(activity.context, uri);
		// MediaPlayer.create returns null when the source cannot be prepared. Returning here
		// leaves the new animation unstarted.
		if (activity.mediaPlayer == null) {
			return;
		}

		if (activity.loadingAnimation != null) {
			activity.loadingAnimation.start();
		}

		// 开始播放
		activity.mediaPlayer.start();

		// 结束处理
		activity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(PlayAudioRunnable.this));
	}
}
