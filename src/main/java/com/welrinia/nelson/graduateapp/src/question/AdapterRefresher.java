/*
 * Runnable posted to the UI thread that makes the loader activity's adapter redraw its rows.
 */
package com.welrinia.nelson.graduateapp.src.question;

class AdapterRefresher implements Runnable{
	final CommentBitmapLoader loader;
	AdapterRefresher(CommentBitmapLoader loader){
		this.loader = loader;
	}
	@Override
	public void run() {
		loader.activity.adapter.notifyDataSetChanged();
	}
}
