/*
 * Editor for writing a comment (type 1, the default) or a note (any other type), opened with
 * extras for the target id, a reply comment id, prefilled content and an @-user. onCreate reads
 * the extras and sets the anonymous flag from AppDataCache. initViews then sets the title, hint
 * and length filter, shows the anonymous checkbox only for notes, and focuses the input with the
 * keyboard up. Listener classes for the cancel area, the checkbox and the submit button are given
 * this activity. submitNote and submitComment check the length and then run NoteSubmitTask or
 * RequestRunnable on a new thread.
 */
package com.welrinia.nelson.graduateapp.src;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.dorvavan.ui.BaseActivity;

public class EditActivity extends BaseActivity {
    EditText inputEdit;
    Button submitButton;
    /**
     * True only when the cached sync note type equals AppConstants.resultOne; it sets which
     * checkbox image refreshCheckbox shows.
     */
    boolean anonymous = true;
    private String content;
    private LinearLayout checkboxLayout;
    int type;// 1：评论，其他：笔记
    int systemFlag;
    String targetId;
    String replyCommentId;
    private String atUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // A missing "type" or "system" extra gives 1, so an editor opened without extras is a
        // comment screen.
        type = getIntent().getIntExtra("type", 1);
        systemFlag = getIntent().getIntExtra("system", 1);
        targetId = getIntent().getStringExtra("id");
        replyCommentId = getIntent().getStringExtra("reply_comment_id");
        content = getIntent().getStringExtra("content");
        atUser = getIntent().getStringExtra("at");
        AppDataCache cache = AppDataCache.getInstance();
        if (cache.getSyncNoteType() == AppConstants.resultOne) {
            anonymous = true;
        } else {
            anonymous = false;
        }
        initViews();
    }

    private void initViews() {
        LinearLayout cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(
                new EditSubmitClickListener(this));
        TextView tvTitle = findViewById(R.id.edit_title);
        if (type == 1) {
            tvTitle.setText("评论");
        } else {
            tvTitle.setText("笔记");
        }
        checkboxLayout =findViewById(com.welrinia.nelson.graduateapp.R.id.checkbox);
        checkboxLayout.setOnClickListener(new EditToggleClickListener(this));
        refreshCheckbox();

        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new EditSaveClickListener(this));

        inputEdit = findViewById(R.id.et_input);
        // Comments and notes use different filter classes, both with a limit of 500. The comment
        // hint prefers the @-user, then the reply case, then the default, and an empty string
        // counts as absent.
        if (type == 1) {
            inputEdit.setFilters(new InputFilter[]{new
                    EditTitleLengthFilter(this, 500)});
            if (atUser != null && !"".equals(atUser)) {
                inputEdit.setHint("@" + atUser);
            } else if (replyCommentId != null &&
                    !"".equals(replyCommentId)) {
                inputEdit.setHint("回复评论");
            } else {
                inputEdit.setHint("我也说两句...");
            }
        } else {
            inputEdit.setFilters(new InputFilter[]{
                    new EditContentLengthFilter(this,
                            500)});
            inputEdit.setHint("记点笔记吧...");
        }
        // Prefilled text goes in with the cursor at its end: 10 characters put the selection at
        // 10.
        if (content != null && !"".equals(content)) {
            inputEdit.setText(content);
            inputEdit.setSelection(content.length());
        }
        // The field is made focusable and focused before showInputMethod, so the keyboard has a
        // focused field to attach to.
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        showInputMethod(inputEdit);
    }

    /**
     * Only mirrors the current anonymous flag, so callers must change the flag first. For comments
     * the checkbox is hidden whatever the flag is.
     */
    final void refreshCheckbox() {
        if (type == 1) {
            checkboxLayout.setVisibility(View.GONE);
        } else {
            checkboxLayout.setVisibility(View.VISIBLE);
            ImageView imgView = findViewById(R.id.img_checkbox);
            if (anonymous) {
                imgView.setBackground(getDrawable(R.drawable.icon_circle_checkbox_check));
            } else {
                imgView.setBackground(getDrawable(R.drawable.icon_circle_checkbox_uncheck));
            }
        }
    }

    @Override
    public void closeActivity() {
        // The keyboard is closed before the base close runs.
        closeInputMethod(inputEdit);
        super.closeActivity();
    }

    /**
     * content must not be null. An empty string gets the "enter a note" message and 1 to 3
     * characters get the "more than 4" message. For example, "abc" is rejected and "abcd" starts
     * NoteSubmitTask.
     */
    final void submitNote(final String content) {
        if ("".equals(content) || content.length() < 4) {
            if ("".equals(content) == false && content.length() < 4) {
                showLongToast("请输入超过4个字再提交");
            } else {
                showLongToast("请输入笔记后再提交");
            }
            // A rejected input turns the submit button back on so the user can try again.
            submitButton.setEnabled(true);
            return;
        }
        new Thread(new
                NoteSubmitTask(this,
                content)).start();
    }

    /**
     * Empty and short comments share one message; four or more characters start RequestRunnable on
     * a new thread with this activity and the text.
     */
    void submitComment(String feedContent) {
        if ("".equals(feedContent) || feedContent.length() <
                4) {
            showLongToast("请输入至少4个字的评论内容");
            submitButton.setEnabled(true);
            return;
        }
        // 开始提供评论数据
        new Thread(new RequestRunnable(this,
                feedContent)).start();
    }
}
