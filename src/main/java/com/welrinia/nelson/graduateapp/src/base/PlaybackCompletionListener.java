/*
 * When playback ends, resets the activity's shared loading animation to its first frame and stops
 * it. It reaches the activity through the PlayAudioRunnable that registered it.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.media.MediaPlayer;

/**
 * 语音播放结束监听
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener{
	private final PlayAudioRunnable owner;

	PlaybackCompletionListener(final PlayAudioRunnable owner) {
		this.owner = owner;
	}
	/**
	 * 语音播放结束处理
	 */
	@Override
	public void onCompletion(final MediaPlayer mp) {
		// 停止动画播放
		if (owner.activity.loadingAnimation != null) {
			owner.activity.loadingAnimation.selectDrawable(0);
			owner.activity.loadingAnimation.stop();
		}
	}
}
