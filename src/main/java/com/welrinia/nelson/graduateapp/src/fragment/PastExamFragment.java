package com.welrinia.nelson.graduateapp.src.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CarouselBean;
import com.welrinia.nelson.graduateapp.bean.CollegeBean;
import com.welrinia.nelson.graduateapp.bean.CollegeFatherBean;
import com.welrinia.nelson.graduateapp.component.CollegeExpandableAdapter;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.src.DailyAnswerFragmentActivity;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.MarkErrorListActivity;
import com.welrinia.nelson.graduateapp.src.PastExamListActivity;
import com.welrinia.nelson.graduateapp.util.ImageLoader;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Tab 0 (past exams): a carousel banner, a college search box, the menu entries and the colleges
 * grouped by province. The college whose is_last equals resultOne is the current one; its header
 * row opens its past-exam years.
 */
public class PastExamFragment extends LazyLoadFragment {
    /**
     * Banner items, in the banner's page order (BannerClickListener indexes it by page).
     */
    List<CarouselBean> carousels;
    /**
     * The college shown in the header, or null when none is marked.
     */
    CollegeBean currentCollege;
    /**
     * True while a college list request is out; its callback shows header and list and clears
     * it. While it is set, onResume leaves the header alone.
     */
    boolean refreshPending = false;
    private Banner banner;
    private ExpandableListView listView;
    private CollegeExpandableAdapter adapter;
    private View headerLayout;
    private TextView collegeNameText;
    private TextView collegeProgressText;

    public static PastExamFragment newInstance() {
        return new PastExamFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_past_exam;
    }

    @Override
    protected boolean shouldReloadEveryTime() {
        return true;
    }

    @Override
    protected void initData() {
        // Visible from the start, so the first onActivityCreated loads the data.
        setUserVisibleHint(true);
    }

    /**
     * The ids are this layout's own: TabTranslate1Fragment, in the same activity, looks its similar
     * views up in the whole activity and must not find these.
     */
    @Override
    protected void initView() {
        if (listView != null) {
            return;
        }
        banner = rootView.findViewById(R.id.past_exam_banner);
        banner.setOnBannerListener(new BannerClickListener(this));

        rootView.findViewById(R.id.past_exam_search_layout)
                .setOnClickListener(new PastExamSearchClickListener(this));

        View.OnClickListener menuListener = new PastExamMenuClickListener(this);
        rootView.findViewById(R.id.menu_wrong_fill).setOnClickListener(menuListener);
        rootView.findViewById(R.id.menu_right_answer).setOnClickListener(menuListener);
        rootView.findViewById(R.id.menu_everyday_exercise).setOnClickListener(menuListener);
        rootView.findViewById(R.id.menu_intelligent_select_oiton).setOnClickListener(menuListener);
        rootView.findViewById(R.id.menu_source_search).setOnClickListener(menuListener);
        rootView.findViewById(R.id.profession_select_btn).setOnClickListener(menuListener);

        headerLayout = rootView.findViewById(R.id.past_exam_college_header);
        collegeNameText = rootView.findViewById(R.id.past_exam_college_name);
        collegeProgressText = rootView.findViewById(R.id.past_exam_college_progress);

        listView = rootView.findViewById(R.id.past_exam_college_list);
        // A null group indicator hides the default expand arrow; groups stay expanded.
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new PastExamGroupClickListener(this));
    }

    /**
     * Runs when the tab is first shown and on every later show: the banner is requested until it
     * has been built once, the college list every time.
     */
    @Override
    protected void loadData() {
        if (carousels == null) {
            loadCarousels();
        }
        loadColleges();
    }

    private void loadCarousels() {
        if (!SignUtils.isNetworkAvailable()) {
            return;
        }
        // Same banner position as the study tab, which takes this tab's place in Main2Activity.
        ApiRequests.fetchCarousels(AppConstants.playbackSpeedNormal,
                new ProgressObserver(new PastExamSelectCallback(this), getContext()));
    }

    private void loadColleges() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.network_error);
            return;
        }
        refreshPending = true;
        // GET v3/exam_college_list; results arrive in PastExamLoadCallback.
        ApiRequests.fetchExamColleges(new ProgressObserver(
                new PastExamLoadCallback(this, AppDataCache.getInstance()), getContext(), true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A college row tap marks its college in the cache before opening it; show that mark on
        // return.
        if (!refreshPending && adapter != null && AppDataCache.getInstance().getCollegeFathers().isEmpty()) {
            // Signing out or cancelling the account empties the cached lists: list them again.
            showCollegeList(AppDataCache.getInstance());
            loadColleges();
        } else if (!refreshPending && adapter != null) {
            showSelectedCollege(AppDataCache.getInstance());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * One page per carousel entry, in list order, so a page's index is its entry's index. Autoplay
     * and swiping only with more than one entry.
     */
    final void setupBanner() {
        if (carousels == null) {
            return;
        }
        List<String> imageUrls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (CarouselBean carousel : carousels) {
            imageUrls.add(carousel == null ? "" : carousel.getImg_url());
            titles.add("");
        }
        boolean several = carousels.size() > 1;
        banner.isAutoPlay(several);
        banner.setViewPagerIsScroll(several);
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(imageUrls);
        banner.setBannerTitles(titles);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(7);
        banner.start();
    }

    /**
     * Shows the first college, across all groups, whose is_last equals resultOne, with its
     * progress (the recommendation text when logged out). With none, the header is hidden and
     * currentCollege is null.
     */
    final void showSelectedCollege(AppDataCache cache) {
        currentCollege = findMarkedCollege(cache.getCollegeFathers());
        if (currentCollege == null) {
            headerLayout.setVisibility(View.GONE);
            return;
        }
        headerLayout.setVisibility(View.VISIBLE);
        collegeNameText.setText(currentCollege.getColl_name() + "(" + currentCollege.getSort() + "套)");
        if (UserDataManager.getInstance().isLoggedIn()) {
            collegeProgressText.setText(getString(R.string.all_english_done)
                    + currentCollege.getUser_done_total() + "/" + currentCollege.getQuestion_total());
        } else {
            collegeProgressText.setText(R.string.past_exam_recommend);
        }
    }

    private static CollegeBean findMarkedCollege(List<CollegeFatherBean> fathers) {
        if (fathers == null) {
            return null;
        }
        for (CollegeFatherBean father : fathers) {
            if (father == null || father.getList() == null) {
                continue;
            }
            for (CollegeBean college : father.getList()) {
                if (college != null && college.getIs_last() == AppConstants.resultOne) {
                    return college;
                }
            }
        }
        return null;
    }

    /**
     * A new adapter over the cached groups, every group expanded. A tapped college row (mode
     * questionTypeTwo) is marked and opens its past-exam years.
     */
    final void showCollegeList(AppDataCache cache) {
        adapter = new CollegeExpandableAdapter(getContext(), AppConstants.questionTypeTwo);
        listView.setAdapter(adapter);
        int groupCount = cache.getCollegeFathers().size();
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }
    }

    /**
     * Opens the past-exam years of the college. Without modeType, PastExamListActivity runs in
     * its past-exam mode.
     */
    final void openPastExams(CollegeBean college) {
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
            startActivity(intent);
            return;
        }
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.network_error);
            return;
        }
        Intent intent = new Intent(getContext(), PastExamListActivity.class);
        intent.putExtra("collegeId", college.getColl_id());
        intent.putExtra("collegeName", college.getColl_name());
        startActivity(intent);
    }

    /**
     * modeType questionTypeThree lists the past-exam favourites, questionTypeFour the past-exam
     * error book.
     */
    final void openMarkErrors(int modeType) {
        Intent intent = new Intent(getContext(), MarkErrorListActivity.class);
        intent.putExtra("modeType", modeType);
        startActivity(intent);
    }

    /**
     * Loads the first page of today's daily practice into the cache, then opens it in
     * DailyAnswerFragmentActivity, which reads its questions from the cache and loads further
     * pages itself.
     */
    final void openDailyPractice() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), R.string.network_error);
            return;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // GET v2/day_exercise_question_list from offset 0, as DailyAnswerFragmentActivity asks for
        // its own pages.
        ApiRequests.fetchDailyQuestions(AppConstants.DATE_DAILY, today, 0,
                new ProgressObserver(new DailyPracticeCallback(today), getContext(), true));
    }

    /**
     * Request code 1 is the college search: the chosen coll_id becomes the marked college and its
     * past-exam years open. An id not in the cached list changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        int collegeId = data.getIntExtra("coll_id", 0);
        List<CollegeFatherBean> fathers = AppDataCache.getInstance().getCollegeFathers();
        CollegeBean chosen = null;
        for (CollegeFatherBean father : fathers) {
            if (father == null || father.getList() == null) {
                continue;
            }
            for (CollegeBean college : father.getList()) {
                if (college != null && college.getColl_id() == collegeId) {
                    chosen = college;
                    break;
                }
            }
            if (chosen != null) {
                break;
            }
        }
        if (chosen == null) {
            return;
        }
        if (currentCollege != null) {
            currentCollege.setIs_last(AppConstants.resultNone);
        }
        chosen.setIs_last(AppConstants.resultOne);
        showSelectedCollege(AppDataCache.getInstance());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        openPastExams(chosen);
    }

    /**
     * Banner pages show the carousel image, or the placeholder when it fails to load.
     */
    static class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageLoader.getInstance().loadImageWithError(context, path, imageView, R.drawable.banner_placeholder);
        }
    }

    /**
     * Stores today's first page as the cached question list (count = total questions of the
     * day) and opens the daily practice; an empty day only shows a toast.
     */
    class DailyPracticeCallback implements ResultCallback {
        final String date;

        DailyPracticeCallback(String date) {
            this.date = date;
        }

        @Override
        public void onSuccess(String response, int count) {
            // audioSourceUk as the action clears the cached questions and records count first.
            if (!AppDataCache.getInstance().addQuestionsOptional(response, AppConstants.audioSourceUk, count, false)) {
                ToastUtils.showToast(getContext(), R.string.daily_practice_empty);
                return;
            }
            Intent intent = new Intent(getContext(), DailyAnswerFragmentActivity.class);
            intent.putExtra("date", date);
            startActivity(intent);
        }

        @Override
        public void onFailure(String error) {
            ToastUtils.showToast(getContext(), R.string.network_error);
        }
    }
}
