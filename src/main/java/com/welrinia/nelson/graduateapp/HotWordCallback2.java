/*
 * Callback that reads the "hot_word" array from a JSON response, joins its items into one
 * comma-separated string and stores it under "searchHotword" in the preferences passed at
 * construction. A JSON parse error is printed and nothing is stored; failure callbacks are
 * ignored.
 */
package com.welrinia.nelson.graduateapp;

import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HotWordCallback2 implements ResultCallback {
    final MainActivity activity;
    final PreferenceHelper preferences;

    HotWordCallback2(MainActivity activity, PreferenceHelper preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onSuccess(String message, int responseCode) {
        try {
            JSONObject data = new JSONObject(message);
            JSONArray hotWord = data.getJSONArray("hot_word");
            if (hotWord != null) {
                int number = hotWord.length();
                String word = "";
                // A separator goes only between items, so ["a","b","c"] becomes "a,b,c", and an
                // empty array stores an empty string.
                for (int j = 0; j < number; j++) {
                    word += hotWord.get(j);
                    if (j != (number - 1)) {
                        word += ",";
                    }
                }

                preferences.put("searchHotword",
                        word);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {

    }
}
