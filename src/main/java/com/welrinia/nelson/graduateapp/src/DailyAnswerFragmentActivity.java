/*
 * Shows one day's practice questions, one at a time, from the list cached in AppDataCache.
 * onCreate runs initViews. initViews binds the toolbar, text views and option buttons, and shows
 * the first question, but only when the cache holds questions. showQuestion checks currentIndex
 * against totalCount and the loaded count. It then fills the title, options, analysis and paging
 * colours, and calls refreshAnswerView to colour the answers or show the favourite state.
 * goToPrevious moves the index back, and requestQuestions fetches more questions, with the
 * response going to DailyAnswerLoadCallback.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.component.CustomToolBar;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.List;

public class DailyAnswerFragmentActivity extends BaseActivity {

	private CustomToolBar toolBar;// 顶部标题栏
	//	题型
	private TextView questionTypeText;
	//	进度
	private TextView progressText;
	//	按钮
	private Button prevButton, nextButton;
	//	题目
	private TextView questionTitleText;
	//	选项
	private RelativeLayout optionsLayout;
	private ImageView favoriteImage;
	private TextView favoriteText;
	private TextView analysisText;
	private TextView analysisTextPanel;
	/**
	 * This is the answer-review panel. refreshAnswerView shows it only for questions whose type
	 * equals AppConstants.stateError, and hides the option buttons at the same time.
	 */
	private LinearLayout blankAnswerLayout;
	private LinearLayout userAnswerLayout;
	/**
	 * The favourite panel is visible only for questions of other types, and only while isFavorite
	 * is true.
	 */
	private LinearLayout favoriteLayout;
	/**
	 * The four option buttons share optionClickListener. Each question sets their labels and their
	 * normal, right or wrong backgrounds.
	 */
	private Button optionA;
	private Button optionB;
	private Button optionC;
	private Button optionD;
	//	正确答案与用户答案
	private TextView rightAnswerText,userAnswerText;
	//	提示
	private ImageView hintImage;
	private TextView hintText;
	private ScrollView scrollView;

	//	当前环境
	Context context;
	//	当前数据
	QuestionBean currentQuestion;
	//	列表数据
	List<QuestionBean> questions;
	//	是否收藏
	Boolean isFavorite = false;
	//	当前下标
	int currentIndex = 0;
	//	当前题目作答结果
	int isRight = 0;
	//	日期
	private String date = "";
	//	总数
	int totalCount = 0;
	//	已加载题目数
	int questionCount = 0;
	//	请求偏移
	int requestOffset = 0;
	//	选项点击监听器
	View.OnClickListener optionClickListener = new DailyAnswerOptionClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercises);
		context = this;
		initViews();
	}

	/**
	 * 判断选择的答案是否正确
	 */
	int checkAnswer(String answerSelected) {
		// The result is sortAscending only when the index is in range, a current question exists
		// and the selection equals the stored right answer exactly. Every other case gives
		// sortDescending. For example, "AB" against a right answer of "BA" does not match.
		if (currentIndex < 0 || currentIndex > totalCount - 1) {
			return AppConstants.sortDescending;
		}
		//	判断当前题目是否有效
		if (currentQuestion == null) {
			return AppConstants.sortDescending;
		}
		//	比较用户答案与正确答案
		if (!answerSelected.equals(currentQuestion.getQuestion_right_answer())) {
			return AppConstants.sortDescending;
		}

		return AppConstants.sortAscending;
	}

	/**
	 * 请求每日一练题目，未登录时跳转到登录页
	 */
	final void requestQuestions() {
		//判断网络情况是否良好
		if (!SignUtils.isNetworkAvailable()) {
			//	提示网络不可用
			ToastUtils.show(context, R.string.network_unavailable_please_retry_latter);
			return;
		}
		// Without login, opens LoginActivity with mDestinationActivity set to
		// requestCodeSelect, and sends no request.
		if (!UserDataManager.getInstance().isLoggedIn()) {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
			context.startActivity(intent);
			return;
		}
		// Type 1 and SignUtils.currentDate() are sent with requestOffset, not the date extra. The
		// response goes to DailyAnswerLoadCallback through the ProgressObserver.
		ApiRequests.fetchDailyQuestions(1, SignUtils.currentDate(), requestOffset,
				new ProgressObserver(new DailyAnswerLoadCallback(this), context, true));

	}


	/**
	 * 初始化翻页按钮、收藏按钮和选项按钮
	 */
	private void initOptionViews() {

		prevButton = (Button) findViewById(R.id.prev_btn);
		prevButton.setOnClickListener(new PreviousQuestionClickListener(this));

		nextButton = (Button) findViewById(R.id.next_btn);
		nextButton.setOnClickListener(new NextQuestionClickListener(this));

		optionsLayout = (RelativeLayout) findViewById(R.id.options_layout);

		favoriteImage = (ImageView) findViewById(R.id.exercise_favorite);
		// The favourite icon starts in its normal state; refreshAnswerView switches it per
		// question.
		favoriteImage.setImageResource(R.drawable.toolbar_favorite_normal_drawable);
		favoriteImage.setOnClickListener(new DailyAnswerToggleClickListener(this));

		optionA = (Button) findViewById(R.id.option_a);
		optionA.setOnClickListener(optionClickListener);

		optionB = (Button) findViewById(R.id.option_b);
		optionB.setOnClickListener(optionClickListener);

		optionC = (Button) findViewById(R.id.option_c);
		optionC.setOnClickListener(optionClickListener);

		optionD = (Button) findViewById(R.id.option_d);
		optionD.setOnClickListener(optionClickListener);

		hintImage = (ImageView) findViewById(R.id.hint_image);
		// The hint image starts hidden, and nothing in this class shows it.
		hintImage.setVisibility(View.GONE);
	}

	/**
	 * 加载题目
	 */
	private Boolean loadQuestions() {

		Intent intent = getIntent();
		// date is only used for the toolbar title. String concatenation would print a missing
		// extra as null.
		date = intent.getStringExtra("date");

		questions = AppDataCache.getInstance().getQuestions();
		// An empty or null cache returns false, so initViews stops before any view is bound.
		if (questions == null || questions.size() == 0) {
			return false;
		}
		isFavorite = false;
		// totalCount comes from getQuestionPage and can be larger than questionCount, the number
		// of questions actually loaded. showQuestion checks both.
		totalCount = AppDataCache.getInstance().getQuestionPage();
		requestOffset = 0;
		questionCount = questions.size();
		return true;
	}

	/**
	 * 文本视图初始化
	 */
	private void initTextViews() {
		questionTypeText = (TextView) findViewById(R.id.question_type);
		progressText = (TextView) findViewById(R.id.question_progress);
		questionTitleText = (TextView) findViewById(R.id.question_title);
		favoriteText = (TextView) findViewById(R.id.question_favorite_text);
		favoriteText.setText(R.string.favorite);
		analysisText = (TextView) findViewById(R.id.question_analysis);
		analysisTextPanel = (TextView) findViewById(R.id.question_analysis_panel);
		favoriteLayout = (LinearLayout) findViewById(R.id.question_is_favorite_panel);
		blankAnswerLayout = (LinearLayout) findViewById(R.id.question_blank_answer_panel);
		userAnswerLayout = (LinearLayout) findViewById(R.id.question_user_answer_panel);
		rightAnswerText = (TextView) findViewById(R.id.question_right_answer);
		userAnswerText = (TextView) findViewById(R.id.question_user_answer);
		hintText = (TextView) findViewById(R.id.hint_text);
	}

	/**
	 * 1.初始化标题栏
	 *
	 */
	private void initToolBar() {
		toolBar = (CustomToolBar) findViewById(R.id.toolbar_exercise);
		toolBar.setOnClickListener(new FinishClickListener(this));
		toolBar.setTitleStyle(false, AppConstants.titleTextSizeMedium);
		//设置标题
		toolBar.setTitleText(date + " 每日一练");
	}

	private void initViews() {

		// The order matters. loadQuestions sets date before initToolBar uses it in the title, and
		// showQuestion needs every view found by the init methods and by scrollView.
		if (!loadQuestions()) {
			return;
		}
		//	标题栏设置
		initToolBar();
		//	文本视图初始化
		initTextViews();
		//	选项视图配置与初始化
		initOptionViews();
		//	ScrollView
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		//	根据题型，显示不同答题页面
		showQuestion();
	}


	final void goToPrevious() {
		// Only the two counters change, and nothing is redrawn here. showQuestion later clamps a
		// negative index back to 0.
		currentIndex--;
		requestOffset--;
	}

	/**
	 * 根据题型刷新答案视图：
	 * 一类题型显示作答结果并标记选项的对错，
	 * 其他题型显示选项区和收藏状态
	 */
	final void refreshAnswerView() {

		// Questions whose type equals stateError get the answer-review layout. All other types get
		// the option buttons and the favourite state.
		if (currentQuestion.getQuestion_type() == AppConstants.stateError) {

			optionsLayout.setVisibility(View.GONE);
			blankAnswerLayout.setVisibility(View.VISIBLE);
			favoriteLayout.setVisibility(View.GONE);
			//恢复所有选项的状态
			optionA.setBackgroundResource(R.drawable.background_option_btn_normal);
			optionB.setBackgroundResource(R.drawable.background_option_btn_normal);
			optionC.setBackgroundResource(R.drawable.background_option_btn_normal);
			optionD.setBackgroundResource(R.drawable.background_option_btn_normal);
			//	正确答案为空
			if (TextUtils.isEmpty(currentQuestion.getQuestion_right_answer())) {
				userAnswerLayout.setVisibility(View.VISIBLE);
				rightAnswerText.setText("");
				userAnswerText.setText("未作答");
				userAnswerText.setTextColor(getResources().getColor(R.color.red));
			} else {
				//	当前状态没有答案
				if (isRight == AppConstants.sortNone) {
					userAnswerLayout.setVisibility(View.GONE);
				} else {

					userAnswerLayout.setVisibility(View.VISIBLE);
					String rightAnswer = currentQuestion.getQuestion_right_answer();
					String userAnswer = currentQuestion.getUser_select_option();
					userAnswerLayout.setVisibility(View.VISIBLE);

					// When the answer is correct, both labels show the right answer in green, and
					// each letter marks its option right. For example, "AC" marks A and C.
					if (isRight == AppConstants.sortAscending) {
						rightAnswerText.setText(rightAnswer);
						userAnswerText.setText(rightAnswer);
						rightAnswerText.setTextColor(getResources().getColor(R.color.green));
						userAnswerText.setTextColor(getResources().getColor(R.color.green));

						char[] anchors = rightAnswer.toCharArray();
						for (int i = 0; i < anchors.length; i++) {
							String anchor = anchors[i] + "";
							if ("A".equals(anchor)) {
								optionA.setBackgroundResource(R.drawable.background_option_btn_right);
							} else if ("B".equals(anchor)) {
								optionB.setBackgroundResource(R.drawable.background_option_btn_right);
							} else if ("C".equals(anchor)) {
								optionC.setBackgroundResource(R.drawable.background_option_btn_right);
							} else if ("D".equals(anchor)) {
								optionD.setBackgroundResource(R.drawable.background_option_btn_right);
							}
						}
					} else {
						// When the answer is wrong, the user's letters are painted wrong first and
						// the right letters are painted right afterwards, so a letter in both ends
						// up right. For example, user "AB" and right "BC" give A wrong, and B and
						// C right.
						rightAnswerText.setText(rightAnswer);
						userAnswerText.setText(userAnswer);
						rightAnswerText.setTextColor(getResources().getColor(R.color.green));
						userAnswerText.setTextColor(getResources().getColor(R.color.red));
						char[] useranchors = userAnswer.toCharArray();
						for (int i = 0; i < useranchors.length; i++) {
							String anchor = useranchors[i] + "";
							if ("A".equals(anchor)) {
								optionA.setBackgroundResource(R.drawable.background_option_btn_wrong);
							} else if ("B".equals(anchor)) {
								optionB.setBackgroundResource(R.drawable.background_option_btn_wrong);
							} else if ("C".equals(anchor)) {
								optionC.setBackgroundResource(R.drawable.background_option_btn_wrong);
							} else if ("D".equals(anchor)) {
								optionD.setBackgroundResource(R.drawable.background_option_btn_wrong);
							}
						}

						char[] rightanchors = rightAnswer.toCharArray();
						for (int i = 0; i < rightanchors.length; i++) {
							String anchor = rightanchors[i] + "";
							if ("A".equals(anchor)) {
								optionA.setBackgroundResource(R.drawable.background_option_btn_right);
							} else if ("B".equals(anchor)) {
								optionB.setBackgroundResource(R.drawable.background_option_btn_right);
							} else if ("C".equals(anchor)) {
								optionC.setBackgroundResource(R.drawable.background_option_btn_right);
							} else if ("D".equals(anchor)) {
								optionD.setBackgroundResource(R.drawable.background_option_btn_right);
							}
						}
					}
				}

			}
		} else {

			optionsLayout.setVisibility(View.VISIBLE);
			blankAnswerLayout.setVisibility(View.GONE);
			//恢复所有选项的状态
			optionA.setBackgroundResource(R.drawable.background_option_btn_normal);
			optionB.setBackgroundResource(R.drawable.background_option_btn_normal);
			optionC.setBackgroundResource(R.drawable.background_option_btn_normal);
			optionD.setBackgroundResource(R.drawable.background_option_btn_normal);

			// isFavorite chooses between the filled icon with the unfavourite text and the normal
			// icon with the favourite text.
			if (isFavorite) {
				favoriteLayout.setVisibility(View.VISIBLE);
				favoriteImage.setImageResource(R.drawable.toolbar_favorite);
				favoriteText.setText(R.string.unfavorite);
			} else {
				favoriteLayout.setVisibility(View.GONE);
				favoriteImage.setImageResource(R.drawable.toolbar_favorite_normal_drawable);
				favoriteText.setText(R.string.favorite);
			}

		}
	}

	/**
	 * 展示当前下标的题目
	 *
	 */
	final void showQuestion() {
		//	判断当前游标
		if (currentIndex < 0 || currentIndex > totalCount - 1) {
			// The index is clamped to the nearest valid value, a toast is shown, and nothing is
			// redrawn. For example, with totalCount 5 an index of 5 becomes 4.
			if (currentIndex < 0) {
				currentIndex = 0;
			}

			if (currentIndex > totalCount - 1) {
				currentIndex = totalCount - 1;
			}
			ToastUtils.show(context, R.string.question_fetch_illegal);
			return;
		}
		// 当前下标超出已加载题目数量
		if (currentIndex > questionCount - 1) {
			return;
		}
		//	滚动到顶部
		scrollView.scrollTo(0, 0);
		//	取出当前试题
		currentQuestion = questions.get(currentIndex);

		//	进一步判断
		if (currentQuestion == null) {
			return;
		}

		hintText.setVisibility(View.GONE);
		//	提取题型
		int questionTypeId = currentQuestion.getQuestion_type();
		//	设置题型
		questionTypeText.setText(AppConstants.questionModeNames[questionTypeId - 1]);
		//	设置题目和编号
		questionTitleText.setText((currentIndex + 1) + "." + currentQuestion.getQuestion_title());

		// The title text is selectable only when the VIP status equals pageModeTwo and the type is
		// neither stateSuccess nor stateError.
		if (UserDataManager.getInstance().getVipStatus() == AppConstants.pageModeTwo &&
				questionTypeId != AppConstants.stateSuccess && questionTypeId != AppConstants.stateError) {

			// 题目文本可选择
			questionTitleText.setTextIsSelectable(true);
		} else {
			// 题目文本不可选择
			questionTitleText.setTextIsSelectable(false);
		}

		// isRight must be read before refreshAnswerView, which branches on it.
		isRight = currentQuestion.getIs_right();
		// The progress text is one-based, so index 2 of 10 shows "3/10".
		progressText.setText((currentIndex + 1) + "/" + totalCount);
		String strAnalysis = currentQuestion.getQuestion_explain() + "\n";
		analysisText.setText(strAnalysis);
		analysisTextPanel.setText(strAnalysis);

		optionA.setText(currentQuestion.getQuestion_options_a());
		optionB.setText(currentQuestion.getQuestion_options_b());
		optionC.setText(currentQuestion.getQuestion_options_c());
		optionD.setText(currentQuestion.getQuestion_options_d());

		prevButton.setTextColor(getResources().getColor(R.color.white));
		nextButton.setTextColor(getResources().getColor(R.color.white));

		// These are colours only; both buttons stay clickable. A single question greys both
		// buttons, the first greys previous, and the last greys next.
		if (currentIndex == 0 && totalCount == 1) {
			prevButton.setTextColor(getResources().getColor(R.color.gray));
			nextButton.setTextColor(getResources().getColor(R.color.gray));
		} else if (currentIndex == 0) {
			prevButton.setTextColor(getResources().getColor(R.color.gray));
		} else if (currentIndex == totalCount - 1) {
			nextButton.setTextColor(getResources().getColor(R.color.gray));
		}

		refreshAnswerView();
	}
}
