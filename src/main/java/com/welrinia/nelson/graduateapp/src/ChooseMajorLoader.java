/*
 * Fetches the major list on the thread that calls run(), then posts a MajorLoadTask carrying the
 * result to the activity's UI thread; a result that is not successful is dropped without any
 * callback.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.api.ApiService;
import com.welrinia.nelson.graduateapp.api.MajorResult;

class ChooseMajorLoader implements Runnable {
    final ChooseMajorActivity activity;

    ChooseMajorLoader(ChooseMajorActivity majorActivity) {
        this.activity = majorActivity;
    }

    @Override
    public void run() {
        ApiService apiService = new ApiService();
        /*
          1.读取专业数据
         */
        MajorResult result = apiService.fetchMajors();
        /*
          2.请求数据成功,则在主线程中处理结果
         */
        if (result.isSuccess()) {
            activity.runOnUiThread(new MajorLoadTask(this,result));
        }
    }
}
