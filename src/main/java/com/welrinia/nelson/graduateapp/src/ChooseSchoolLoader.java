/*
 * Background task that fetches the school list through ApiService. On success it hands the result
 * to the UI thread, wrapped in a ChooseSchoolRunnable; a failed fetch does nothing.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.api.ApiService;
import com.welrinia.nelson.graduateapp.api.SchoolResult;

class ChooseSchoolLoader implements Runnable {
    final ChooseSchoolActivity activity;

    ChooseSchoolLoader(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiService service = new ApiService();
        SchoolResult result = service.fetchSchools();
        if (result.isSuccess()) {
            activity.runOnUiThread(new ChooseSchoolRunnable(this, result));
        }
    }
}
