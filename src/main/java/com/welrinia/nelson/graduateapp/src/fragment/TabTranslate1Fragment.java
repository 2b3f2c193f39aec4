/*
 * Shows past exam papers grouped by college in an expandable list, under a header for the college
 * marked as last used. Each resume calls loadColleges, which sends the college request to
 * TabTranslate1LoadCallback; bindCollegeAdapter and refreshHeader then read the college groups in
 * AppDataCache. The selection lives both in one CollegeBean's is_last flag and in the
 * selectedCollege field. onActivityResult and refreshHeader keep the two in step, and
 * openPastExamList reads the field. skipReload lets the first onStart after initData skip the
 * header refresh.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CollegeBean;
import com.welrinia.nelson.graduateapp.bean.CollegeFatherBean;
import com.welrinia.nelson.graduateapp.component.CollegeExpandableAdapter;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.PastExamListActivity;

import java.util.List;

public class TabTranslate1Fragment extends LazyLoadFragment {
    public static TabTranslate1Fragment newInstance() {
        return new TabTranslate1Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_translate_one;
    }

    @Override
    protected boolean shouldReloadEveryTime() {
        return true;
    }

    @Override
    protected void initView() {
    }
    /**
     * Set by initData and cleared by the next onStart, which then skips its header refresh once.
     */
    boolean skipReload = false;

    @Override
    protected void loadData() {
    }

    private ExpandableListView listView;
    /**
     * Hides the default group arrow and routes group taps to TabTranslate1GroupClickListener.
     */
    private void initExpandList() {
        listView = getActivity().findViewById(R.id.expand_college_list);
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new TabTranslate1GroupClickListener(this));
    }
    private CollegeExpandableAdapter adapter;
    /**
     * Without a network it only shows a toast. Otherwise the response goes to
     * TabTranslate1LoadCallback through a ProgressObserver bound to this fragment's context.
     */
    public void loadColleges() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.network_error);
            return;
        }
        ProgressObserver observer = new ProgressObserver(new TabTranslate1LoadCallback(this), getContext(), true);
        ApiRequests.fetch357ExamColleges(observer);
    }

    private void initViews() {
        initExpandList();
        RelativeLayout tipLayout = getActivity().findViewById(R.id.layout_past_exam_tip);
        tipLayout.setOnClickListener(new TabTranslate1ToggleClickListener(this));
        LinearLayout searchLayout = getActivity().findViewById(R.id.school_search_layout);
        searchLayout.setOnClickListener(new SchoolSearchClickListener(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views are bound before the superclass call, so they exist when the base class's
        // onActivityCreated runs.
        initViews();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only an OK result for request code 1. The chosen college arrives as the coll_id
        // extra, and a missing extra reads as 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            int collegeId = data.getIntExtra("coll_id", 0);
            List<CollegeFatherBean> fathers = AppDataCache.getInstance().getCollegeFathers();
            CollegeBean selectedCollege = null;
            // Searches every group for the first college with that id. The outer break is needed
            // because the inner one leaves only the inner loop.
            for (CollegeFatherBean father : fathers) {
                for (CollegeBean college : father.getList()) {
                    if (college.getColl_id() == collegeId) {
                        selectedCollege = college;
                        break;
                    }
                }
                if (selectedCollege != null) {
                    break;
                }
            }
            if (selectedCollege != null) {
                // The old selection loses its mark first, so only one college carries resultOne,
                // the mark refreshHeader looks for.
                if (this.selectedCollege != null) {
                    this.selectedCollege.setIs_last(AppConstants.resultNone);
                }
                selectedCollege.setIs_last(AppConstants.resultOne);
                this.selectedCollege = selectedCollege;
                this.refreshHeader(AppDataCache.getInstance());
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
                // Called after the field is updated, because openPastExamList reads
                // selectedCollege rather than its argument.
                this.openPastExamList(selectedCollege);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.loadColleges();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!this.skipReload) {
            // Refreshes only when the app is on tab 4 and getAdCount() is 0, the index
            // TranslateFragment.loadData uses for this first child page.
            if (MyApplication.getInstance().getTabIndex() == 4 && MyApplication.getInstance().getAdCount() == 0) {
                this.refreshHeader(AppDataCache.getInstance());
            }
        } else {
            this.skipReload = false;
        }
    }

    CollegeBean selectedCollege;
    /**
     * Finds the first college marked resultOne, skipping null group lists. It fills the header
     * with that college's name, paper count and progress, or hides the header when none is marked.
     * Nothing changes if the header layout is absent.
     */
    final void refreshHeader(AppDataCache cache) {
        List<CollegeFatherBean> fathers = cache.getCollegeFathers();
        CollegeBean target = null;
        if (fathers != null) {
            for (CollegeFatherBean father : fathers) {
                List<CollegeBean> children = father.getList();
                if (children != null) {
                    for (CollegeBean entry : children) {
                        if (entry.getIs_last() == AppConstants.resultOne) {
                            target = entry;
                            break;
                        }
                    }
                    if (target != null) {
                        break;
                    }
                }
            }
        }
        RelativeLayout headerWrapper = getActivity().findViewById(R.id.layout_past_exam_tip);
        if (headerWrapper != null) {
            RelativeLayout headerContent = headerWrapper.findViewById(R.id.layout_tip_inner);
            if (target != null) {
                headerWrapper.setVisibility(View.VISIBLE);
                TextView nameTv = headerContent.findViewById(R.id.txt_past_exam_name);
                // For example, a college named A with sort 3 shows as A(3套).
                nameTv.setText(target.getColl_name() + "(" + target.getSort() + "套" + ")");
                String progressText = this.getActivity().getString(R.string.all_english_done) + target.getUser_done_total() + "/" + target.getQuestion_total();
                // Turns the fraction into a whole percent: a getPercent of 0.456 becomes
                // Math.round(45.6) = 46, and the long result is narrowed to int.
                int percent = (int)Math.round(target.getPercent() * 100.0);
                // Logged-out users see the recommendation text and an empty bar instead of their
                // own counts.
                if (!UserDataManager.getInstance().isLoggedIn()) {
                    progressText = this.getActivity().getString(R.string.past_exam_recommend);
                    percent = 0;
                }
                TextView progressTv = headerContent.findViewById(R.id.txt_past_exam_progress);
                progressTv.setText(progressText);
                ProgressBar progressBar = headerContent.findViewById(R.id.progress_tips_past_exam);
                progressBar.setProgress(percent);
                ImageView backIcon = headerContent.findViewById(R.id.past_exam_icon);
                // The icon follows the exam learn type: resultNone and resultOne pick the two
                // backgrounds, and any other value leaves the icon as it was.
                int categoryTotal = AppDataCache.getInstance().getExamLearnType();
                if (categoryTotal == AppConstants.resultNone) {
                    backIcon.setBackgroundResource(R.mipmap.bg_english_title);
                } else if (categoryTotal == AppConstants.resultOne) {
                    backIcon.setBackgroundResource(R.mipmap.bg_math_title);
                }
                TextView switchIcon = headerContent.findViewById(R.id.txt_past_change_school);
                switchIcon.setVisibility(View.VISIBLE);
                // Keeps the field in step with the marked college, so a later openPastExamList
                // opens it.
                this.selectedCollege = target;
                return;
            }
            // With no marked college the header is hidden, and selectedCollege keeps its previous
            // value.
            headerWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        this.skipReload = true;
    }

    /**
     * Logged-out users go to LoginActivity, and without a network only a toast shows. Otherwise
     * PastExamListActivity opens for selectedCollege. The parameter is not read, so the field must
     * be set before calling.
     */
    void openPastExamList(CollegeBean college) {
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this.getActivity(), LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            this.getActivity().startActivity(intent);
            return;
        }
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(this.getActivity(), R.string.network_error);
        } else {
            Intent past = new Intent(this.getActivity(), PastExamListActivity.class);
            past.putExtra("collegeId", this.selectedCollege.getColl_id());
            past.putExtra("collegeName", this.selectedCollege.getColl_name());
            past.putExtra("modeType", AppConstants.questionTypeTen);
            this.getActivity().startActivity(past);
        }
    }

    /**
     * Builds a fresh adapter for questionTypeTen and expands every group so all colleges show. The
     * group count comes from the cache: for example, 3 groups expand 0, 1 and 2. Each call
     * replaces the previous adapter.
     */
    void bindCollegeAdapter(AppDataCache cache) {
        List<CollegeFatherBean> fathers = cache.getCollegeFathers();
        int fatherCount = fathers.size();
        this.adapter = new CollegeExpandableAdapter(this.getContext(), AppConstants.questionTypeTen);
        this.listView.setAdapter(this.adapter);
        for (int i = 0; i < fatherCount; i++) {
            this.listView.expandGroup(i);
        }
    }
}
