/*
 * Handles the mark-error list response: it parses the data into AppDataCache for the activity's
 * mode and sets a new MarkErrorSimpleAdapter on the expandable list. A status of zero may show a
 * toast first; any other status is compared with the number of parsed groups, and the group and
 * child held in currentFather and currentChild are then reopened.
 */
package com.welrinia.nelson.graduateapp.src;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.MarkErrorChildBean;
import com.welrinia.nelson.graduateapp.bean.MarkErrorFatherBean;
import com.welrinia.nelson.graduateapp.component.MarkErrorSimpleAdapter;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ResultCallback;

import java.util.List;

import org.json.JSONException;

class MarkErrorCallback implements ResultCallback {
    final MarkErrorListActivity activity;
    MarkErrorCallback(MarkErrorListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(String response, int status) {
        try {
            if (status == 0) {
                // Modes questionTypeOne, Three, Ten and Eleven get the got_all_errors toast, Four
                // and Five get got_all_secrets, and any other mode gets no toast.
                if (this.activity.mode == AppConstants.questionTypeOne
                        || this.activity.mode == AppConstants.questionTypeThree ||
                        this.activity.mode == AppConstants.questionTypeTen ||
                        this.activity.mode == AppConstants.questionTypeEleven){
                    ToastUtils.show(this.activity.context, R.string.got_all_errors);
                }else if (this.activity.mode == AppConstants.questionTypeFive || this.activity.mode == AppConstants.questionTypeFour ) {
                    ToastUtils.show(this.activity.context, R.string.got_all_secrets);
                }
                // The parse result is not checked on this path, so the adapter is rebuilt even
                // when the parse adds nothing.
                AppDataCache.getInstance().parseMarkErrors(response, this.activity.mode);

                this.activity.loadingDialog = new MarkErrorSimpleAdapter(this.activity.context, this.activity.mode);
                this.activity.listView.setAdapter(this.activity.loadingDialog);
            }else {
                boolean hasData;
                AppDataCache dataCache = AppDataCache.getInstance();
                hasData = dataCache.parseMarkErrors(response, this.activity.mode);
                if(hasData){
                    // fathers keeps its previous value when the parse reports no data, so the size
                    // check below then compares status with the old groups.
                    this.activity.fathers = dataCache.getMarkErrorFathers();
                }
                // Example: status 3 with three groups rebuilds the adapter, while two groups shows
                // input_error and keeps the old adapter; the restore step below runs in both
                // cases.
                if (this.activity.fathers.size() == status) {
                    this.activity.loadingDialog = new MarkErrorSimpleAdapter(this.activity.context, this.activity.mode);
                    this.activity.listView.setAdapter(this.activity.loadingDialog);
                } else {
                    ToastUtils.show(this.activity.context, R.string.input_error);
                }
                if(this.activity.currentFather != null) {
                    for(int i = 0; i<this.activity.fathers.size(); i++){
                        // Groups are matched by fatherId rather than position, and the loop stops
                        // at the first match.
                        if(this.activity.fathers.get(i).getFatherId() == this.activity.currentFather.getFatherId()){
                            this.activity.listView.expandGroup(i);
                            List<MarkErrorChildBean> data = this.activity.fathers.get(i).getList();
                            if(this.activity.currentChild != null && data != null) {
                                for (int j = 0; j < data.size(); ++j) {
                                    if(this.activity.currentChild.getChildId() == data.get(j).getChildId()){
                                        // The scroll target is the group index plus the child
                                        // index, so group 2, child 3 scrolls to position 5.
                                        this.activity.listView.smoothScrollToPosition(i+j);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onFailure(String response) {}
}
