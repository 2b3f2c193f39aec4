/*
 * Shows one feedback entry passed in through intent extras: its content, an optional contact, an
 * optional reply, and for question feedback a button that opens the related answer screen.
 * onCreate copies every extra into fields before initViews reads them. The answer button's
 * listener leads to openAnswerScreen, which maps the system code to an answer activity and title
 * and passes the question id on.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.src.question.DailyAnswerOneActivity;
import com.welrinia.nelson.graduateapp.src.question.ExamAnswerOneActivity;
import com.welrinia.nelson.graduateapp.src.question.ExerciseAnswerOneActivity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExamAnswerOneActivity;
import com.welrinia.nelson.graduateapp.src.question.TranslateExerciseAnswerOneActivity;
import com.welrinia.nelson.graduateapp.R;

public class FeedBackDetailActivity extends BaseActivity
{
    private String content;
    private String contact;
    private String questionId;
    private String reply;
    private int status;
    private int system;

    /**
     * Codes 1 to 5 each choose one answer activity and its title; for example, 3 opens
     * TranslateExamAnswerOneActivity titled 357真题. The question id is added after the switch in
     * every case.
     */
    final void openAnswerScreen()
    {
        Intent it = new Intent();
        switch (system)
        {
            case 1:
                it.setClass(this, ExamAnswerOneActivity.class);
                it.putExtra("title", "百科真题");
                break;
            case 2:
                it.setClass(this, ExerciseAnswerOneActivity.class);
                it.putExtra("title", "百科习题");
                break;
            case 3:
                it.setClass(this, TranslateExamAnswerOneActivity.class);
                it.putExtra("title", "357真题");
                break;
            case 4:
                it.setClass(this, TranslateExerciseAnswerOneActivity.class);
                it.putExtra("title", "357习题");
                break;
            case 5:
                it.setClass(this, DailyAnswerOneActivity.class);
                it.putExtra("title", "每日一练");
                break;
            default:
                break;
        }
        it.putExtra("question_id", this.questionId);
        startActivity(it);
    }

    private void initViews()
    {
        setToolbarTitle("反馈详情");
        LinearLayout replyLayout = (LinearLayout) findViewById(R.id.feedback_reply_layout);
        // Only status 1 shows the reply block; any other status, including the default 0 when the
        // extra is absent, hides it.
        if (status == 1) {
            replyLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.reply_area)).setText(this.reply);
        } else {
            replyLayout.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.content)).setText(content);
        LinearLayout contactLayout = (LinearLayout) findViewById(R.id.feedback_contact_layout);
        // An absent or empty contact hides the whole contact row instead of showing a blank line.
        if ((this.contact != null) && (!"".equals(this.contact)))
        {
            contactLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.feedback_contact_text)).setText(this.contact);
        }
        else
        {
            contactLayout.setVisibility(View.GONE);
        }
        ((Button) findViewById(R.id.feedback_qq_button)).setOnClickListener(new FeedBackQqClickListener(this));
        Button btnAnswer = (Button) findViewById(R.id.feedback_answer_button);
        View bottomLine = findViewById(R.id.feedback_bottom_line);

        // System 100 hides the answer button and its divider line, so openAnswerScreen can only be
        // reached for other codes.
        if (100 == this.system)
        {
            btnAnswer.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        }
        else
        {
            btnAnswer.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            btnAnswer.setOnClickListener(new FeedBackDetailClickListener(this));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        // The default of 100 means that a caller who omits the extra gets no answer button.
        this.system = getIntent().getIntExtra("system", 100);
        this.status = getIntent().getIntExtra("status", 0);
        this.questionId = getIntent().getStringExtra("question_id");
        this.reply = getIntent().getStringExtra("reply");
        this.content = getIntent().getStringExtra("content");
        this.contact = getIntent().getStringExtra("contact");
        initViews();
    }
}
