/*
 * Collects feedback text and an optional contact, then submits them on a background thread.
 * onCreate reads the system code and question id from the intent, and initViews picks the toolbar
 * title from the system code. Both the submit button and the keyboard's done action lead to
 * validateAndSubmit, which checks the length before starting FeedBackSubmitTask.
 */
package com.welrinia.nelson.graduateapp.src;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;

public class FeedBackActivity extends BaseActivity
{
    /**
     * Read by FeedBackSubmitTask together with questionId when the feedback is sent.
     */
    int system;
    String questionId;

    final void validateAndSubmit()
    {
        String content = ((EditText) findViewById(R.id.feedback_content_edit)).getText().toString();
        String contact = ((EditText) findViewById(R.id.feedback_contact_edit)).getText().toString();

        // Content under 4 characters, such as "abc", shows a prompt and is not sent; the contact
        // may be empty.
        if (content.length() < 4) {
            showMessage("请输入至少4个字的内容");
            return;
        }

        submitFeedback(content, contact);
    }

    private void initViews()
    {
        // Code 100 gives the function-correction title, and any other code, including the default
        // 0, gives the question-correction title.
        if (system == 100)
            setToolbarTitle("功能纠错");
        else
            setToolbarTitle("题目纠错");

        ((EditText) findViewById(R.id.feedback_contact_edit)).setOnEditorActionListener(new FeedBackSubmitEditorListener(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        system = getIntent().getIntExtra("system", 0);
        questionId = getIntent().getStringExtra("question_id");
        initViews();
    }

    @Override
    public void setToolbarTitle(String title)
    {
        // The submit button's listener is attached here, so it is wired as soon as initViews sets
        // the title.
        super.setToolbarTitle(title);
        ((Button) findViewById(R.id.feedback_submit_button)).setOnClickListener(new FeedBackSubmitClickListener(this));
    }

    @Override
    public void closeActivity()
    {
        super.closeActivity();
        // The keyboard is hidden after the base close; any error is only logged, so closing still
        // completes.
        try {
            closeInputMethod(getCurrentFocus());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /***
     * 提交反馈
     *
     * @param content
     */
    private void submitFeedback(final String content, final String contact) {
        new Thread(new FeedBackSubmitTask(this, content, contact)).start();
    }
}
