/*
 * Lets the user crop an image in a circular clip view and return it to the caller. The source URI
 * comes from the launching intent's data and is loaded again on every resume. Confirm writes the
 * clipped bitmap as a JPEG into the app cache directory and returns its file URI with RESULT_OK.
 * Cancel finishes without calling setResult.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.CustomToolBar;
import com.welrinia.nelson.graduateapp.component.circleview.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

	private CustomToolBar 	toolBar;//	顶部标题栏
	private ClipViewLayout 	clipViewLayout;//	圆形裁切视图
	private TextView 		cancelView;//	取消按钮
	private TextView 		confirmView;//	确定按钮
	


	/**
	 * A null bitmap from the clip view is only logged, and the activity stays open.
	 */
	private void saveCroppedBitmap() {
		Bitmap zoomedCropBitmap = clipViewLayout.getClippedBitmap();
		if (zoomedCropBitmap == null) {
			Log.e("android", "zoomedCropBitmap == null");
			return;
		}
		// The millisecond timestamp in the name gives each save its own cache file, so earlier
		// crops are not overwritten.
		Uri mSaveUri = Uri.fromFile(new File(getCacheDir(),"cropped_" +
				String.valueOf(System.currentTimeMillis()) + ".jpg"));
		if (mSaveUri != null) {
			OutputStream outputStream = null;
			try {
				outputStream = getContentResolver().openOutputStream(mSaveUri);
				if (outputStream != null) {
					// JPEG quality is 90 out of 100. If the resolver returns no stream, nothing is
					// written, and the result is still set below.
					zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
				}
			} catch (IOException ex) {
				Log.e("android", "Cannot open file: " + mSaveUri, ex);
				// Returning here skips setResult and finish, so a file that fails to open leaves
				// the activity on screen.
				return;
			} finally {
				// Closing in finally releases the stream on both the normal and the exception
				// path. A failed close is only printed and does not stop the result.
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// The result is set only when opening and writing the stream did not throw.
			Intent intent = new Intent();
			intent.setData(mSaveUri);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	public void initViews() {
		clipViewLayout = (ClipViewLayout) findViewById(R.id.clipViewLayout1);
		toolBar = (CustomToolBar) findViewById(R.id.toolbar_image_corp);
		toolBar.setOnClickListener(new ClipImageClickListener(this));
		cancelView = (TextView) findViewById(R.id.btnCancel);
		confirmView = (TextView) findViewById(R.id.btnConfirm);
		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnConfirm:
				saveCroppedBitmap();
				break;
			case R.id.btnCancel:
				finish();
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_crop);
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		clipViewLayout.setVisibility(View.VISIBLE);
		// Because this runs on every resume, the image is set again from the same intent data
		// whenever the activity returns to the foreground.
		clipViewLayout.setImageSrc(getIntent().getData());
	}
}
