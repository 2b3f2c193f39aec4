/*
 * Collects four picks and a year before saving: undergraduate school, studied major, graduate
 * school and graduate major. Each pick is made on its own screen, which is started for a result.
 * onClick opens the picker for the tapped row. onActivityResult routes each result by request
 * code: 1 for schools, 2 for the graduate major and 3 for the studied major. It stores the id in
 * the matching field and shows the title in its label. saveChoices refuses to run until every
 * field is set, then saves on a new thread through SaveSchoolRunnable.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.MainActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChooseSchoolMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * -1 means not chosen yet. saveChoices checks all four ids against -1, and it also requires
     * selectedYear to be non-null and non-empty.
     */
    int undergradSchoolId = -1;
    int curMajorId = -1;
    int gradSchoolId = -1;
    int majorId = -1;
    String selectedYear = "";
    /**
     * Both school pickers share request code 1, so this records which one is open.
     * onActivityResult sends a result to the graduate-school row when this is 2, and to the
     * undergraduate row otherwise.
     */
    private int pendingType;

    private void openSchoolPicker(int type){
	    // Set before the screen is started, so the value is already in place when the result comes
	    // back.
	    pendingType = type;
        Intent intent = new Intent();
        intent.setClass(this, ChooseSchoolActivity.class);
        intent.putExtra("enterType", type);
        startActivityForResult(intent, 1);
    }
    private void openCurMajorPicker(){
        Intent majorPickerIntent = new Intent(this, ChooseCurMajorActivity.class);
        startActivityForResult(majorPickerIntent, 3);
    }
    private void openMajorPicker(){
        Intent majorPickerIntent = new Intent(this, ChooseMajorActivity.class);
        majorPickerIntent.putExtra("type", 3);
        startActivityForResult(majorPickerIntent, 2);
    }
    private void initViews() {
        setToolbarAction("院校专业选择", "跳过", new ChooseSchoolMainClickListener(this));

        RelativeLayout rlSchoolGradName = findViewById(R.id.ac_sch_name);
        rlSchoolGradName.setOnClickListener(this);
        RelativeLayout rlSchoolName = findViewById(R.id.acs_sch_name);
        rlSchoolName.setOnClickListener(this);
        RelativeLayout rlMajorName = findViewById(R.id.acs_sch_major);
        rlMajorName.setOnClickListener(this);
        RelativeLayout rlCurMajorName = findViewById(R.id.acs_cur_major);
        rlCurMajorName.setOnClickListener(this);
        RelativeLayout rlCurMajorYear = findViewById(R.id.acs_cur_major_year);
        rlCurMajorYear.setOnClickListener(this);

		Button finishBtn = findViewById(R.id.acs_save);
		finishBtn.setOnClickListener(this);
    }
    private void saveChoices(){
	    // A result without a school_id or major_id extra stores 0, which passes this check because
	    // only -1 counts as unset.
	    if (-1 == undergradSchoolId || -1 == curMajorId || -1 == gradSchoolId
                || -1 == majorId || selectedYear == null || "".equals(selectedYear)){
	        ToastUtils.show(this, "请全部选择后保存！");
	        return;
        }
        // The save runs off the main thread, and SaveSchoolRunnable receives this activity.
        new Thread(new SaveSchoolRunnable(this)).start();
    }
	private void showYearPicker() {
        List<String> years = new ArrayList<>();
		int minYear = AppConstants.stateLoading;
		int defaultYear = AppConstants.stateSuccess;
        // Builds four options that start at the current calendar year, each with the suffix "-12".
        // For year Y, the list is Y-12, Y+1-12, Y+2-12 and Y+3-12.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 4; i++) {
            years.add(year + "-12");
            year ++;
        }
        // The picker's choice is handled by a SchoolNameCallback built with this activity and
        // defaultYear.
        DialogHelper.showWheelPicker(this,
                years, new SchoolNameCallback(this, defaultYear));
    }
	@Override
	protected void onActivityResult(int p1, int p2, @Nullable Intent p3){
        if (1 == p1 && RESULT_OK == p2){
		    //返回学校信息
            if (pendingType == 2){
                TextView schName = findViewById(R.id.ac_csg_name);
                schName.setText(p3.getStringExtra("title"));
                gradSchoolId = p3.getIntExtra("school_id", 0);

                TextView tvGradSchoolPrompt = findViewById(R.id.ac_sch_prompt);
                // The row's prompt label turns font_pink once a value has been stored.
                tvGradSchoolPrompt.setTextColor(getResources().getColor(R.color.font_pink));
            }
            else{
                TextView schName = findViewById(R.id.acs_sch_name_val);
                schName.setText(p3.getStringExtra("title"));
                undergradSchoolId = p3.getIntExtra("school_id", 0);

                TextView tvSchoolPrompt = findViewById(R.id.acs_sch_prompt);
                tvSchoolPrompt.setTextColor(getResources().getColor(R.color.font_pink));
            }
        }
        else if (2 == p1 && RESULT_OK == p2){
		    //返回专业信息
            TextView majorName = findViewById(R.id.ac_csg_major);
            majorName.setText(p3.getStringExtra("title"));
            // major_id defaults to 0 when the extra is absent, and that value is stored as chosen.
            majorId = p3.getIntExtra("major_id", 0);

            TextView tvMajorPrompt = findViewById(R.id.ac_maj_prompt);
            tvMajorPrompt.setTextColor(getResources().getColor(R.color.font_pink));
        }else if (3 == p1 && RESULT_OK == p2){
            //返回曾学专业信息
            TextView curMajorName = findViewById(R.id.acs_cur_major_val);
            curMajorName.setText(p3.getStringExtra("title"));
            // Same rule as for the graduate major: a missing major_id extra stores 0.
            curMajorId = p3.getIntExtra("major_id", 0);

            TextView tvCurMajorPrompt = findViewById(R.id.acs_cur_major_prompt);
            tvCurMajorPrompt.setTextColor(getResources().getColor(R.color.font_pink));
        }
		super.onActivityResult(p1, p2, p3);
	}
	@Override
	public void onClick(View v) {
	    switch (v.getId()){
            case R.id.ac_sch_name:
                // Each case returns early when ClickUtils.isFastClick returns true for that view's
                // id, so no picker opens and no save starts for that tap.
                if (ClickUtils.isFastClick(R.id.ac_sch_name)) {
                    return;
                }
                openSchoolPicker(2);
                break;
            case R.id.acs_sch_major:
                if (ClickUtils.isFastClick(R.id.acs_sch_major)) {
                    return;
                }
                openMajorPicker();
                break;
            case R.id.acs_sch_name:
                if (ClickUtils.isFastClick(R.id.acs_sch_name)) {
                    return;
                }
                openSchoolPicker(1);
                break;
            case R.id.acs_cur_major:
                if (ClickUtils.isFastClick(R.id.acs_cur_major)) {
                    return;
                }
                openCurMajorPicker();
                break;
			case R.id.acs_save:
			    if (ClickUtils.isFastClick(R.id.acs_save)) {
					return;
				}
			    saveChoices();
				break;
			case R.id.acs_cur_major_year:
				if (ClickUtils.isFastClick(R.id.acs_cur_major_year)) {
					return;
				}
				showYearPicker();
				break;
        }
	}
	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
        initViews();
    }
    @Override
    public void closeActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
