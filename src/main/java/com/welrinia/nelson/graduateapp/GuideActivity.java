/*
 * Full-screen onboarding screen that shows four guide images in a ViewPager with a page
 * transformer. The start button and page changes are handled by companion listener classes.
 * chooseSchoolIfNeeded opens the school picker for a result when no postgraduate school id is
 * stored. Customer-service config is requested at the end of onCreate.
 */
package com.welrinia.nelson.graduateapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.welrinia.nelson.graduateapp.component.GuidePageTransformer;
import com.welrinia.nelson.graduateapp.component.GuideViewPageAdapter;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.src.ChooseSchoolMainActivity;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
	List<View> pageViews;

	Button startButton;

	private Context context;

	private ViewPager viewPager;

	/**
	 * Returns true after starting ChooseSchoolMainActivity with request code 1 when the "school"
	 * preferences yield the default -1 for postgraduate_school_id; false means a school is stored
	 * and nothing starts.
	 */
	final boolean chooseSchoolIfNeeded() {
		PreferenceHelper helper = new PreferenceHelper(this, "school");
		int poolId = (int) helper.get("postgraduate_school_id", -1);
		if (-1 == poolId) {
			Intent intent = new Intent();
			intent.setClass(this, ChooseSchoolMainActivity.class);
			startActivityForResult(intent, 1);
			return true;
		}
		return false;
	}

	/**
	 * When offline, it shows a network error toast and sends no request; otherwise results reach
	 * GuideApiListener through a ProgressObserver bound to this context.
	 */
	private void fetchConfig() {
		if (!SignUtils.isNetworkAvailable()) {
			ToastUtils.showToast(context, R.string.network_error);
			return;
		}
		ApiRequests.fetchCustomerService(new ProgressObserver(new GuideApiListener(this), context));
	}

	private void initPages() {
		// Decodes at reduced size to save memory: with sample size 2, a 1080×1920 image decodes to
		// 540×960. Below API 21 the sample size is 3. All four decodes share one options object
		// and its 16 KB buffer.
		int sampleSize = 2;
		if (Build.VERSION.SDK_INT < 21) {
			sampleSize = 3;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		options.inPurgeable = true;
		options.inTempStorage = new byte[16 * 1024];
		Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.guide_1_main, options);
		Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.guide_2_main, options);
		Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.guide_3_main, options);
		Bitmap bitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.guide_4_main, options);
		pageViews = new ArrayList<>();
		LayoutInflater mInflater = getLayoutInflater();
		mInflater = LayoutInflater.from(this);
		// Each layout's root must be an ImageView or the cast throws; the null parent means no
		// parent layout params are applied.
		ImageView image1 = (ImageView) mInflater.inflate(R.layout.fragment_guide_one, null);
		ImageView image2 = (ImageView) mInflater.inflate(R.layout.fragment_guide_two, null);
		ImageView image3 = (ImageView) mInflater.inflate(R.layout.fragment_guide_three, null);
		ImageView image4 = (ImageView) mInflater.inflate(R.layout.fragment_guide_four, null);

		image1.setImageBitmap(bitmap1);
		image2.setImageBitmap(bitmap2);
		image3.setImageBitmap(bitmap3);
		image4.setImageBitmap(bitmap4);

		// 将要分页显示的View装入数组中
		pageViews.add(image1);
		pageViews.add(image2);
		pageViews.add(image3);
		pageViews.add(image4);
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		startButton = (Button) findViewById(R.id.btn_begin);
		startButton.setOnClickListener(new GuideStartClickListener(this));
	}

	private void initPageListener() {
		viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);
		context = this;
		// initViews must come first because viewPager is used below, and initPages must fill
		// pageViews before the adapter is built from it.
		initViews();
		initPages();
		viewPager.setAdapter(new GuideViewPageAdapter(pageViews));
		initPageListener();
		viewPager.setPageTransformer(true, new GuidePageTransformer());
		viewPager.setCurrentItem(0);
		fetchConfig();
	}

	/**
	 * Always false, so BaseActivity.onCreate never recreates this screen for the display type and
	 * always registers it and tints the status bar.
	 */
	@Override
	protected boolean applyNightMode() {
		return false;
	}
}
