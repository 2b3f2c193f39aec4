/*
 * Network callback that joins the hot_word array of a JSON response into one comma-separated
 * string and stores it under searchTranslateHotword; for example, ["a","b","c"] is stored as
 * "a,b,c". Failures are ignored.
 */
package com.welrinia.nelson.graduateapp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

class HotWordCallback implements ResultCallback {
	final PreferenceHelper prefs;
	final MainActivity activity;

	HotWordCallback(MainActivity activity, PreferenceHelper prefs) {
		this.activity = activity;
		this.prefs = prefs;
	}

	@Override
	public void onSuccess(String string, int code) {
		try {
			// A body that is not JSON or lacks hot_word throws JSONException, which is caught
			// below, and the stored value stays unchanged.
			JSONObject jsonObject = new JSONObject(string);
			JSONArray hotwordArray = jsonObject.getJSONArray("hot_word");
			if (hotwordArray != null) {
				int nums = hotwordArray.length();
				String hotword = "";
				for (int i = 0; i < nums; i ++) {
					hotword += hotwordArray.get(i);
					// The comma goes only between items: for three items it follows i=0 and i=1.
					if (i != nums - 1) {
						hotword += ",";
					}
				}
				prefs.put("searchTranslateHotword", hotword);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String string) {

	}
}
