/*
 * Runs a one-question-at-a-time quiz screen: a subclass supplies the question list and the
 * per-type rules, and this class shows each question with explanation, comment and note tabs,
 * option or text answering, favorites, hints, a language switch and swipe or button navigation.
 * onCreate reads the intent extras, calls the subclass loadQuestions, binds views and fragments,
 * and then loadAll shows a progress dialog and starts the load on a new thread. Once ready is
 * true, refreshAll redraws everything for currentIndex in a fixed order. The shared state is
 * currentIndex plus the per-question lists answerStates, favorited, userChoices and fillAnswers,
 * all indexed like questions. Background work runs in separate runnable classes, each started on a
 * new thread and handed this activity.
 */
package com.welrinia.nelson.graduateapp.src.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.api.ApiResult;
import com.welrinia.nelson.graduateapp.component.MyRatingBar;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DensityUtils;
import com.welrinia.nelson.graduateapp.util.HighlightUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.src.base.listitem.BaseQuestion;
import com.welrinia.nelson.graduateapp.src.fragment.CommentFragment;
import com.welrinia.nelson.graduateapp.src.fragment.ExplainFragment;
import com.welrinia.nelson.graduateapp.src.fragment.NoteFragment;
import com.dorvavan.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Subclasses load the questions and answer the per-type questions through the abstract hooks; the
 * screen flow, view binding and redraw logic live here. favoriteType, hintType, noteType,
 * ratingType and languageSwitchType are read while views are bound, so a subclass must set them no
 * later than its loadQuestions call.
 */
public abstract class BaseAnswerActivity extends BaseActivity
{
    // 标签页控件
    private LinearLayout tabOneLayout, tabTwoLayout, tabThreeLayout;
    /**
     * Shown on tab 2. showQuestion tells it the current item and question id, and onActivityResult
     * forces it to reload when a saved note is synced.
     */
    CommentFragment commentFragment;
    private NoteFragment noteFragment;
    private LinearLayout explainTabLayout;
    private RelativeLayout commentTabLayout;
    private RelativeLayout noteTabLayout;
    /**
     * Text box for non-choice questions. showQuestion fills it from fillAnswers in answer mode, or
     * from the submitted user answer otherwise.
     */
    AutoCompleteTextView answerInput;
    private ExplainFragment explainFragment;
    private TextView answerButton;
    private ScrollView scrollView;
    // 问题显示的控件
    private TextView questionTypeText;
    private TextView progressText;
    private TextView accuracyText;
    private TextView questionText;
    private TextView userAnswerText;
    private TextView type;
    private TextView correctAnswerText;
    private LinearLayout discussLayout;
    private RelativeLayout resultBox;
    private LinearLayout explainBox;
    private LinearLayout hintBox;
    private RelativeLayout ratingContainer;
    private MyRatingBar ratingBar;
    // 底部按钮控件
    private LinearLayout prevButton;
    private ImageView prevIcon;
    private LinearLayout nextButton;
    private ImageView nextIcon;
    private LinearLayout langButton;
    private ImageView langIcon;
    private TextView langText;
    private LinearLayout actionButton;
    private ImageView actionIcon;
    private TextView actionText;
    private RelativeLayout contentContainer;
    private RelativeLayout optionARow, optionBRow, optionCRow, optionDRow;
    private TextView optionALetter, optionBLetter, optionCLetter, optionDLetter;
    private TextView optionAText, optionBText, optionCText, optionDText;
    private int initialTab = 1;
    boolean loaded = false;
    private String searchText = "";
    private int lastPosition = 0;

    // 共享变量
    private String pageTitle = "";
    /**
     * Selected tab: 1 is explanation, 2 comments and 3 notes, as mapped by refreshTabContent. Any
     * other value hides all three.
     */
    int currentTab = 1;
    /**
     * Passed with the question id to the comment and note fragments; it stays -1 unless a subclass
     * sets it.
     */
    protected int currentItemId = -1;

    /**
     * 所有试题信息，包括选项以及解析
     */
    ArrayList<BaseQuestion> questions;

    /**
     * Zero-based position in questions of the shown question, first read from the index extra.
     * Every per-question list is indexed by it.
     */
    protected int currentIndex = 0;
    /**
     * Start mode for the questions. initAnswerList copies it into answerStates, except in
     * MODE_RECORD, which derives each state from the saved answer. onCreate overwrites this field
     * default with the mode extra, falling back to MODE_EXPLAIN.
     */
    protected int mode = AnswerConstants.MODE_DEFAULT;

    /**
     * 收藏标记值
     */
    private LinearLayout collectLayout;
    /**
     * FAVORITE_TOGGLE draws the icon from each question's own favorite flag. FAVORITE_ADD hides
     * the button once favorited holds true for the question. Any other value hides the button in
     * setToolbarTitle.
     */
    protected int favoriteType = AnswerConstants.FAVORITE_NONE;
    private ImageView collectIcon;

    private LinearLayout hintLayout;
    /**
     * HINT_VIEW and HINT_VIEW_LIST wire the hint button to ClearClickListener, and HINT_ADD wires
     * it to FeedbackClickListener. HINT_NONE hides it.
     */
    protected int hintType = AnswerConstants.HINT_NONE;
    private ImageView hintIcon;

    /**
     * 笔记标志
     */
    private LinearLayout noteLayout;
    /**
     * Only NOTE_SHOW makes the note button visible in the toolbar.
     */
    protected int noteType = AnswerConstants.NOTE_NONE;
    private ImageView noteIcon;

    /**
     * Read from the question_card_type extra. CARD_TYPE_LANGUAGE shows the language button with
     * ToggleFlagClickListener.
     */
    protected int questionCardType = AnswerConstants.CARD_TYPE_NORMAL;
    /**
     * Tab each question opens on. syncTabFromType maps it to currentTab at start and again on
     * every move to another question, so a tab the user picked is not kept after navigating.
     */
    protected int tabType = AnswerConstants.TAB_EXPLAIN;
    protected int answerType = AnswerConstants.ANSWER_TYPE_DEFAULT;
    /**
     * With RATING_NONE the rating views are never looked up, so ratingBar stays null. showQuestion
     * only touches ratingBar under RATING_SHOW.
     */
    protected int ratingType = AnswerConstants.RATING_NONE;
    /**
     * LANGUAGE_SWITCH shows the language button and lets refreshTranslateButton choose a starting
     * language.
     */
    protected int languageSwitchType = AnswerConstants.LANGUAGE_NONE;
    /**
     * Decides whether formatQuestionText puts the source before the title, after it, or leaves it
     * out.
     */
    protected int translateType = AnswerConstants.SOURCE_NONE;
    /**
     * Stays LANGUAGE_NONE until refreshTranslateButton picks one under LANGUAGE_SWITCH.
     * showQuestion reads it to decide where the title and the explanation go.
     */
    int currentLanguage = AnswerConstants.LANGUAGE_NONE;
    /**
     * refreshAll draws nothing while this is false.
     */
    boolean ready = false;
    LoadingDialog progressDialog;
    AnimationDrawable loadingAnimation;
    private TextView tabOneText, tabTwoText, tabThreeText;
    // 回答状态
    ArrayList<Integer> answerStates;
    /**
     * Per-question favorite marks used under FAVORITE_ADD. initFavoriteStates sizes the list and
     * fills it with false.
     */
    ArrayList<Boolean> favorited;
    /**
     * Per-question chosen option letters, such as "AC". initUserAnswers fills every slot with an
     * empty string, so reads never return null.
     */
    ArrayList<String> userChoices;
    /**
     * Per-question text typed into answerInput while the question is in answer mode.
     */
    ArrayList<String> fillAnswers;
    /**
     * Sizes the per-question lists and bounds currentIndex. showQuestion also checks
     * questions.size(), because the two values can differ.
     */
    int questionCount;
    /**
     * Created last in initFragments on the main thread. onDestroy drops its pending messages.
     */
    private Handler handler;
    MediaPlayer mediaPlayer;
    ImageView markIcon;
    Context context;
    protected String title;

    protected int getQuestionCount()
    {
        return questionCount;
    }

    /**
     * Called from initData during onCreate, before any view is bound, so it must not touch views.
     * It is also the point where a subclass can still set the configuration fields that binding
     * reads.
     */
    protected abstract void loadQuestions();

    /**
     * isSingleChoice and isMultipleChoice together decide isAnswered, which splits choice
     * questions, drawn as option rows, from text questions, drawn with the answer box.
     */
    protected abstract boolean isSingleChoice(int type);

    protected abstract boolean isMultipleChoice(int type);

    /**
     * When true, the picture mark icon is shown for the question.
     */
    protected abstract boolean hasImage(int type);

    /**
     * When true, the title's two marker characters are wrapped in red font tags and the title is
     * rendered as HTML.
     */
    protected abstract boolean hasBrackets(int type);

    protected abstract String getQuestionTypeName(int type);

    /**
     * hasEnglishText and hasChineseText, together with currentLanguage, decide whether the title
     * and the explanation trade places in showQuestion. hasEnglishText also picks the starting
     * language.
     */
    protected abstract boolean hasEnglishText(int type);

    protected abstract boolean hasChineseText(int type);

    protected abstract String getTypeLabel(int type);

    protected abstract ApiResult getExplainRecord(String questionId);

    protected abstract ApiResult getAnswerRecord(String questionId);

    /**
     * The default ignores id and stores value as the note of the question at currentIndex, so it
     * must run while that question is still current. Subclasses can override it to save the note
     * elsewhere.
     */
    protected void saveAnswerText(String id, String value)
    {
        questions.get(currentIndex).setNoteContent(value);
    }

    protected abstract boolean hasRecord(String questionId);

    protected abstract boolean matchesIndex(String answer, int index);

    protected abstract boolean containsAnswer(String rightAnswer, String option);

    protected abstract String getCorrectAnswer(BaseQuestion question);

    protected abstract boolean matchesAnswer(String userAnswer, String correctAnswer);

    protected abstract boolean clearOnServer();

    /**
     * Called by LoadQuestionsRunnable, on its loading thread, when the server has no questions.
     * By default the no-data message is shown and the page closes.
     */
    protected void onNoQuestions()
    {
        runOnUiThread(new NoDataRunnable(this));
    }

    /**
     * Run by the help button. By default the questions are loaded again.
     */
    protected void reloadData()
    {
        loadAll();
    }

    protected abstract AnswerPageResult fetchQuestion(int position);

    protected boolean isReviewMode()
    {
        return false;
    }

    /**
     * Only request code 3 with RESULT_OK is handled here, and data must then be non-null. A type
     * of 2 stores the returned content as the current question's note and shows it. An is_sync of
     * 1, which is also the default, additionally forces the comment list to reload. Any other type
     * under this code is consumed without reaching super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        if (resultCode == RESULT_OK && requestCode == 3)
        {
            String content = data.getStringExtra("content");
            int type = data.getIntExtra("type", 1);
            int isSync = data.getIntExtra("is_sync", 1);
            if (type == 2)
            {
                saveAnswer(content);
                noteFragment.showNote(content);
                if (isSync == 1)
                {
                    commentFragment.forceLoad();
                }
            }
        } else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The theme is chosen from the cached font type before setContentView, so the layout inflates
     * with it. The order of steps matters: intent extras first, then initData runs the subclass
     * loadQuestions, then initFragments binds views that read the configuration fields, and
     * finally loadAll starts the background load that leads to the first draw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        int nightMode = AppDataCache.getInstance().getFontType();
        if (nightMode == 2)
        {
            setTheme(R.style.AnswerThemeDefault);
        } else if (nightMode == 1)
        {
            setTheme(R.style.AnswerThemeNight);
        } else
        {
            setTheme(R.style.AnswerTheme);
        }
        setContentView(R.layout.v1_activity_base_answer);
        Intent callerIntent = getIntent();
        currentIndex = callerIntent.getIntExtra("index", 0);
        title = callerIntent.getStringExtra("title");
        answerType = callerIntent.getIntExtra("answer_type", AnswerConstants.ANSWER_TYPE_DEFAULT);
        // Without a mode extra the screen opens in explain mode, not in the field's MODE_DEFAULT.
        mode = callerIntent.getIntExtra("mode", AnswerConstants.MODE_EXPLAIN);
        questionCardType = callerIntent.getIntExtra("question_card_type", AnswerConstants.CARD_TYPE_NORMAL);
        tabType = callerIntent.getIntExtra("tab_type", AnswerConstants.TAB_EXPLAIN);
        context = this;
        initData();
        initFragments();
        loadAll();
    }

    /**
     * Hides the soft keyboard each time the screen comes back to the front.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        hideKeyboard2();
    }

    /**
     * Clears the application-wide from-background flag whenever this screen starts with that flag
     * set.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        if (MyApplication.getInstance().isFromBackground())
        {
            MyApplication.getInstance().setFromBackground(false);
        }
    }

    /**
     * Draws the question at currentIndex into the question area, the three fragments and the
     * answer area. refreshAll calls it after refreshTranslateButton, so the language choice is
     * already settled.
     */
    final void showQuestion()
    {
        // An out-of-range index is clamped and a not-loaded toast is shown, but nothing is drawn
        // on this call. With questionCount 10 and currentIndex 12, the index becomes 9 and the
        // method returns.
        if (currentIndex < 0 || currentIndex > questionCount - 1)
        {
            if (currentIndex < 0)
            {
                currentIndex = 0;
            }

            if (currentIndex > questionCount - 1)
            {
                currentIndex = questionCount - 1;
            }

            ToastUtils.showToast(context, R.string.data_not_loaded);
            return;
        }
        // questions can be shorter than questionCount. In that case the index is left as it is and
        // nothing is drawn.
        if (currentIndex > questions.size() - 1)
        {
            return;
        }
        BaseQuestion question = questions.get(currentIndex);
        // The scroll reset comes before the null check, so even a missing entry scrolls the page
        // back to the top.
        scrollView.scrollTo(0, 0);
        if (question == null)
        {
            return;
        }
        // The displayed title is numbered from one: index 0 is shown as "1." followed by the
        // question title.
        int type = question.getQuestionType();
        questionTypeText.setText(getTypeLabel(type));
        this.type.setText(getQuestionTypeName(type));
        // 提取题目文本和解析
        String questionTitle = (currentIndex + 1) + "." + question.getQuestionTitle();
        String explanation = question.getQuestionExplain();
        String source = question.getSource();
        // Branch order matters: bracket highlighting wins over the language swap. In the two
        // language cases the explanation is shown as the question text instead of the title.
        if (hasBrackets(type))
        {
            // 将书名号标红
            String highlighted = HighlightUtils.replaceAll(questionTitle, "(\\\u300e)", "<font color='red'>\u300e</font>");
            highlighted = HighlightUtils.replaceAll(highlighted, "(\\\u300f)", "<font color='red'>\u300f</font>");
            // Only this branch is parsed as HTML, so the font tags take effect here; the other
            // branches set plain text.
            questionText.setText(Html.fromHtml(formatQuestionText(highlighted, source)));
        } else if (currentLanguage == AnswerConstants.LANGUAGE_CHINESE && hasEnglishText(type))
        {
            questionText.setText(formatQuestionText(explanation, source));
        } else if (currentLanguage == AnswerConstants.LANGUAGE_ENGLISH && hasChineseText(type))
        {
            questionText.setText(formatQuestionText(explanation, source));
        } else
        {
            questionText.setText(formatQuestionText(questionTitle, source));
        }
        // 显示图片标记
        if (hasImage(question.getQuestionType()))
        {
            markIcon.setVisibility(View.VISIBLE);
        } else
        {
            markIcon.setVisibility(View.GONE);
        }
        // 显示进度
        progressText.setText((currentIndex + 1) + "/" + questionCount);
        // 传递数据给ExplainFragment
        if (explainFragment != null)
        {
            // Mirrors the swap above: in the same two language cases the explanation fragment gets
            // the numbered title instead of the explanation.
            if (currentLanguage == AnswerConstants.LANGUAGE_CHINESE && hasEnglishText(type))
            {
                explainFragment.setContent(questionTitle);
            } else if (currentLanguage == AnswerConstants.LANGUAGE_ENGLISH && hasChineseText(type))
            {
                explainFragment.setContent(questionTitle);
            } else
            {
                explainFragment.setContent(explanation);
            }
        }
        // Each redraw tells the comment tab which item and question it belongs to and then calls
        // loadOnce.
        if (commentFragment != null)
        {
            commentFragment.setSubject(currentItemId, "" + question.getQuestionId(), question.getTitle());
            commentFragment.loadOnce();
        }
        if (noteFragment != null)
        {
            noteFragment.setNoteTarget(currentItemId, "" + question.getQuestionId());
            noteFragment.showNote(question.getNoteContent());
        }
        if (ratingType == AnswerConstants.RATING_SHOW)
        {
            ratingBar.setSelectedNumber(question.getStar());
        }
        // isAnswered is true for choice types, so this first branch handles text questions. In
        // answer mode the box shows the locally typed text; in any other state it shows the
        // submitted answer. The cursor is hidden in both cases.
        if (!isAnswered(question.getQuestionType()))
        {
            int answerState = answerStates.get(currentIndex);
            if (answerState == AnswerConstants.MODE_ANSWER)
            {
                // 答题模式下显示本地输入的答案
                String value = fillAnswers.get(currentIndex);
                answerInput.setText(value);
            } else
            {
                // 显示已提交的答案
                String userAnswer = question.getUserAnswer();
                answerInput.setText(userAnswer);
            }
            answerInput.setCursorVisible(false);
        } else
        {
            // Choice questions show the accuracy line built from the rate and the user count,
            // followed by the option styling for this question's state.
            String accuracyPercentage = "正确率：" + question.getRightRate() + "%（共" + question.getUserTotalNum() + "人）";
            accuracyText.setText(accuracyPercentage);
            showAnswerState(answerStates.get(currentIndex), question);
            hideKeyboard2();
        }
        if (handler != null)
        {
            // A ResetFlagRunnable is posted with a tiny delay after each draw. handler is null
            // only before initFragments finishes.
            handler.postDelayed(new ResetFlagRunnable(this), AppConstants.delayTinyMillis);
        }
    }

    /**
     * Tells choice types apart from text types: it returns true when the type is single- or
     * multiple-choice, whatever the user has done with the question.
     */
    public boolean isAnswered(int i)
    {
        return isSingleChoice(i) || isMultipleChoice(i);
    }

    /**
     * Removing every callback and message keeps the delayed runnables posted by showQuestion from
     * running after the screen is gone.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Flips the current question between answer mode and explain mode; any state other than
     * MODE_ANSWER becomes MODE_ANSWER. It only changes answerStates, so the caller must redraw
     * afterwards, for example with refreshAll.
     */
    final void toggleAnswerMode()
    {
        int i = answerStates.get(currentIndex);
        if (i == AnswerConstants.MODE_ANSWER)
        {
            answerStates.set(currentIndex, AnswerConstants.MODE_EXPLAIN);
        } else
        {
            answerStates.set(currentIndex, AnswerConstants.MODE_ANSWER);
        }
    }

    /**
     * The first press of Back, with repeat count 0, goes to closeActivity and is consumed.
     * Auto-repeats from a held key fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The end-of-list check runs before the fast-click check, so the message still shows for quick
     * taps. Moving resets the tab to the one given by tabType and redraws the whole screen.
     */
    final void nextQuestion()
    {
        hideKeyboard2();
        if (currentIndex >= questions.size() - 1)
        {
            showMessage("后面没有题目啦！");
            return;
        }
        // A tap that ClickUtils reports as too fast is dropped without moving.
        if (ClickUtils.isFastClick(-1, 300L))
        {
            return;
        }
        currentIndex = currentIndex + 1;
        syncTabFromType();
        refreshTabStyles();
        refreshAll(true);
    }

    /**
     * All three fragments are hidden first and then only the one for currentTab is shown, so
     * exactly one is visible when currentTab is 1 to 3. commitAllowingStateLoss lets this run
     * after the activity state has been saved without throwing, at the cost that the change may
     * not be restored.
     */
    final void refreshTabContent()
    {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        hideFragments(transaction);
        if (currentTab == 1)
        {
            explainTabLayout.setVisibility(View.VISIBLE);
            transaction.show(explainFragment);
        } else
        {
            explainTabLayout.setVisibility(View.GONE);
        }
        if (currentTab == 2)
        {
            commentTabLayout.setVisibility(View.VISIBLE);
            transaction.show(commentFragment);
        } else
        {
            commentTabLayout.setVisibility(View.GONE);
        }
        if (currentTab == 3)
        {
            noteTabLayout.setVisibility(View.VISIBLE);
            transaction.show(noteFragment);
        } else
        {
            noteTabLayout.setVisibility(View.GONE);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Single-choice marking: the else-if chain fills only the first of A, B, C and D found in
     * option, so "AC" marks only A. An empty string marks nothing.
     */
    private void markOptions(String option)
    {
        if (option.contains("A"))
        {
            optionALetter.setBackgroundResource(R.drawable.bg_circle_solid);
            optionALetter.setTextColor(getResources().getColor(R.color.color_button_text));
        } else if (option.contains("B"))
        {
            optionBLetter.setBackgroundResource(R.drawable.bg_circle_solid);
            optionBLetter.setTextColor(getResources().getColor(R.color.color_button_text));
        } else if (option.contains("C"))
        {
            optionCLetter.setBackgroundResource(R.drawable.bg_circle_solid);
            optionCLetter.setTextColor(getResources().getColor(R.color.color_button_text));
        } else if (option.contains("D"))
        {
            optionDLetter.setBackgroundResource(R.drawable.bg_circle_solid);
            optionDLetter.setTextColor(getResources().getColor(R.color.color_button_text));
        }
    }

    /**
     * Turns a horizontal drag of more than 200 pixels into question navigation. Only the last MOVE
     * position counts, and both end values are reset on DOWN. onTouch returns false, so the view
     * still gets the event and can scroll or click.
     */
    private class SwipeListener implements View.OnTouchListener
    {
        private float startX, startY, endX, endY;

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    startY = event.getY();
                    endX = 0f;
                    endY = 0f;
                    break;
                case MotionEvent.ACTION_MOVE:
                    endX = event.getX();
                    endY = event.getY();
                    break;
                // After a plain tap, endX and endY are still 0 from DOWN, so the movement test
                // below skips touches that had no MOVE.
                case MotionEvent.ACTION_UP:
                    // 只有发生过移动才判断滑动方向
                    if (Math.abs(endX) > 1f || Math.abs(endY) > 1f)
                    {
                        // Vertical drags over 200 pixels are checked first and are only logged, so
                        // a diagonal drag with both deltas over 200 never navigates.
                        if (endY - startY > 0 && Math.abs(endY - startY) > 200)
                        {
                            Log.e("MITI", "向下滑动");
                        } else if (endY - startY < 0 && Math.abs(endY - startY) > 200)
                        {
                            Log.e("MITI", "向上滑动");
                        } else if (endX > 1f || endY > 1f)
                        {
                            // A drag to the right, where endX grows, goes back one question, and a
                            // drag to the left goes forward. For example, a drag from x 100 to x
                            // 400 calls prevQuestion.
                            if (endX - startX > 0 && Math.abs(endX - startX) > 200)
                            {
                                Log.e("MITI", "向左滑动");
                                prevQuestion();
                            } else if (endX - startX < 0 && Math.abs(endX - startX) > 200)
                            {
                                Log.e("MITI", "向右滑动");
                                nextQuestion();
                            }
                        }
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * Runs ClearResultRunnable on a new thread. Each call starts another thread, and nothing stops
     * two of them from running at once.
     */
    final void loadDataInBackground()
    {
        new Thread(new ClearResultRunnable(this)).start();
    }

    /**
     * Adds the source in 【】 brackets at the start or at the end, according to translateType; any
     * other value returns the title unchanged. With source "S" and title "1.Q", SOURCE_PREFIX
     * gives "【S】1.Q" and SOURCE_SUFFIX gives "1.Q【S】".
     */
    private String formatQuestionText(String questionTitle, String source)
    {
        if (translateType == AnswerConstants.SOURCE_PREFIX)
        {
            questionTitle = "【" + source + "】" + questionTitle;
        } else if (translateType == AnswerConstants.SOURCE_SUFFIX)
        {
            questionTitle = questionTitle + "【" + source + "】";
        }
        return questionTitle;
    }

    /**
     * currentTab is set from tabType before any style is applied, so the first styling matches the
     * starting tab. Each tab gets its own listener class, which holds this activity.
     */
    private void bindTabs()
    {    // 初始化当前标签
        syncTabFromType();

        // 绑定第一个标签
        tabOneLayout = findViewById(R.id.tabOneLayout);
        tabOneText = findViewById(R.id.tabOneText);
        tabOneLayout.setOnClickListener(new ExplainTabClickListener(this));

        // 绑定第二个标签
        tabTwoLayout = findViewById(R.id.tabTwoLayout);
        tabTwoText = findViewById(R.id.tabTwoText);
        tabTwoLayout.setOnClickListener(new CommentTabClickListener(this));

        // 绑定第三个标签
        tabThreeLayout = findViewById(R.id.tabThreeLayout);
        tabThreeText = findViewById(R.id.tabThreeText);
        tabThreeLayout.setOnClickListener(new NoteTabClickListener(this));

        // 更新标签样式
        refreshTabStyles();
    }

    /**
     * The selected tab is drawn at 17sp in the theme colour and the other two at 15sp in the
     * normal text colour. If currentTab is outside 1 to 3, all three look unselected.
     */
    final void refreshTabStyles()
    {
        // 第一个标签样式
        if (currentTab == 1)
        {
            tabOneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
            tabOneText.setTextColor(getResources().getColor(R.color.theme_color));
        } else
        {
            tabOneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
            tabOneText.setTextColor(getResources().getColor(R.color.text_normal));
        }
        // 第二个标签样式
        if (currentTab == 2)
        {
            tabTwoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
            tabTwoText.setTextColor(getResources().getColor(R.color.theme_color));
        } else
        {
            tabTwoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
            tabTwoText.setTextColor(getResources().getColor(R.color.text_normal));
        }
        // 第三个标签样式
        if (currentTab == 3)
        {
            tabThreeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
            tabThreeText.setTextColor(getResources().getColor(R.color.theme_color));
        } else
        {
            tabThreeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
            tabThreeText.setTextColor(getResources().getColor(R.color.text_normal));
        }
    }

    /**
     * Updates the favorite and hint buttons for the current question. Under FAVORITE_TOGGLE the
     * question must exist, because its favorite flag is read directly. Under FAVORITE_ADD,
     * initFavoriteStates must already have built favorited.
     */
    final void refreshCollectButton()
    {
        BaseQuestion question = getQuestion(currentIndex);

        // 刷新收藏按钮状态
        int i = favoriteType;
        if (i == AnswerConstants.FAVORITE_TOGGLE)
        {
            if (question.getIsFavorite() == 1)
            {
                collectIcon.setImageDrawable(getDrawable(R.drawable.ic_collect_selected));
            } else
            {
                collectIcon.setImageDrawable(getDrawable(R.drawable.ic_collect_normal));
            }
        } else if (i == AnswerConstants.FAVORITE_ADD)
        {
            if (favorited.get(currentIndex))
            {
                // INVISIBLE keeps the button's space in the toolbar, so the layout does not shift
                // once a question is favorited.
                collectLayout.setVisibility(View.INVISIBLE);
            } else
            {
                collectLayout.setVisibility(View.VISIBLE);
                collectIcon.setImageDrawable(getDrawable(R.drawable.ic_collect));
            }
        }
        // 刷新提示按钮状态
        i = this.hintType;

        // Repeats on every redraw the visibility choice made in setToolbarTitle: any hint type
        // except HINT_NONE keeps the button visible.
        if (i != AnswerConstants.HINT_NONE)
        {
            hintLayout.setVisibility(View.VISIBLE);
        } else
        {
            hintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the bottom action button, and which of the result, discussion, explanation and hint
     * boxes show, from the question's state and whether it is a choice type. In answer mode the
     * discussion and explanation boxes stay hidden. In explain mode the discussion box always
     * shows and the button offers to close the explanation. A state that is neither mode leaves
     * all of these views as they were.
     */
    private void refreshActionButton()
    {
        BaseQuestion question = getQuestion(currentIndex);

        // 设置按钮状态
        if (AnswerConstants.MODE_ANSWER == answerStates.get(currentIndex))
        {
            // 显示底部操作区域
            actionButton.setVisibility(View.VISIBLE);
            // 根据题型设置不同的操作按钮状态
            if (isAnswered(question.getQuestionType()))
            {
                // 选择题
                resultBox.setVisibility(View.VISIBLE);
                discussLayout.setVisibility(View.GONE);
                explainBox.setVisibility(View.GONE);
                hintBox.setVisibility(View.GONE);
                // 切换为按钮显示: 单选题 - 显示"查看解析"，其他 - 显示"提交答案"
                if (isSingleChoice(question.getQuestionType()))
                {
                    actionIcon.setBackground(getDrawable(R.drawable.ic_see_explain));
                    actionText.setText("查看解析");
                } else
                {
                    actionIcon.setBackground(getDrawable(R.drawable.ic_submit_answer));
                    actionText.setText("提交答案");
                }
            } else
            {
                // 非选择题
                resultBox.setVisibility(View.GONE);
                discussLayout.setVisibility(View.GONE);
                explainBox.setVisibility(View.GONE);
                hintBox.setVisibility(View.VISIBLE);
                // 底部显示"查看解析"
                actionIcon.setBackground(getDrawable(R.drawable.ic_see_explain));
                actionText.setText("查看解析");
            }
        } else if (AnswerConstants.MODE_EXPLAIN == answerStates.get(currentIndex))
        {
            // 显示底部操作区域
            actionButton.setVisibility(View.VISIBLE);
            discussLayout.setVisibility(View.VISIBLE);
            // 根据题型设置不同的操作按钮状态
            if (isAnswered(question.getQuestionType()))
            {
                // 选择题
                resultBox.setVisibility(View.VISIBLE);
                explainBox.setVisibility(View.VISIBLE);
                hintBox.setVisibility(View.GONE);
                if (isSingleChoice(question.getQuestionType()))
                {
                    actionIcon.setBackground(getDrawable(R.drawable.ic_answer_mode));
                    actionText.setText("关闭解析");
                } else
                {
                    actionIcon.setBackground(getDrawable(R.drawable.ic_answer_mode));
                    actionText.setText("关闭解析");
                }
            } else
            {
                // 非选择题
                resultBox.setVisibility(View.GONE);
                explainBox.setVisibility(View.GONE);
                hintBox.setVisibility(View.VISIBLE);
                // 底部显示"关闭解析"
                actionIcon.setBackground(getDrawable(R.drawable.ic_answer_mode));
                actionText.setText("关闭解析");
            }
        }
    }

    /**
     * Builds answerStates with one slot per getQuestionCount(). Arrays.asList over a new array
     * gives null slots, which each branch then fills. In MODE_RECORD the state comes from each
     * saved answer, so questions must not hold more entries than questionCount, or set throws.
     * Every other mode, including unknown values, fills all slots with mode itself.
     */
    final void initAnswerList()
    {
        // 根据浏览模式初始化不同的状态
        if (mode == AnswerConstants.MODE_RECORD)
        {
            answerStates = new ArrayList<>(
                    Arrays.asList(new Integer[getQuestionCount()]));
            int index = 0;
            for (BaseQuestion question : questions)
            {
                // A choice question with no selected option, null or empty, opens for answering,
                // and one with a selection opens in explain mode; for example, a saved option "B"
                // gives MODE_EXPLAIN. Text questions follow the same rule using the typed user
                // answer.
                if (isAnswered(question.getQuestionType()))
                {
                    // 选择题
                    if (question.getUserSelectOption() == null || "".equals(question.getUserSelectOption()))
                    {
                        answerStates.set(index, AnswerConstants.MODE_ANSWER);
                    } else
                    {
                        answerStates.set(index, AnswerConstants.MODE_EXPLAIN);
                    }
                } else
                {
                    // 填空、简答、主观题
                    if (question.getUserAnswer() == null || "".equals(question.getUserAnswer()))
                    {
                        answerStates.set(index, AnswerConstants.MODE_ANSWER);
                    } else
                    {
                        answerStates.set(index, AnswerConstants.MODE_EXPLAIN);
                    }
                }
                index++;
            }
        } else if (mode == AnswerConstants.MODE_ANSWER)
        {
            // 答题模式
            answerStates = new ArrayList<>(
                    Arrays.asList(new Integer[getQuestionCount()]));
            java.util.Collections.fill(answerStates, mode);
        } else if (mode == AnswerConstants.MODE_EXPLAIN)
        {
            // 浏览模式
            answerStates = new ArrayList<>(
                    Arrays.asList(new Integer[getQuestionCount()]));
            java.util.Collections.fill(answerStates, mode);
        } else
        {
            // 其他模式
            answerStates = new ArrayList<>(
                    Arrays.asList(new Integer[getQuestionCount()]));
            java.util.Collections.fill(answerStates, mode);
        }
    }

    /**
     * peekDecorView returns null before the window content exists, and in that case nothing is
     * done.
     */
    protected void hideKeyboard2()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View decorView = getWindow().peekDecorView();
        if (decorView != null)
        {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * Shows the message and then closes. Subclasses can override this to keep the screen open.
     */
    protected void onNoData()
    {
        showMessage("暂无数据");
        closeActivity();
    }

    /**
     * The progress dialog is posted to the UI thread, so loadAll can be called from any thread.
     * The question load itself runs in LoadQuestionsRunnable on a new thread, which calls
     * onNoQuestions when the server has nothing to show. reloadData uses this method to load
     * again.
     */
    final void loadAll()
    {
        runOnUiThread(new ProgressDialogRunnable(this));
        new Thread(new LoadQuestionsRunnable(this)).start();
    }

    /**
     * Starts a SubmitAnswerRunnable for the given question on a new thread. The question is passed
     * in rather than read from currentIndex.
     */
    void loadExplanation(BaseQuestion question)
    {
        new Thread(new SubmitAnswerRunnable(this, question)).start();
    }

    /**
     * Writes the four option texts and resets every letter to the unselected circle and colour.
     * The same views are used for all questions, so this reset must run before any marking, or the
     * previous question's marks would stay.
     */
    private void bindOptionTexts(BaseQuestion q)
    {
        // 动态设置全部选项为可选状态样式
        optionAText.setText(q.getQuestionOptionsA());
        optionBText.setText(q.getQuestionOptionsB());
        optionCText.setText(q.getQuestionOptionsC());
        optionDText.setText(q.getQuestionOptionsD());
        optionALetter.setTextColor(getResources().getColor(R.color.option_text));
        optionALetter.setBackgroundResource(R.drawable.bg_circle);
        optionBLetter.setTextColor(getResources().getColor(R.color.option_text));
        optionBLetter.setBackgroundResource(R.drawable.bg_circle);
        optionCLetter.setTextColor(getResources().getColor(R.color.option_text));
        optionCLetter.setBackgroundResource(R.drawable.bg_circle);
        optionDLetter.setTextColor(getResources().getColor(R.color.option_text));
        optionDLetter.setBackgroundResource(R.drawable.bg_circle);
    }

    /**
     * 保存笔记
     */
    private void saveAnswer(String content)
    {
        // The id is turned into a string by concatenating it with an empty string. With the
        // default saveAnswerText the id is ignored and the content becomes the current question's
        // note.
        saveAnswerText("" + questions.get(currentIndex).getQuestionId(), content);
    }

    /**
     * Returns null when the list is not loaded yet or when index is at or past its end. A negative
     * index is not checked, and get throws for it.
     */
    final BaseQuestion getQuestion(int index)
    {
        ArrayList<BaseQuestion> list = questions;
        if (list != null && index < list.size())
        {
            return questions.get(index);
        }
        return null;
    }

    /**
     * Runs FavoriteToggleTask on a new thread, starting a fresh thread on each call.
     */
    final void loadExplainInBackground()
    {
        new Thread(new FavoriteToggleTask(this)).start();
    }

    /**
     * Looks up the question-area views. The rating bar is bound and given its listener only when
     * ratingType is not RATING_NONE.
     */
    private void bindExplainViews()
    {
        questionTypeText = (TextView) findViewById(R.id.questionType);
        progressText = (TextView) findViewById(R.id.questionProgress);
        questionText = (TextView) findViewById(R.id.questionTitle);
        markIcon = (ImageView) findViewById(R.id.icon_image_mark);
        markIcon.setOnClickListener(new MarkIconClickListener(this));
        // 绑定讨论区域
        discussLayout = (LinearLayout) findViewById(R.id.layout_discuss);
        resultBox = (RelativeLayout) findViewById(R.id.question_result_box);
        explainBox = (LinearLayout) findViewById(R.id.question_explan_box);
        hintBox = (LinearLayout) findViewById(R.id.question_hint_box);
        ratingContainer = (RelativeLayout) findViewById(R.id.rating_box);
        // 初始化评分条
        if (ratingType == AnswerConstants.RATING_NONE)
        {
            ratingContainer.setVisibility(View.GONE);
        } else
        {
            ratingContainer.setVisibility(View.VISIBLE);
            ratingBar = (MyRatingBar) findViewById(R.id.ratingBar);
            ratingBar.setOnStarChangeListener(new RatingListener(this));
        }
        correctAnswerText = (TextView) findViewById(R.id.correctAnswerText);
        userAnswerText = (TextView) findViewById(R.id.userAnswerText);
        type = (TextView) findViewById(R.id.questionTypeLabel);
        // The title's right margin is set in code to 15dp, converted to pixels for the screen
        // density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) questionText.getLayoutParams();
        layoutParams.rightMargin = DensityUtils.dpToPx(15.0f);
        questionText.setLayoutParams(layoutParams);
    }

    /**
     * The language button's role is decided by checks in this order: a normal card with no
     * language switch hides it, a language card wires ToggleFlagClickListener, and otherwise
     * LANGUAGE_SWITCH wires LanguageSwitchClickListener. Any other combination keeps the layout's
     * own visibility and adds no listener.
     */
    private void bindBottomBar()
    {
        // 绑定上一题按钮
        prevButton = (LinearLayout) findViewById(R.id.layout_prev);
        prevButton.setOnClickListener(new PrevClickListener(this));
        prevIcon = (ImageView) findViewById(R.id.icon_prev);
        // 绑定下一题按钮
        nextButton = (LinearLayout) findViewById(R.id.layout_next);
        nextButton.setOnClickListener(new NextClickListener(this));
        nextIcon = (ImageView) findViewById(R.id.icon_next);
        // 绑定中英文按钮
        langButton = (LinearLayout) findViewById(R.id.layout_lang);
        if (questionCardType == AnswerConstants.CARD_TYPE_NORMAL && languageSwitchType == AnswerConstants.LANGUAGE_NONE)
        {
            langButton.setVisibility(View.GONE);
        } else if (questionCardType == AnswerConstants.CARD_TYPE_LANGUAGE)
        {
            langButton.setVisibility(View.VISIBLE);
            langButton.setOnClickListener(new ToggleFlagClickListener(this));
        } else if (languageSwitchType == AnswerConstants.LANGUAGE_SWITCH)
        {
            langButton.setVisibility(View.VISIBLE);
            langButton.setOnClickListener(new LanguageSwitchClickListener(this));
        }
        langIcon = (ImageView) findViewById(R.id.icon_lang);
        langText = (TextView) findViewById(R.id.icon_lang_text);

        // 绑定答案按钮
        actionButton = (LinearLayout) findViewById(R.id.layout_answer);
        actionButton.setOnClickListener(new AnswerActionClickListener(this));
        actionIcon = (ImageView) findViewById(R.id.icon_answer);
        actionText = (TextView) findViewById(R.id.icon_answer_text);
    }

    /**
     * Binds the option rows, the answer box and the answer button. Every row shares
     * optionClickListener, and the answer box gets an EditTouchListener for its touches.
     */
    private void bindOptions()
    {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        optionARow = (RelativeLayout) findViewById(R.id.optionARow);
        optionALetter = (TextView) findViewById(R.id.optionALetter);
        optionAText = (TextView) findViewById(R.id.optionAText);
        optionBRow = (RelativeLayout) findViewById(R.id.optionBRow);
        optionBLetter = (TextView) findViewById(R.id.optionBLetter);
        optionBText = (TextView) findViewById(R.id.optionBText);
        optionCRow = (RelativeLayout) findViewById(R.id.optionCRow);
        optionCLetter = (TextView) findViewById(R.id.optionCLetter);
        optionCText = (TextView) findViewById(R.id.optionCText);
        optionDRow = (RelativeLayout) findViewById(R.id.optionDRow);
        optionDLetter = (TextView) findViewById(R.id.optionDLetter);
        optionDText = (TextView) findViewById(R.id.optionDText);
        accuracyText = (TextView) findViewById(R.id.answer_accuracy_percent);
        optionARow.setOnClickListener(optionClickListener);
        optionBRow.setOnClickListener(optionClickListener);
        optionCRow.setOnClickListener(optionClickListener);
        optionDRow.setOnClickListener(optionClickListener);
        answerInput = (AutoCompleteTextView) findViewById(R.id.text_answer);
        answerButton = (TextView) findViewById(R.id.text_answer_button);
        answerButton.setOnClickListener(new AnswerButtonClickListener(this));
        answerInput.setOnTouchListener(new EditTouchListener(this));
    }

    /**
     * Fragments are first looked up by tag, so that after the activity is recreated the restored
     * ones are reused instead of being added twice. commit is asynchronous, so the fragments are
     * not attached yet when the views below are bound. setToolbarTitle runs first and binds the
     * collect, hint and note buttons.
     */
    private void initFragments()
    {
        // 显示试卷名称
        setToolbarTitle(title);
        contentContainer = (RelativeLayout) findViewById(R.id.containner);
        // 创建Fragment
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        explainFragment = (ExplainFragment) fm.findFragmentByTag("explain");
        commentFragment = (CommentFragment) fm.findFragmentByTag("comment");
        noteFragment = (NoteFragment) fm.findFragmentByTag("note");
        // 将Fragment添加到容器中
        if (explainFragment == null)
        {
            explainFragment = new ExplainFragment();
            transaction.add(com.welrinia.nelson.graduateapp.R.id.container, explainFragment, "explain");
        }
        if (commentFragment == null)
        {
            commentFragment = new CommentFragment();
            transaction.add(com.welrinia.nelson.graduateapp.R.id.container, commentFragment, "comment");
        }
        if (noteFragment == null)
        {
            noteFragment = new NoteFragment();
            transaction.add(com.welrinia.nelson.graduateapp.R.id.container, noteFragment, "note");
        }
        transaction.commit();
        // 初始化标签页容器
        explainTabLayout = (LinearLayout) findViewById(R.id.explainTabLayout);
        commentTabLayout = (RelativeLayout) findViewById(R.id.commentTabLayout);
        noteTabLayout = (RelativeLayout) findViewById(R.id.noteTabLayout);
        bindExplainViews();
        bindOptions();
        bindTabs();
        bindBottomBar();
        // 题目区域和各选项都监听左右滑动切题
        scrollView.setOnTouchListener(new SwipeListener());
        // Each option row also gets its own SwipeListener. Because that listener returns false,
        // the row's click listener still fires.
        optionARow.setOnTouchListener(new SwipeListener());
        optionBRow.setOnTouchListener(new SwipeListener());
        optionCRow.setOnTouchListener(new SwipeListener());
        optionDRow.setOnTouchListener(new SwipeListener());
        // 创建Handler用于延迟执行
        handler = new Handler();
    }

    /**
     * Always returns true. It resets loaded, and through loadQuestions the subclass fills in the
     * questions and the configuration before any view exists.
     */
    private Boolean initData()
    {
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("title");
        loaded = false;
        // 由子类加载试题列表
        loadQuestions();
        return true;
    }

    /**
     * Must run after questionCount is known. Every slot starts as false, so refreshCollectButton
     * can unbox it without a null check.
     */
    final void initFavoriteStates()
    {
        favorited = new ArrayList<>(
                Arrays.asList(new Boolean[getQuestionCount()]));
        Collections.fill(favorited, Boolean.FALSE);
    }

    /**
     * Both lists get one empty string per question. markOptions and markAllOptions treat the empty
     * string as nothing chosen.
     */
    final void initUserAnswers()
    {
        userChoices = new ArrayList<>(
                Arrays.asList(new String[getQuestionCount()]));
        Collections.fill(userChoices, "");
        fillAnswers = new ArrayList<>(
                Arrays.asList(new String[getQuestionCount()]));
        Collections.fill(fillAnswers, "");
    }

    /**
     * Mirrors nextQuestion at the start of the list, but without the fast-click check.
     */
    final void prevQuestion()
    {
        hideKeyboard2();
        if (currentIndex <= 0)
        {
            showMessage("前面没有题目啦！");
            return;
        }
        currentIndex = currentIndex - 1;
        syncTabFromType();
        refreshTabStyles();
        refreshAll(true);
    }

    /**
     * Redraws the whole screen for currentIndex. It does nothing until ready is set, or when the
     * index is past the list. refreshTranslateButton must run before showQuestion, because it may
     * set currentLanguage, which showQuestion uses to place the title and the explanation.
     */
    void refreshAll(boolean animate)
    {
        if (!ready || currentIndex >= questions.size())
        {
            return;
        }
        // 显示内容区域
        contentContainer.setVisibility(View.VISIBLE);
        // 刷新底部按钮状态
        refreshActionButton();
        // 刷新中英切换按钮
        refreshTranslateButton();
        // 显示题目
        showQuestion();
        // 刷新标签页内容
        refreshTabContent();
        // 刷新收藏按钮状态
        refreshCollectButton();
        // 刷新上一题下一题按钮状态
        refreshNavigation();
    }

    /**
     * Under LANGUAGE_SWITCH, the first redraw picks English when the shown question's type has
     * English text, and Chinese otherwise. After that, currentLanguage is no longer LANGUAGE_NONE,
     * so later questions keep the choice. The icon shows the English switch for English and the
     * Chinese switch for any other value.
     */
    private void refreshTranslateButton()
    {
        // 未选定语言时根据题型决定
        if (languageSwitchType == AnswerConstants.LANGUAGE_SWITCH && currentLanguage == AnswerConstants.LANGUAGE_NONE)
        {
            if (hasEnglishText(getQuestion(currentIndex).getQuestionType()))
            {
                currentLanguage = AnswerConstants.LANGUAGE_ENGLISH;
            } else
            {
                currentLanguage = AnswerConstants.LANGUAGE_CHINESE;
            }
        }

        if (currentLanguage == AnswerConstants.LANGUAGE_ENGLISH)
        {
            langIcon.setBackground(getDrawable(R.drawable.ic_newlaw_english_switch));
        } else
        {
            langIcon.setBackground(getDrawable(R.drawable.ic_newlaw_chinese_switch));
        }
        langText.setText("中英切换");
    }

    /**
     * An unknown tabType leaves currentTab as it was.
     */
    private void syncTabFromType()
    {
        // 根据类型初始化标签页
        if (tabType == AnswerConstants.TAB_EXPLAIN)
        {
            currentTab = 1;
        } else if (tabType == AnswerConstants.TAB_COMMENT)
        {
            currentTab = 2;
        } else if (tabType == AnswerConstants.TAB_NOTE)
        {
            currentTab = 3;
        }
    }

    /**
     * With 5 questions, index 0 shows the disabled previous icon and index 4 the disabled next
     * icon; at any index in between, both icons are active.
     */
    private void refreshNavigation()
    {
        // 刷新上一题/下一题按钮
        if (currentIndex > 0)
        {
            prevIcon.setBackground(getDrawable(R.drawable.ic_prev));
        } else
        {
            prevIcon.setBackground(getDrawable(R.drawable.ic_no_prev));
        }

        if (currentIndex < getQuestionCount() - 1)
        {
            nextIcon.setBackground(getDrawable(R.drawable.ic_next));
        } else
        {
            nextIcon.setBackground(getDrawable(R.drawable.ic_no_next));
        }

    }

    /**
     * Multiple-choice marking: each letter is tested on its own, so "ABD" fills A, B and D.
     * Letters other than A to D are ignored.
     */
    private void markAllOptions(String correctAnswer)
    {
        if (correctAnswer.contains("A"))
        {
            optionALetter.setBackgroundResource(R.drawable.bg_circle_solid);
            optionALetter.setTextColor(getResources().getColor(R.color.color_button_text));
        }

        if (correctAnswer.contains("B"))
        {
            optionBLetter.setBackgroundResource(R.drawable.bg_circle_solid);
            optionBLetter.setTextColor(getResources().getColor(R.color.color_button_text));
        }

        if (correctAnswer.contains("C"))
        {
            optionCLetter.setBackgroundResource(R.drawable.bg_circle_solid);
            optionCLetter.setTextColor(getResources().getColor(R.color.color_button_text));
        }

        if (correctAnswer.contains("D"))
        {
            optionDLetter.setBackgroundResource(R.drawable.bg_circle_solid);
            optionDLetter.setTextColor(getResources().getColor(R.color.color_button_text));
        }

    }

    /**
     * Besides setting the title, binds the collect, hint and note buttons from favoriteType,
     * hintType and noteType, so those fields must be set before initFragments calls it.
     * collectIcon is looked up only when favorites are on, and noteIcon only under NOTE_SHOW.
     */
    @Override
    public void setToolbarTitle(String title)
    {
        super.setToolbarTitle(title);

        // 处理收藏按钮
        collectLayout = (LinearLayout) findViewById(R.id.layout_collect);
        if (favoriteType == AnswerConstants.FAVORITE_TOGGLE || favoriteType == AnswerConstants.FAVORITE_ADD)
        {
            if (collectLayout != null)
            {
                collectLayout.setVisibility(View.VISIBLE);
                collectLayout.setOnClickListener(new CollectClickListener(this));
            }
            collectIcon = (ImageView) findViewById(R.id.icon_collect);
        } else
        {
            collectLayout.setVisibility(View.GONE);
        }

        // 处理提示按钮
        hintLayout = (LinearLayout) findViewById(R.id.layout_hint);
        hintIcon = (ImageView) findViewById(R.id.icon_hint);

        if (hintType == AnswerConstants.HINT_VIEW || hintType == AnswerConstants.HINT_VIEW_LIST)
        {
            hintLayout.setVisibility(View.VISIBLE);
            hintIcon.setImageDrawable(getDrawable(R.drawable.ic_hint_selected));
            hintLayout.setOnClickListener(new ClearClickListener(this));
        } else if (hintType == AnswerConstants.HINT_ADD)
        {
            hintIcon.setImageDrawable(getDrawable(R.drawable.ic_add_brain));
            hintLayout.setVisibility(
                    View.VISIBLE);
            hintLayout.setOnClickListener(new FeedbackClickListener(this));
        } else
        {
            hintLayout.setVisibility(View.GONE);
        }

        // 处理笔记按钮
        noteLayout = (LinearLayout) findViewById(R.id.layout_note);
        if (noteType == AnswerConstants.NOTE_SHOW)
        {
            if (noteLayout != null)
            {
                noteLayout.setVisibility(View.VISIBLE);
                noteLayout.setOnClickListener(new QuestionFeedbackClickListener(this));
                noteIcon = (ImageView) findViewById(R.id.icon_note);
                noteIcon.setImageDrawable(getDrawable(R.drawable.ic_add_brain));
            }
        } else
        {
            noteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs PlayAudioRunnable with the given view and URL on a new thread.
     */
    void loadImageAsync(ImageView imageView, String imageUrl)
    {
        new Thread(new PlayAudioRunnable(this, imageView, imageUrl)).start();
    }

    /**
     * Runs RateQuestionRunnable with the question id and the user option on a new thread.
     */
    void sendAnswerResult(int questionId, int userOption)
    {
        new Thread(new RateQuestionRunnable(this, questionId, userOption)).start();
    }

    /**
     * Runs SaveAnswerRunnable on a new thread; the runnable receives only this activity.
     */
    final void saveAnswerInBackground()
    {
        new Thread(new SaveAnswerRunnable(this)).start();
    }

    /**
     * Adds or removes one option letter. Adding appends c and sorts the letters, so "AC" plus 'B'
     * gives "ABC". Removing deletes every copy of c, so "ABC" minus 'B' gives "AC". Adding does
     * not check for duplicates: "AB" plus 'B' gives "ABB".
     */
    String toggleOption(boolean added, String option, char c)
    {
        String newOption;
        if (added)
        {
            newOption = option + c;
            // Sort the options alphabetically
            char[] chars = newOption.toCharArray();
            if (chars.length > 0)
            {
                java.util.Arrays.sort(chars);
                newOption = String.valueOf(chars);
            }
        } else
        {
            newOption = option.replace(String.valueOf(c), "");
        }
        return newOption;
    }

    /**
     * Draws the option rows for a choice question. Texts and reset styles come first. Then explain
     * mode gets the right and wrong highlight, while answer mode shows the user's current picks
     * from userChoices. Finally the correct answer and the submitted option are shown.
     */
    private void showAnswerState(int state, BaseQuestion question)
    {
        if (question == null)
        {
            return;
        }
        // 显示选项
        bindOptionTexts(question);

        if (state == AnswerConstants.MODE_EXPLAIN)
        {
            // 可选项中高亮显示试题答案
            highlightResult(question);
        } else if (isSingleChoice(question.getQuestionType()))
        {
            // 显示之前选项的选择状态
            String choice = userChoices.get(currentIndex);
            markOptions(choice);
        } else if (isMultipleChoice(question.getQuestionType()))
        {
            // 显示多选项的选择状态
            String choice = userChoices.get(currentIndex);
            markAllOptions(choice);
        }

        correctAnswerText.setText(question.getQuestionRightAnswer());

        if (question.getUserSelectOption() != null && !"".equals(question.getUserSelectOption()))
        {
            userAnswerText.setText(question.getUserSelectOption());
            // The match is exact string equality, so letter order counts: "CA" against a correct
            // "AC" is drawn in the warning colour.
            if (question.getQuestionRightAnswer().equals(question.getUserSelectOption()))
            {
                userAnswerText.setTextColor(getResources().getColor(R.color.color_text_selected));
            } else
            {
                userAnswerText.setTextColor(getResources().getColor(R.color.color_text_warring));
            }
        } else
        {
            // A submitted option that is null or empty shows the not-answered text in the second
            // theme colour.
            userAnswerText.setText("未作答");
            userAnswerText.setTextColor(getResources().getColor(R.color.theme_color2));
        }
    }

    /**
     * Letters in the correct answer always get the right style. The wrong style goes only to
     * letters the user chose outside the correct answer. With correct "AC" and user "AB", A and C
     * are right, B is wrong and D is untouched. A null user option counts as no choice.
     */
    void highlightResult(BaseQuestion question)
    {
        String userOption = question.getUserSelectOption();
        if (userOption == null)
        {
            userOption = "";
        }
        // Each letter is tested separately, so the correct answer and the user's picks can mark
        // any mix of the four rows.
        String correctAnswer = question.getQuestionRightAnswer();
        if (correctAnswer.contains("A"))
        {
            optionALetter.setBackgroundResource(R.drawable.bg_answer_right);
            optionALetter.setTextColor(getResources().getColor(R.color.color_button_text));
        } else if (userOption.contains("A") && !correctAnswer.contains("A"))
        {
            optionALetter.setBackgroundResource(R.drawable.bg_answer_wrong);
            optionALetter.setTextColor(getResources().getColor(R.color.color_button_text));
        }

        if (correctAnswer.contains("B"))
        {
            optionBLetter.setBackgroundResource(R.drawable.bg_answer_right);
            optionBLetter.setTextColor(getResources().getColor(R.color.color_button_text));
        } else if (userOption.contains("B") && !correctAnswer.contains("B"))
        {
            optionBLetter.setBackgroundResource(R.drawable.bg_answer_wrong);
            optionBLetter.setTextColor(getResources().getColor(R.color.color_button_text));
        }

        if (correctAnswer.contains("C"))
        {
            optionCLetter.setBackgroundResource(R.drawable.bg_answer_right);
            optionCLetter.setTextColor(getResources().getColor(R.color.color_button_text));
        } else if (userOption.contains("C") && !correctAnswer.contains("C"))
        {
            optionCLetter.setBackgroundResource(R.drawable.bg_answer_wrong);
            optionCLetter.setTextColor(getResources().getColor(R.color.color_button_text));
        }

        if (correctAnswer.contains("D"))
        {
            optionDLetter.setBackgroundResource(R.drawable.bg_answer_right);
            optionDLetter.setTextColor(getResources().getColor(R.color.color_button_text));
        } else if (userOption.contains("D") && !correctAnswer.contains("D"))
        {
            optionDLetter.setBackgroundResource(R.drawable.bg_answer_wrong);
            optionDLetter.setTextColor(getResources().getColor(R.color.color_button_text));
        }

    }

    /**
     * The null checks let this run before the fragments exist. refreshTabContent relies on it
     * hiding all three fragments before it shows one.
     */
    private void hideFragments(FragmentTransaction transaction)
    {
        if (explainFragment != null)
        {
            transaction.hide(explainFragment);
        }
        if (commentFragment != null)
        {
            transaction.hide(commentFragment);
        }
        if (noteFragment != null)
        {
            transaction.hide(noteFragment);
        }
    }

    /**
     * Built when the activity object is constructed, so it already exists when onCreate reaches
     * bindOptions. One instance serves all four option rows.
     */
    View.OnClickListener optionClickListener = new OptionClickListener(this);
}
