/*
 * Lists the past-exam years for one college, with per-year progress, a lock or open icon per year,
 * an overall progress bar and a banner for the first experience post. onCreate reads the college
 * and mode from the Intent and wires the listeners. onStart starts PastExamLoadTask2 on a new
 * thread each time the screen becomes visible. updateTopBanner and calculatePercent read the
 * package-access fields postList and yearList. The clear, sorted-load and detail-load methods each
 * check the network first and report through a ProgressObserver wrapping a dedicated callback.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.ExperiencePost;
import com.welrinia.nelson.graduateapp.bean.YearBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.src.base.AnswerConstants;
import com.welrinia.nelson.graduateapp.src.question.ExamErrorOrMarkAnswer2Activity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExamMarkAnswer2Activity;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

public class PastExamListActivity extends BaseActivity {

    ListView listView;
    YearListAdapter adapter;
    Context context;
    List<YearBean> yearList;
    List<ExperiencePost> postList;
    /**
     * Starts as AppConstants.invalidTokenCode and is replaced by the "modeType" extra. Its sign
     * decides which membership tab unlocks years in the adapter.
     */
    int modeType = AppConstants.invalidTokenCode;
    int collegeId = 0;
    private String collegeName = "";
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView actionText;
    /**
     * Whole-number average progress across the years. calculatePercent writes it, and
     * refreshProgressText zeroes it for signed-out users.
     */
    private int percent = 0;

    private void loadYearsInBackground() {
        // With no network, a toast is shown and no thread starts, so the list keeps what it last
        // showed.
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.check_device_network);
            return;
        }
        // Loading runs off the main thread, and because onStart calls this method, the years are
        // reloaded each time the screen returns.
        new Thread(new PastExamLoadTask2(this)).start();
    }

    final void updateTopBanner() {
        RelativeLayout banner = findViewById(R.id.layout_top_banner);
        // A null or empty post list hides the banner; otherwise only the first post's title is
        // shown.
        if (postList == null || postList.size() <= 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        TextView text = findViewById(R.id.top_banner_text);
        text.setText(postList.get(0).getTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_exp_past_list);
        // Extras are read before initViews because the toolbar title comes from collegeName.
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // RESULT_OK is set on every pause, so the caller gets OK however the screen is left.
        setResult(RESULT_OK);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadYearsInBackground();
    }

    public class YearListAdapter extends BaseAdapter {

        /**
         * The adapter keeps the list passed to its constructor, which is a separate reference from
         * the activity's own yearList field of the same name.
         */
        private List<YearBean> yearList;
        private LayoutInflater inflater;
        /**
         * Refers to the enclosing activity, so objects given the adapter, such as
         * YearClickListener, can reach it.
         */
        final PastExamListActivity activity = PastExamListActivity.this;

        public YearListAdapter(List<YearBean> list, Context context) {
            yearList = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return yearList.size();
        }

        @Override
        public Object getItem(int position) {
            return yearList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // The views are looked up only when a row is first inflated. Recycled rows take their
            // holder from the view tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.exp_full_menu_list_item, null);
                holder.titleView = view.findViewById(R.id.year_title);
                holder.iconView = view.findViewById(R.id.year_icon);
                holder.actionView = view.findViewById(R.id.btn_year_next);
                holder.progressBar = view.findViewById(R.id.progress_year);
                holder.percentView = view.findViewById(R.id.text_year_progress);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            YearBean bean = yearList.get(position);
            // A null entry is skipped, and the row is returned without binding.
            if (bean != null) {
                holder.titleView.setText(bean.getTitle());
                String progress = getString(R.string.progress) + bean.getUser_done_total()
                        + "/" + bean.getQuestion_total();
                // The bean's percent is scaled by 100 and rounded; for example, 0.456 gives 45.6
                // and then 46.
                int percent = (int) Math.round(bean.getPercent() * 100);
                // Signed-out users see the sign-in warning and an empty bar, whatever the server
                // reported.
                if (!UserDataManager.getInstance().isLoggedIn()) {
                    progress = getString(R.string.need_sign_in_warn);
                    percent = 0;
                }
                holder.percentView.setText(progress);
                holder.progressBar.setProgress(percent);
                // a year is open when it is free or the matching membership is active
                boolean isFullVip = false;
                // A negative modeType checks the tabIndexSecond membership; any other value checks
                // the tabIndexThird one.
                if (modeType < 0) {
                    isFullVip = UserDataManager.getInstance().hasVip(AppConstants.tabIndexSecond)
                            || bean.getIs_free() == 1;
                } else {
                    isFullVip = UserDataManager.getInstance().hasVip(AppConstants.tabIndexThird)
                            || bean.getIs_free() == 1;
                }
                boolean hasVip = isFullVip;
                if (hasVip) {
                    holder.iconView.setBackgroundResource(R.drawable.circle_background_green);
                } else {
                    holder.iconView.setBackgroundResource(R.drawable.icon_padlock);
                }
                // A new listener is set on each bind because rows are recycled, and the listener
                // must carry the bean now shown.
                holder.actionView.setOnClickListener(new YearClickListener(this, bean));
            }
            return view;
        }

        public class ViewHolder {
            public TextView titleView;
            public ImageView iconView;
            public TextView actionView;
            public TextView percentView;
            public ProgressBar progressBar;
        }
    }

    // average progress over all non-null years, as a percentage
    final void calculatePercent() {
        // A null list leaves the previous percent untouched.
        if (yearList == null)
            return;
        int total = yearList.size();
        // Reset first, so an empty list or one holding only null entries ends at 0.
        this.percent = 0;
        double percent = 0.0;
        int current = 0;
        for (int i = 0; i < total; i++) {
            YearBean bean = yearList.get(i);
            if (bean == null)
                continue;
            percent += bean.getPercent();
            current++;
        }
        if (current <= 0)
            return;
        // Example: entries 0.5, null and 0.25 give a sum of 0.75 over 2 counted years, which is
        // 0.375, then 37.5, rounded to 38.
        this.percent = (int) Math.round(percent / ((double) current) * 100);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras fall back to AppConstants.invalidTokenCode, and a missing name leaves
        // collegeName null.
        collegeId = intent.getIntExtra("collegeId", AppConstants.invalidTokenCode);
        collegeName = intent.getStringExtra("collegeName");
        modeType = intent.getIntExtra("modeType", AppConstants.invalidTokenCode);
    }

    private void initViews() {
        setToolbarTitle(collegeName);
        listView = findViewById(R.id.list_year);
        findViewById(R.id.layout_top_banner).setOnClickListener(new PastExamOpenWebClickListener(this));
        progressBar = findViewById(R.id.progress_top);
        percentText = findViewById(R.id.text_top_pc);
        actionText = findViewById(R.id.btn_top_action);
        actionText.setOnClickListener(new PastExamClickListener(this));
        listView.setOnItemClickListener(new PastExamItemClickListener(this));
    }

    final void refreshProgressText() {
        // The guard covers calls made before initViews has found the views.
        if (percentText == null || progressBar == null)
            return;
        String progress = getString(R.string.past_exam_progress_label) + percent + "%";
        if (!UserDataManager.getInstance().isLoggedIn()) {
            // Being signed out zeroes the stored percent itself, not just the display, so it stays
            // 0 until calculatePercent runs again.
            percent = 0;
            progress = getString(R.string.need_sign_in_warn);
        }
        percentText.setText(progress);
        progressBar.setProgress(percent);
    }

    void showYearDialog(YearBean bean) {
        // The choice made in the picker dialog goes to a PastExamItemSelectListener bound to this
        // year's bean.
        DialogHelper.showAvatarPicker(context, new PastExamItemSelectListener(this, bean));
    }

    final void openCollectionTranslate(int collType, int year) {
        Intent intent = new Intent(context, TranslateExamMarkAnswer2Activity.class);
        // The first argument is sent under the "collegeId" key and the year under "yearId", with 0
        // as the starting index.
        intent.putExtra("collegeId", collType);
        intent.putExtra("yearId", year);
        intent.putExtra("title", "收藏集(词条真题)");
        intent.putExtra("mode", AnswerConstants.modeDefault);
        intent.putExtra("index", 0);
        context.startActivity(intent);
    }

    void openCollectionExam(int collType, int year) {
        Intent intent = new Intent(context, ExamErrorOrMarkAnswer2Activity.class);
        intent.putExtra("collegeId", collType);
        intent.putExtra("yearId", year);
        intent.putExtra("title", "收藏集(真题)");
        // Unlike openCollectionTranslate, this also sends modeType as
        // AppConstants.questionTypeThree.
        intent.putExtra("modeType", AppConstants.questionTypeThree);
        intent.putExtra("mode", AnswerConstants.modeDefault);
        intent.putExtra("index", 0);
        context.startActivity(intent);
    }

    void loadYearQuestions(YearBean bean) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.check_device_network);
            return;
        }

        // The clear request uses the activity's modeType and collegeId fields with the year's id,
        // and PastExamResetCallback receives the bean.
        ApiRequests.clearExamAnswers(modeType, collegeId, bean.getYear_id(), new ProgressObserver(
                new PastExamResetCallback(this, bean), context, true));
    }

    void loadModeQuestions(YearBean bean, int mode) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.check_device_network);
            return;
        }
        int year = bean.getYear_id();
        // This local collegeId hides the field and comes from the bean rather than from the
        // Intent.
        int collegeId = bean.getColl_id();
        String title = bean.getTitle();
        // Only the year id and mode go in the request; the college id, year and title are carried
        // by PastExamOpenCallback.
        ApiRequests.loadYearSorted(bean.getYear_id(), mode, new ProgressObserver(new PastExamOpenCallback(this, collegeId, year, title), context, true));
    }

    void loadYearDetail(YearBean bean) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.check_device_network);
            return;
        }
        int year = bean.getYear_id();
        int collegeId = bean.getColl_id();
        // PastExamYearCallback receives both the bean and the bean's college and year ids.
        ApiRequests.loadYearQuestions(bean.getYear_id(), new ProgressObserver(new PastExamYearCallback(this, bean, collegeId, year), context, true));
    }
}
