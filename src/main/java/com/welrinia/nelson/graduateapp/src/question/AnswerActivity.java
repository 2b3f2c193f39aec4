/*
 * Runs a quiz screen that shows one question at a time. It reads the mode, section, category,
 * start position and title from the launching intent, takes the question list from the shared
 * AppDataCache, and renders the question at index with its options, explanation, progress and
 * per-user marks. Horizontal swipes move index and re-render through showCurrentQuestion. When the
 * next index reaches the end of the loaded list but not the total, goNext advances pageNo and asks
 * ApiRequests for another page; loadMoreQuestions calls rollbackPage to undo both steps when there
 * is no network or no logged-in user. Clicks and touches go to separate listener classes built
 * with this activity, and network results arrive through callback objects wrapped in
 * ProgressObserver.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.AnswerBean;
import com.welrinia.nelson.graduateapp.bean.CategoryBean;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.bean.SectionBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.src.fragment.ExplainFragment;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DensityUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

public class AnswerActivity extends BaseActivity {
    private RelativeLayout prevLayout;
    private RelativeLayout favoriteLayout;
    private RelativeLayout collectLayout;
    private RelativeLayout explainLayout;
    private RelativeLayout reportLayout;
    private ImageView favoriteIcon;
    private TextView favoriteText;

    private ImageView doneIcon;
    private ImageView noteIcon;
    private ImageView answerToggleIcon;
    private TextView answerToggleText;
    private TextView submitText;
    AutoCompleteTextView answerInput;
    private RelativeLayout resetLayout;
    private ScrollView scrollView;
    Context context;


    /**
     * Filled from intent extras in readIntentExtras, falling back to AppConstants.invalidTokenCode
     * when an extra is absent; both ids are later passed to the page-loading requests.
     */
    private int sectionId;
    private int categoryId;
    /**
     * Starting question position from the intent; when modeType is positive it is replaced by 0
     * unless the mode is modeTypeMixed.
     */
    private int order;
    private SectionBean section;
    /**
     * Set by showCurrentQuestion from questions.get(index) and read by the network methods here;
     * it is package-visible, so other classes in this package can read it as well. It stays null
     * until a question has been shown.
     */
    QuestionBean currentQuestion;
    /**
     * Only assigned on the negative-mode choice path, taken from the AppDataCache answer list at
     * the same index as the question.
     */
    AnswerBean currentAnswer;
    /**
     * The same list returned by AppDataCache.getQuestions(); loadedCount is set from its size in
     * readIntentExtras.
     */
    List<QuestionBean> questions;
    private TextView titleText;


    /**
     * Back button
     */
    private Button backButton;
    /**
     * Question type label
     */
    private TextView typeText;
    /**
     * "Prev" and "Next" show on the bottom
     */
    private TextView answerToggleLabel;
    /**
     * Handler
     */
    private Handler handler;
    /**
     * Progress label
     */
    private TextView progressText;
    /**
     * choice layout
     */
    private LinearLayout choiceLayout;
    /**
     * Question Text
     */
    private TextView questionText;
    /**
     * Explanation Text
     */
    private TextView explainText;
    /**
     * Answer result layout
     */
    private LinearLayout answerResultLayout;
    /**
     * text answer layout
     */
    private LinearLayout textAnswerLayout;
    /**
     * explain fragment
     */
    private ExplainFragment explainFragment;
    /**
     * answer box layout
     */
    private LinearLayout answerBoxLayout;
    /**
     * Option A layout
     */
    private RelativeLayout optionALayout;
    /**
     * Option A label
     */
    private TextView optionALabel;
    /**
     * Option A Text
     */
    private TextView optionAText;
    /**
     * Option B layout
     */
    private RelativeLayout optionBLayout;
    /**
     * Option B label
     */
    private TextView optionBLabel;
    /**
     * Option B Text
     */
    private TextView optionBText;
    /**
     * Option C layout
     */
    private RelativeLayout optionCLayout;
    /**
     * Option C label
     */
    private TextView optionCLabel;
    /**
     * Option C Text
     */
    private TextView optionCText;
    /**
     * Option D layout
     */
    private RelativeLayout optionDLayout;
    /**
     * Option D label
     */
    private TextView optionDLabel;
    /**
     * Option D Text
     */
    private TextView optionDText;
    /**
     * correct option label
     */
    private TextView correctLabel;
    /**
     * User Option Text
     */
    private TextView userOptionText;
    /**
     * right rate text
     */
    private TextView rightRateText;
    /**
     * Cleared on every swipe navigation and set true by showCurrentQuestion when the question's
     * user_done is "1"; refreshOptionStyles and refreshAnswerToggle decide what is visible from
     * it.
     */
    Boolean showAnswer = false;


    // position of the current question.
    private int index = 0;

    /**
     * Holds AppConstants.sortAscending or sortDescending after checkAnswer, or the question's
     * stored is_right value; refreshOptionStyles also compares it with questionTypeNineteen.
     */
    int answerState = 0;
    /**
     * Values "1" to "4" map to options A to D in refreshOptionStyles; any other value, including
     * "0" or empty, falls to its default branch.
     */
    String userSelectOption = "";
    int modeType;
    /**
     * The chained assignment also sets modeType to AppConstants.invalidTokenCode, and
     * readIntentExtras then overwrites both fields from the intent.
     */
    private int markType = modeType = AppConstants.invalidTokenCode;


    /**
     * Upper bound for index. In positive modes it comes from AppDataCache.getQuestionPage(), or
     * from loadedCount for questionTypeSeven, questionTypeEight and modeTypeMixed; in other modes
     * it is the section's question total.
     */
    private int totalCount = 0;
    /**
     * Only indexes below this can be rendered: showCurrentQuestion returns without drawing or
     * showing a toast for an index that is within totalCount but at or past this count.
     */
    int loadedCount = 0;
    /**
     * Page number sent by loadMoreQuestions. goNext increments it before the request, and
     * rollbackPage decrements it again.
     */
    int pageNo = 1;
    /**
     * Set true right before a swipe triggers navigation, and reset to false when the intent extras
     * are read.
     */
    boolean fromSwipe = false;
    private String title = "";
    /**
     * showExplainFragment shows the fragment only when this is 1; resetFragmentState sets it to 1.
     */
    private int fragmentState = 1;

    /**
     * option click listener
     */
    View.OnClickListener optionClickListener = new AnswerOptionClickListener(this);

    /**
     * refresh done state
     */
    final void refreshDoneState() {
        // Called before any question is shown, there is nothing to reflect yet.
        if (currentQuestion == null) {
            return;
        }

        // user_done is compared as the string "1", so a null or any other value counts as not
        // done.
        boolean isUserDone = "1".equals(currentQuestion.getUser_done());
        // The keyboard is hidden for every question type except AppConstants.stateSuccess, which
        // is the type refreshOptionStyles renders as choices.
        if (currentQuestion.getQuestion_type() != AppConstants.stateSuccess) {
            hideSoftKeyboard();
        }

        if (isUserDone) {
            // Done
            doneIcon.setBackgroundResource(R.drawable.icon_question_done_selected);
        } else {
            // Not done
            doneIcon.setBackgroundResource(R.drawable.icon_question_done);
        }
    }

    /**
     * refresh answer toggle
     */
    private void refreshAnswerToggle() {
        // With the answer shown, the toggle offers a reset; otherwise it offers to check the
        // answer.
        if (showAnswer) {
            answerToggleIcon.setImageResource(R.drawable.ic_question_done);
            answerToggleText.setText(R.string.question_reset);
        } else {
            answerToggleIcon.setImageResource(R.drawable.icon_question_eye_opened);
            answerToggleText.setText(R.string.question_check_answer);
        }
    }


    /**
     * hide the soft keyboard
     */
    protected void hideSoftKeyboard() {
        // peekDecorView returns null while the window's decor view has not been created yet, so
        // the hide call only runs when a window token exists.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * refresh favorite state
     */
    final void refreshFavoriteState() {
        if (currentQuestion == null) {
            return;
        }
        // Skipped entirely in questionTypeFour mode. showCurrentQuestion also skips this method in
        // questionTypeFive mode, where setTitleText turns the favorite slot into a report button.
        if (modeType != AppConstants.questionTypeFour) {
            // is_favorite equal to AppConstants.resultNone shows the unfavorited label and icon;
            // any other value shows the favorited state.
            if (currentQuestion.getIs_favorite() == AppConstants.resultNone) {
                favoriteText.setText(R.string.title_favorite);
                favoriteIcon.setBackgroundResource(R.drawable.dom_favorite);
            } else {
                favoriteText.setText(R.string.title_favorited);
                favoriteIcon.setBackgroundResource(R.drawable.dom_favorited);
            }
        }
    }

    /**
     * Show explanation fragment
     */
    private void showExplainFragment() {
        // Explain text
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding first and then showing conditionally leaves the fragment visible only when
        // fragmentState is 1, whatever its state was before.
        hideExplainFragment(transaction);
        if (fragmentState == 1 && explainFragment != null) {
            transaction.show(explainFragment);
        }
        transaction.commit();
    }

    /**
     * refresh note icon
     */
    private void refreshNoteState() {
        if (currentQuestion == null) {
            return;
        }

        // An empty or null note shows the edit icon; any note text shows the selected notes icon.
        if (TextUtils.isEmpty(currentQuestion.getNote_content())) {
            noteIcon.setBackgroundResource(R.drawable.icon_dialog_editor_edit);
        } else {
            noteIcon.setBackgroundResource(R.drawable.icon_question_notes_selected);
        }
    }

    /**
     * Show Current Question on the view
     */
    final void showCurrentQuestion() {
        // Both checks are needed: totalCount can exceed the loaded list in paged modes, so a valid
        // position may not have its data yet.
        if (index >= 0 && index <= totalCount - 1) {// current index is within the question count.
            // A valid but unloaded index returns silently; goNext avoids reaching this by loading
            // a page first.
            if (index > loadedCount - 1) {
                return;
            }
            currentQuestion = questions.get(index);
            // Scrolls back to the top so a long previous question doesn't leave the new one
            // scrolled down.
            scrollView.scrollTo(0, 0);
            if (currentQuestion == null) return;
            // In mixed mode each question can come from a different category, so the title is
            // rebuilt per question.
            if (modeType == AppConstants.modeTypeMixed) {
                String titleStr = currentQuestion.getCategory_name() + "-" + currentQuestion.getSection_name();
                titleText.setText(titleStr);
            }
            String questionTitle;
            int type = currentQuestion.getQuestion_type();
            answerToggleLabel.setText(R.string.question_prev_next);
            // question_type is 1-based here, so type 1 reads element 0 of shortQuestionTypeNames.
            typeText.setText(AppConstants.shortQuestionTypeNames[type-1]);
            questionTitle = currentQuestion.getQuestion_title();
            String userAnswer = currentQuestion.getUser_answer();
            // Negative modes, including the invalidTokenCode default, take choice answers from the
            // cached answer list and number the question by its own order field.
            if (modeType < 0) {
                if (type == AppConstants.stateSuccess) {
                    currentAnswer = AppDataCache.getInstance().getAnswers().get(index);
                    if (currentAnswer == null) return;
                    answerState = currentAnswer.getIs_right();
                    userSelectOption = currentAnswer.getUser_select_option();
                    // A done question shows its answer, and the saved option is checked again
                    // against the right option instead of trusting the stored is_right.
                    if ("1".equals(currentQuestion.getUser_done())) {
                        showAnswer = true;
                        answerState = checkAnswer(Integer.parseInt(userSelectOption));
                    }
                    // When the cached pronounce type equals resultNone, the answer is forced open
                    // as sortAscending with option "0". Option "0" then hits the default branch in
                    // refreshOptionStyles, which shows 未作答.
                    if (AppDataCache.getInstance().getPronounceType() == AppConstants.resultNone) {
                        answerState = AppConstants.sortAscending;
                        userSelectOption = "0";
                        showAnswer = true;
                    }
                } else {
                    if ("1".equals(currentQuestion.getUser_done())) {
                        showAnswer = true;
                    }
                }
                // Uses the question's own order number rather than index + 1, so numbering follows
                // the section and not the position in the list.
                questionText.setText(currentQuestion.getQuestion_order() + "." + questionTitle);
            } else {
                String title;
                // The addition is evaluated left to right, so index + 1 is computed as a number
                // before concatenation: index 4 gives "5." followed by the title, not "41.".
                title = index + 1 + "." + questionTitle;
                // questionTypeSeven mode replaces the numbered title with a bracketed
                // category-section prefix and no number.
                if (modeType == AppConstants.questionTypeSeven) {
                    title = "【" + currentQuestion.getCategory_name() + "-" + currentQuestion.getSection_name() +
                            "】" + currentQuestion.getQuestion_title();
                }
                questionText.setText(title);

                // Positive modes read the option and result straight from the question bean
                // instead of the answer cache.
                userSelectOption = currentQuestion.getUser_select_option();
                answerState = currentQuestion.getIs_right();
                if ("1".equals(currentQuestion.getUser_done())) {
                    showAnswer = true;
                    answerState = checkAnswer(Integer.parseInt(userSelectOption));
                }
            }

            // The same explanation string, with a trailing newline, is given both to the fragment
            // and to the inline text view.
            String explain = currentQuestion.getQuestion_explain() + "\n";
            // Shows a 1-based position: index 2 with totalCount 20 shows "3/20".
            progressText.setText((index + 1) + "/" + totalCount);
            if (explainFragment != null) {
                explainFragment.setContent(explain);
            }
            explainText.setText(explain);
            answerInput.setText(userAnswer);
            optionAText.setText(currentQuestion.getQuestion_options_a());
            optionBText.setText(currentQuestion.getQuestion_options_b());
            optionCText.setText(currentQuestion.getQuestion_options_c());
            optionDText.setText(currentQuestion.getQuestion_options_d());

            // Built from right_rate and user_total_num: 75 and 40 give "正确率：75%（共40人）".
            String rateText = "正确率：" + currentQuestion.getRight_rate() + "%（共" + currentQuestion.getUser_total_num() + "人）";
            rightRateText.setText(rateText);
            answerInput.setCursorVisible(false);

            if (modeType != AppConstants.questionTypeFive) {
                // questionTypeFive mode is skipped so the report label set by setTitleText is not
                // overwritten with favorite text.
                refreshFavoriteState();
            }

            refreshNoteState();
            refreshDoneState();
            // Runs after answerState, userSelectOption and showAnswer are set above, because it
            // draws from those three fields.
            refreshOptionStyles();
            // The handler is null during the first render from initAll, since it is created
            // afterwards, so only later renders post ResetFlagRunnable.
            if (handler != null) {
                handler.postDelayed(new ResetFlagRunnable(this), AppConstants.delayTinyMillis);
            }
        } else {
            // Clamps an overshooting index back into range, then shows a toast: with totalCount
            // 20, an index of 20 becomes 19.
            if (index < 0) {
                index = 0;
            }
            if (index > totalCount - 1) {
                index = totalCount - 1;
            }
            ToastUtils.showToast(context, R.string.no_more_question);
        }
    }

    /**
     * Activity life cycle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initAll, which looks up every view with findViewById.
        setContentView(R.layout.fragment_question);
        context = this;
        initAll();
        // Runs after initAll so explainFragment exists when the show transaction is built; if init
        // stopped early, the fragment is null and an empty transaction is committed.
        resetFragmentState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any ResetFlagRunnable still queued, so none run after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Bind the views and their listeners
     */
    private void initViews() {
        // ScrollView
        scrollView = findViewById(R.id.scroll_view);
        // Prev Layout
        prevLayout = findViewById(R.id.rl_question_prev);
        answerToggleIcon = findViewById(R.id.iv_question_answer);
        // Starts in the answer-hidden icon state; refreshAnswerToggle changes it later.
        answerToggleIcon.setImageResource(R.drawable.icon_question_eye_opened);
        prevLayout.setOnClickListener(new AnswerDoneToggleListener(this));

        // Option Layout
        optionALayout = findViewById(R.id.rl_question_option_a);
        optionALabel = findViewById(R.id.tv_option_a_label);
        optionAText = findViewById(R.id.tv_option_a);
        optionBLayout = findViewById(R.id.rl_question_option_b);
        optionBLabel = findViewById(R.id.tv_option_b_label);
        optionBText = findViewById(R.id.tv_option_b);
        optionCLayout = findViewById(R.id.rl_question_option_c);
        optionCLabel = findViewById(R.id.tv_option_c_label);
        optionCText = findViewById(R.id.tv_option_c);
        optionDLayout = findViewById(R.id.rl_question_option_d);
        optionDLabel = findViewById(R.id.tv_option_d_label);
        optionDText = findViewById(R.id.tv_option_d);
        rightRateText = findViewById(R.id.tv_right_rate);
        // The four option layouts share one listener instance.
        optionALayout.setOnClickListener(this.optionClickListener);
        optionBLayout.setOnClickListener(this.optionClickListener);
        optionCLayout.setOnClickListener(this.optionClickListener);
        optionDLayout.setOnClickListener(this.optionClickListener);


        // Favorite Layout
        favoriteLayout = findViewById(R.id.rl_question_favorite);
        favoriteIcon = findViewById(R.id.iv_question_favorite);
        favoriteText = findViewById(R.id.tv_favorite);
        favoriteLayout.setOnClickListener(new AnswerFavoriteClickListener(this));

        // Done Layout
        doneIcon = findViewById(R.id.iv_question_done);
        collectLayout = findViewById(R.id.rl_question_collect);
        collectLayout.setOnClickListener(new AnswerInputClickListener(this));


        // Note Layout
        noteIcon = findViewById(R.id.iv_question_notes);
        explainLayout = findViewById(R.id.rl_question_explain);
        // note listener
        explainLayout.setOnClickListener(new NotebookClickListener(this));


        // Report Layout
        reportLayout = findViewById(R.id.rl_question_report);
        reportLayout.setOnClickListener(new AnswerExitClickListener(this));


        // text submit
        submitText = findViewById(R.id.tv_submit);
        answerInput = findViewById(R.id.edt_answer_input);
        submitText.setOnClickListener(new AnswerSubmitClickListener2(this));
        answerInput.setOnTouchListener(new AnswerTouchListener(this));
        resetLayout = findViewById(R.id.rl_reset);
        // modeType is already known here because initAll reads the intent extras before calling
        // this method; the reset area appears only in questionTypeFive mode.
        if (modeType == AppConstants.questionTypeFive) {
            resetLayout.setVisibility(View.VISIBLE);
        } else {
            resetLayout.setVisibility(View.GONE);
        }
        resetLayout.setOnClickListener(new AnswerSubmitClickListener(this));
    }

    /**
     * get data from intent
     *
     * @return boolean
     */
    private Boolean readIntentExtras() {
        // get value from intent
        Intent intent = getIntent();
        // Every int extra falls back to AppConstants.invalidTokenCode, and that default routes a
        // missing modeType into the non-positive branch.
        sectionId = intent.getIntExtra("sectionId", AppConstants.invalidTokenCode);
        categoryId = intent.getIntExtra("categoryId", AppConstants.invalidTokenCode);
        order = intent.getIntExtra("order", AppConstants.invalidTokenCode);
        modeType = intent.getIntExtra("modeType", AppConstants.invalidTokenCode);
        markType = intent.getIntExtra("markType", AppConstants.invalidTokenCode);
        title = intent.getStringExtra("title");
        AppDataCache dataCache = AppDataCache.getInstance();
        // Returns false if the cached list is null or empty, and initAll then stops before binding
        // any other views.
        if (modeType > 0) {
            questions = dataCache.getQuestions();
            if (questions == null) return false;
            loadedCount = questions.size();
            if (loadedCount == 0) return false;
            totalCount = AppDataCache.getInstance().getQuestionPage();
            // Only mixed mode keeps the order passed in; every other positive mode starts at the
            // first question.
            if (modeType != AppConstants.modeTypeMixed) {
                order = 0;
            }
            index = order;
            showAnswer = false;
            // These modes bound navigation by the loaded list. Because totalCount equals
            // loadedCount, goNext never requests another page: index == loadedCount implies index
            // == totalCount.
            if (modeType == AppConstants.questionTypeSeven
                    || modeType == AppConstants.questionTypeEight
                    || modeType == AppConstants.modeTypeMixed) {
                totalCount = loadedCount;
            }
            pageNo = 1;
        } else {
            // The section supplies the total question count, so navigation can run past the loaded
            // list up to that total.
            section = dataCache.findSectionById(sectionId);
            questions = dataCache.getQuestions();
            if (questions == null || questions.size() == 0) return false;
            index = order;
            showAnswer = false;
            totalCount = section.getSection_question_total();
            loadedCount = questions.size();
        }

        // Each successful read starts with the swipe flag cleared.
        fromSwipe = false;
        return true;
    }

    /**
     * init other views
     */
    private void initAnswerViews() {
        // 初始化各个组件
        typeText = findViewById(R.id.tv_question_type);
        progressText = findViewById(R.id.tv_quest_progress);
        questionText = findViewById(R.id.tv_question);
        answerToggleText = findViewById(R.id.tv_answer_toggle);
        explainText = findViewById(R.id.tv_question_explain);
        textAnswerLayout = findViewById(R.id.ll_text_answer);
        answerBoxLayout = findViewById(R.id.ll_answer_box);
        choiceLayout = findViewById(R.id.ll_question_option);
        answerResultLayout = findViewById(R.id.ll_answer_result);
        correctLabel = findViewById(R.id.tv_correct_label);
        userOptionText = findViewById(R.id.tv_user_option);
        answerToggleLabel = findViewById(R.id.tv_answer_toggle_label);
        // The cast relies on questionText sitting inside a RelativeLayout in fragment_question.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) questionText.getLayoutParams();
        params.rightMargin = DensityUtils.dp2px(15.0F);
        questionText.setLayoutParams(params);
    }

    /**
     * show explain fragment
     */
    private void resetFragmentState() {
        fragmentState = 1;
        showExplainFragment();
    }

    /**
     * set title text
     */
    private void setTitleText() {
        titleText = findViewById(R.id.tv_section_name);
        // Must run after initViews, because the questionTypeFive branch writes to favoriteText and
        // favoriteIcon.
        if (modeType > 0) {
            titleText.setText(getResources().getString(R.string.title_answer_question));
            if (modeType == AppConstants.questionTypeFive) {
                titleText.setText(getResources().getString(R.string.title_user_check));
                favoriteText.setText(R.string.title_report);
                favoriteIcon.setBackgroundResource(R.drawable.dom_report);
            } else if (modeType == AppConstants.questionTypeSeven) {
                titleText.setText(getResources().getString(R.string.title_mock_answers));
            } else if (modeType == AppConstants.questionTypeEight) {
                titleText.setText(title);
            }
        } else {
            // Builds titles such as "<category name>-第3组" for a section whose sort value is 3;
            // nothing is set if either lookup is null.
            CategoryBean categoryBean = AppDataCache.getInstance().findCategoryById(categoryId);
            if (categoryBean != null && section != null) {
                titleText.setText(categoryBean.getCategory_name() + "-第" + section.getSort() + "组");
            }
        }
    }

    /**
     * init values
     */
    private void initAll() {
        // Back button
        backButton = findViewById(R.id.btn_back);
        // Back operation
        backButton.setOnClickListener(new AnswerRefreshClickListener(this));

        // read intent extras.
        if (!readIntentExtras()) {
            // On failure, the remaining views, the swipe listeners, the handler and the explain
            // fragment are all left unset.
            return;
        }

        // Both view-binding steps must finish before setTitleText and showCurrentQuestion touch
        // their fields.
        initAnswerViews();

        // Initialization of views
        initViews();

        // Set Title Text
        setTitleText();

        // Show current question
        showCurrentQuestion();

        // set swipe listener
        scrollView.setOnTouchListener(new SwipeTouchListener());
        optionALayout.setOnTouchListener(new SwipeTouchListener());
        optionBLayout.setOnTouchListener(new SwipeTouchListener());
        optionCLayout.setOnTouchListener(new SwipeTouchListener());
        optionDLayout.setOnTouchListener(new SwipeTouchListener());

        // Created after the first render, which is why showCurrentQuestion checks it for null.
        handler = new Handler();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        explainFragment = new ExplainFragment();
        // Added under the tag "explain" into the container view; resetFragmentState then decides
        // whether it is visible.
        transaction.add(com.welrinia.nelson.graduateapp.R.id.container, explainFragment, "explain");

        transaction.commit();
    }

    /**
     * Detects horizontal swipes from the down and up positions and moves between questions.
     */
    private class SwipeTouchListener implements View.OnTouchListener {
        private float startX, startY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A swipe needs less than 500 px of vertical drift and more than 200 px of
                    // horizontal travel. For example, down at x=100 and up at x=350 with 40 px of
                    // vertical drift gives dx=250, which goes to the previous question; dx=-250
                    // goes to the next one.
                    if (Math.abs(event.getY() - startY) < 500) {
                        if (event.getX() - startX > 200) {
                            fromSwipe = true;
                            goPrevious();
                        } else if (event.getX() - startX < -200) {
                            fromSwipe = true;
                            goNext();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the touch events to the views' own click and scroll handling.
            return false;
        }
    }

    /**
     * Go Previous
     */
    private void goPrevious() {
        // There is no lower bound here; showCurrentQuestion clamps a negative index to 0 and shows
        // the no-more toast.
        index--;
        showAnswer = false;
        showCurrentQuestion();
    }

    /**
     * Go Next
     */
    private void goNext() {
        // Navigation is skipped when ClickUtils.isFastClick reports a fast click for these
        // arguments.
        if (!ClickUtils.isFastClick(-1, 300L)) {
            showAnswer = false;
            index++;
            // Negative modes never page; an index past the end is clamped in showCurrentQuestion.
            if (modeType < 0) {
                showCurrentQuestion();
            } else {
                // With loadedCount 20 and totalCount 50, moving from index 19 to 20 raises pageNo
                // from 1 to 2 and loads; if totalCount were also 20, index 20 would go to
                // showCurrentQuestion, which clamps it to 19.
                if (index == loadedCount && index != totalCount) {
                    pageNo++;
                    loadMoreQuestions();
                } else {
                    showCurrentQuestion();
                }
            }
        }
    }

    /**
     * Collect the section.
     */
    final void cleanSectionErrors() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.no_network);
            return;
        }
        // Uses the section id of the question on screen; the response goes to AnswerFinishCallback
        // through a ProgressObserver.
        ApiRequests.cleanSectionErrors(currentQuestion.getSection_id(), new ProgressObserver(new AnswerFinishCallback(this), context, true));
    }

    /**
     * mark question
     */
    final void markQuestion() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.no_network);
            return;
        }

        if (currentQuestion == null) return;
        // Sends the current modeType along with the question id; FavoriteToggleCallback handles
        // the response.
        ApiRequests.markQuestion(
                modeType, currentQuestion.getQuestion_id(),
                new ProgressObserver(new FavoriteToggleCallback(this), context, true)
        );
    }

    /**
     * report question
     */
    final void reportQuestion() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.no_network);
            return;
        }

        if (currentQuestion == null) return;
        // Shares the network and null guards of markQuestion, but its response goes to
        // FavoriteCallback.
        ApiRequests.reportQuestion(currentQuestion.getQuestion_id(), new ProgressObserver(new FavoriteCallback(this), context, true));
    }

    /**
     * rollback page no
     */
    final void rollbackPage() {
        // Undoes the index++ and pageNo++ pair that goNext made before calling loadMoreQuestions.
        this.index--;
        this.pageNo--;
    }

    /**
     * Reset option styles
     */
    final void refreshOptionStyles() {
        // Assumes a current question; callers reach it from showCurrentQuestion after
        // currentQuestion was checked for null.
        if (currentQuestion.getQuestion_type() == AppConstants.stateSuccess) {// Choice
            choiceLayout.setVisibility(View.VISIBLE);
            textAnswerLayout.setVisibility(View.GONE);
            // Reset the text and background
            optionALabel.setTextColor(getResources().getColor(R.color.borderColor));
            // All four labels are first reset to the default style so highlights from the previous
            // question don't carry over.
            optionALabel.setBackgroundResource(R.drawable.icon_circle_btn);
            optionBLabel.setTextColor(getResources().getColor(R.color.borderColor));
            optionBLabel.setBackgroundResource(R.drawable.icon_circle_btn);
            optionCLabel.setTextColor(getResources().getColor(R.color.borderColor));
            optionCLabel.setBackgroundResource(R.drawable.icon_circle_btn);
            optionDLabel.setTextColor(getResources().getColor(R.color.borderColor));
            optionDLabel.setBackgroundResource(R.drawable.icon_circle_btn);
            // The result block is filled unless answerState equals questionTypeNineteen with the
            // answer still hidden.
            if (answerState != AppConstants.questionTypeNineteen || showAnswer) {
                answerResultLayout.setVisibility(View.VISIBLE);
                int rightOption = currentQuestion.getQuestion_right_option();
                // Right option values 1 to 4 map to A to D; any other value leaves every label
                // unhighlighted and correctLabel unchanged.
                switch (rightOption) {
                    case 1:
                        correctLabel.setText("A");
                        optionALabel.setBackgroundResource(R.drawable.btn_right_answer);
                        optionALabel.setTextColor(getResources().getColor(R.color.dictationAnswerColor));
                        break;
                    case 2:
                        correctLabel.setText("B");
                        optionBLabel.setBackgroundResource(R.drawable.btn_right_answer);
                        optionBLabel.setTextColor(getResources().getColor(R.color.dictationAnswerColor));
                        break;
                    case 3:
                        correctLabel.setText("C");
                        optionCLabel.setBackgroundResource(R.drawable.btn_right_answer);
                        optionCLabel.setTextColor(getResources().getColor(R.color.dictationAnswerColor));
                        break;
                    case 4:
                        correctLabel.setText("D");
                        optionDLabel.setBackgroundResource(R.drawable.btn_right_answer);
                        optionDLabel.setTextColor(getResources().getColor(R.color.dictationAnswerColor));
                        break;
                }
                correctLabel.setTextColor(getResources().getColor(R.color.correctOptionColor));
                userOptionText.setTextColor(getResources().getColor(R.color.correctOptionColor));
                // The user's option text starts in the correct color and only changes when the
                // state is sortDescending or questionTypeNineteen.
                if (answerState == AppConstants.sortDescending) {// wrong
                    userOptionText.setTextColor(getResources().getColor(R.color.optionWrongColor));
                } else if (answerState == AppConstants.questionTypeNineteen) {// not answered
                    userOptionText.setText("未作答");
                    userOptionText.setTextColor(getResources().getColor(R.color.red));
                }
                // An option is marked red only when the state is sortDescending; a correct pick
                // keeps the right-answer highlight set above.
                switch (userSelectOption) {
                    case "1":
                        userOptionText.setText("A");
                        if (answerState == AppConstants.sortDescending) {// wrong
                            optionALabel.setBackgroundResource(R.drawable.btn_error_answer);
                            optionALabel.setTextColor(getResources().getColor(R.color.dictationAnswerColor));
                        }
                        break;
                    case "2":
                        userOptionText.setText("B");
                        if (answerState == AppConstants.sortDescending) {// wrong
                            optionBLabel.setBackgroundResource(R.drawable.btn_error_answer);
                            optionBLabel.setTextColor(getResources().getColor(R.color.dictationAnswerColor));
                        }
                        break;
                    case "3":
                        userOptionText.setText("C");
                        if (answerState == AppConstants.sortDescending) {// wrong
                            optionCLabel.setBackgroundResource(R.drawable.btn_error_answer);
                            optionCLabel.setTextColor(getResources().getColor(R.color.dictationAnswerColor));
                        }
                        break;
                    case "4":
                        userOptionText.setText("D");
                        if (answerState == AppConstants.sortDescending) {// wrong
                            optionDLabel.setBackgroundResource(R.drawable.btn_error_answer);
                            optionDLabel.setTextColor(getResources().getColor(R.color.dictationAnswerColor));
                        }
                        break;
                    default:
                        userOptionText.setText("未作答");
                        userOptionText.setTextColor(getResources().getColor(R.color.optionDefaultColor));
                        break;
                }
            } else {
                answerResultLayout.setVisibility(View.GONE);
            }
            // Final visibility depends on showAnswer alone, overriding the visibility chosen in
            // the branch above.
            if (showAnswer) {
                answerResultLayout.setVisibility(View.VISIBLE);
            } else {
                answerResultLayout.setVisibility(View.GONE);
            }
        } else {// write question
            choiceLayout.setVisibility(View.GONE);
            textAnswerLayout.setVisibility(View.VISIBLE);
            // With the answer box open, the input shrinks to a 10 dp minimum height; when hidden,
            // it gets 200 dp to write in.
            if (showAnswer) {
                answerBoxLayout.setVisibility(View.VISIBLE);
                answerInput.setMinHeight(DensityUtils.dip2px(context, 10.0F));
            } else {
                answerBoxLayout.setVisibility(View.GONE);
                answerInput.setMinHeight(DensityUtils.dip2px(context, 200.0F));
            }
        }
        // Runs for both question types so the toggle always matches showAnswer.
        refreshAnswerToggle();
    }

    /**
     * check the answer of current user
     *
     * @param userAnswerOption answer option
     * @return success or failure
     */
    final int checkAnswer(int userAnswerOption) {
        // Uses the same range check as showCurrentQuestion; an out-of-range index or a missing
        // question counts as wrong.
        if (index >= 0 && index <= totalCount - 1) {// current index is within the question count.
            if (currentQuestion == null) {
                return AppConstants.sortDescending;
            }
            int rightOption = currentQuestion.getQuestion_right_option();
            // Compares the numeric option with question_right_option: 2 against a right option of
            // 2 returns sortAscending, and anything else returns sortDescending.
            if (userAnswerOption == rightOption) {
                return AppConstants.sortAscending;
            } else {
                return AppConstants.sortDescending;
            }
        } else {
            return AppConstants.sortDescending;
        }
    }


    /**
     * confirm exit
     */
    final void confirmExit() {
        // Only questionTypeSeven mode asks for confirmation, through a dialog whose confirm action
        // is AnswerFinishCallback2; every other mode finishes immediately.
        if (modeType == AppConstants.questionTypeSeven) {
            DialogHelper.showConfirmDialogRes(
                    context, R.string.dialog_tips, R.string.confirm_answer, R.string.cancel, new AnswerFinishCallback2(this)
            );
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event, with a repeat count of 0, goes to confirmExit;
        // super.onKeyDown is skipped for it, so confirmExit decides whether the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The note icon is refreshed once and the flag is cleared, so later restarts don't refresh
        // again until the flag is set again.
        if (MyApplication.getInstance().isAdShown()) {
            // user could note, should refresh the UI
            refreshNoteState();
            MyApplication.getInstance().setAdShown(false);
        }
    }

    /**
     * load more question
     */
    void loadMoreQuestions() {
        // Each early exit calls rollbackPage so index and pageNo return to the last loaded
        // position.
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.no_network);
            rollbackPage();
            return;
        }
        if (!UserDataManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            // The login screen receives AppConstants.sortCustom under the destination extra.
            intent.putExtra("mDestinationActivity", AppConstants.sortCustom);
            context.startActivity(intent);
            rollbackPage();
            return;
        }

        // The category-wide request is used only when both modeType and markType equal
        // questionTypeOne; every other case requests by section, with a different callback.
        if (modeType == AppConstants.questionTypeOne && markType == AppConstants.questionTypeOne) {
            ApiRequests.loadCategoryQuestions(
                    modeType, categoryId, pageNo,
                    new ProgressObserver(new AnswerLoadCallback(this), context, true)
            );
        } else {
            ApiRequests.loadSectionQuestions(
                    modeType, categoryId, sectionId, pageNo,
                    new ProgressObserver(new AnswerListCallback(this), context, true)
            );
        }
    }

    /**
     * save note
     *
     * @param noteContent note content
     */
    void saveNote(String noteContent) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.no_network);
            return;
        }

        // Sends the note text with the current question id; AnswerSubmitCallback also gets the
        // text so it can use it once the request finishes.
        ApiRequests.submitEncyAnswer(
                currentQuestion.getQuestion_id(), noteContent,
                new ProgressObserver(new AnswerSubmitCallback(this, noteContent), context, true)
        );
    }

    /**
     * hide explain Fragment
     *
     * @param transaction FragmentTransaction
     */
    private void hideExplainFragment(FragmentTransaction transaction) {
        // explainFragment is null until initAll adds it, and stays null when the intent extras
        // fail to load.
        if (explainFragment != null) {
            transaction.hide(explainFragment);
        }
    }

    /**
     * Open the keyboard.
     *
     * @param editText AutoCompleteTextView
     */
    public void showKeyboard(AutoCompleteTextView editText) {
        // Focus is requested first so the soft input has a focused view to attach to;
        // SHOW_IMPLICIT marks the request as not explicitly asked for by the user.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
