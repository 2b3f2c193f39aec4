/*
 * Base activity shared by the app's screens. onCreate first calls applyNightMode, which compares
 * the display type kept in AppDataCache with the app-wide AppCompat night mode. If that call
 * switches the mode, the activity is recreated and the rest of setup waits for the new instance.
 * Otherwise the activity registers with MyApplication and tints the status bar using
 * defaultStatusBarColor. Subclasses can override those two methods to change this, and onDestroy
 * undoes the registration.
 */
package com.welrinia.nelson.graduateapp;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;

import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.src.SecretLimitActivity;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class BaseActivity extends AppCompatActivity {
	/**
	 * True for bright colors, those with luminance of at least 0.5; white (luminance 1.0) returns
	 * true.
	 */
	private boolean isDarkColor(@ColorInt int color) {
		return ColorUtils.calculateLuminance(color) >= 0.5;
	}

	/**
	 * Sets night mode for the whole app, then recreates this activity so the night theme loads;
	 * any failure is only printed.
	 */
	private void switchToNightMode() {
		try {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
			recreate();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * With no focused view, getCurrentFocus returns null; the resulting exception is caught and
	 * printed, so the call does nothing.
	 */
	public void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showMessage(String message) {
		runOnUiThread(new ShowToastRunnable(this, message));
	}

	protected void applyStatusBarColor(@ColorInt int color) {
		// Has no effect below API 23. The bar-background flag must be set and the translucent flag
		// cleared for the new color to show.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(color);
			// A bright color such as white gets dark status-bar icons; setSystemUiVisibility also
			// replaces any other visibility flags on the decor view.
			if (isDarkColor(color)) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			} else {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			}
		}
	}

	public void closeInputMethod(View view) {
		try {
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showMessageById(int messageId) {
		runOnUiThread(new ShowToastResRunnable(this, messageId));
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A true result means recreate is pending, so registering and tinting are left to the new
		// instance, whose applyNightMode then finds the mode already matching.
		if (!applyNightMode()) {
			MyApplication.getInstance().registerActivity(this);
			applyStatusBarColor(defaultStatusBarColor());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// SecretLimitActivity is exempt, so closing it leaves DialogHelper's dialog alone;
			// unregistering still happens.
			if (!(this instanceof SecretLimitActivity)) {
				DialogHelper.dismissDialog();
			}
			MyApplication.getInstance().unregisterActivity(this);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void showInputMethod(View view) {
		view.post(new ShowKeyboardRunnable(this, view));
	}

	private void switchToDayMode() {
		try {
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			recreate();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public void closeActivity() {
		finish();
	}

	/**
	 * Returns true only after changing the mode and calling recreate. Type 2 forces night, type 3
	 * follows the clock, and any other type leaves the mode alone.
	 */
	protected boolean applyNightMode() {
		int defaultMode = AppCompatDelegate.getDefaultNightMode();
		AppDataCache appDataCache = AppDataCache.getInstance();
		int mode = appDataCache.getDisplayType();
		if (2 == mode) {
			if (defaultMode != AppCompatDelegate.MODE_NIGHT_YES) {
				switchToNightMode();
				return true;
			}
		} else if (3 == mode) {
			Date date = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("HH");
			formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
			int hour = Integer.valueOf(formatter.format(date));
			String json = appDataCache.getDisplayTime();
			// The schedule text is "start-end" in hours, compared with the current hour in
			// Asia/Shanghai time. Without exactly two parts the defaults 8 and 22 stay; if only
			// the end fails to parse, the new start is kept with end 22.
			String[] times = json.split("-");
			int start = 8;
			int end = 22;
			try {
				if (times.length == 2) {
					start = Integer.valueOf(times[0]);
					end = Integer.valueOf(times[1]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Start is inclusive and end exclusive: with 8-22, hour 22 already counts as night. If
			// start is not below end, e.g. 22-6, no hour matches and night is chosen.
			if (hour >= start && hour < end) {
				if (defaultMode != AppCompatDelegate.MODE_NIGHT_NO) {
					switchToDayMode();
					return true;
				}
			} else {
				if (defaultMode != AppCompatDelegate.MODE_NIGHT_YES) {
					switchToNightMode();
					return true;
				}
			}
		}
		return false;
	}

	public void setToolbarTitle(String title) {
		// Layouts without R.id.toolbar are left unchanged; when the toolbar is present,
		// common_title must exist too.
		RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.toolbar);
		if (toolbar != null) {
			LinearLayout backView = (LinearLayout) findViewById(R.id.ll_back);
			if (backView != null) {
				backView.setOnClickListener(new BackClickListener(this));
			}
			TextView textView = (TextView) findViewById(R.id.common_title);
			textView.setText(title);
		}
	}

	@ColorInt
	protected int defaultStatusBarColor() {
		AppDataCache appDataCache = AppDataCache.getInstance();
		int mode = appDataCache.getDisplayType();
		if (3 == mode) {
			int defaultMode = AppCompatDelegate.getDefaultNightMode();
			if (defaultMode == AppCompatDelegate.MODE_NIGHT_YES) {
				return getResources().getColor(R.color.deep_gray);
			} else {
				return Color.WHITE;
			}
		} else if (2 == mode) {
			return getResources().getColor(R.color.deep_gray);
		} else {
			return Color.WHITE;
		}
	}

	protected void setToolbarAction(String title, String action, View.OnClickListener listener) {
		RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.toolbar);
		if (toolbar != null) {
			LinearLayout backView = (LinearLayout) findViewById(R.id.ll_back);
			if (backView != null) {
				// Unlike setToolbarTitle, the back view uses CloseClickListener, and common_action
				// shows the action text with the given listener.
				backView.setOnClickListener(new CloseClickListener(this));
			}
			TextView textView = (TextView) findViewById(R.id.common_title);
			textView.setText(title);
			TextView actionView = (TextView) findViewById(R.id.common_action);
			actionView.setText(action);
			actionView.setOnClickListener(listener);
		}
	}
}
