/*
 * Note editor opened with a mode, a note id and optional existing text in its Intent. onCreate
 * copies those extras into fields through readIntent, then initViews fills the input from content
 * and routes taps on the title, subtitle and save button to one shared NotebookClickListener. Each
 * add or save method checks the network, then sends noteId and the content field through its own
 * ApiRequests call with its own callback class; delete357UserNote sends noteId and modeType.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

public class NotebookActivity extends BaseActivity {

    private Button saveButton;

    private TextView titleView;

    private TextView subtitleView;

    AutoCompleteTextView contentInput;

    /**
     * Copied from the Intent by readIntent. modeType and noteId fall back to
     * AppConstants.invalidTokenCode when their extra is missing, and content falls back to null.
     */
    int modeType;
    String content;
    int noteId;

    Context context;

    /**
     * Created during field initialization, before onCreate runs; this one instance serves all
     * three clickable views.
     */
    View.OnClickListener clickListener = new NotebookClickListener(this);

    /**
     * Like the other add methods, this shows a toast and sends nothing when there is no network;
     * the reply goes to QuestionNoteCallback.
     */
    final void addNote() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.network_unavailable);
            return;
        }

        ApiRequests.addNote(noteId, content,
                new ProgressObserver(new QuestionNoteCallback(NotebookActivity.this), context, true));
    }

    final void add357ExamNote() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.network_unavailable);
            return;
        }

        ApiRequests.add357ExamNote(noteId, content,
                new ProgressObserver(new EquestionNoteSaveCallback(NotebookActivity.this), context, true));
    }

    final void add357EncyNote() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.network_unavailable);
            return;
        }

        ApiRequests.add357EncyNote(noteId, content,
                new ProgressObserver(new QuestionNoteSaveCallback(NotebookActivity.this), context, true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_notebook);

        // Set before readIntent, initViews and any request, because each request hands context to
        // ProgressObserver.
        context = this;

        // readIntent must come first, because initViews puts content into the input.
        readIntent();
        initViews();
    }

    private void readIntent() {
        Intent intent = getIntent();
        modeType = intent.getIntExtra("modeType", AppConstants.invalidTokenCode);
        content = intent.getStringExtra("content");
        noteId = intent.getIntExtra("id", AppConstants.invalidTokenCode);
    }

    private void initViews() {
        saveButton = (Button) findViewById(R.id.btn_save);
        titleView = (TextView) findViewById(R.id.tv_notebook_title);
        subtitleView = (TextView) findViewById(R.id.tv_subtitle);
        contentInput = (AutoCompleteTextView) findViewById(R.id.et_content);
        titleView.setOnClickListener(clickListener);
        subtitleView.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        // A null or empty content leaves the input blank.
        if (!TextUtils.isEmpty(content)) {
            contentInput.setText(content);
        }
    }

    final void addDailyNote() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.network_unavailable);
            return;
        }

        ApiRequests.addDailyNote(noteId, content,
                new ProgressObserver(new NotebookSaveCallback(NotebookActivity.this), context, true));
    }

    final void delete357UserNote() {
        ApiRequests.delete357UserNote(noteId, modeType,
                new ProgressObserver(new NoteClearCallback(NotebookActivity.this), context, true));
    }

    final void saveNote() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.network_unavailable);
            return;
        }

        // A modeType equal to AppConstants.stateError picks sortDescending; any other value,
        // including the invalidTokenCode fallback, picks sortAscending.
        ApiRequests.saveNote(modeType == AppConstants.stateError ? AppConstants.sortDescending : AppConstants.sortAscending, noteId, content,
                new ProgressObserver(new HotWordNoteCallback(NotebookActivity.this), context, true));
    }

    final void addExamNote() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.network_unavailable);
            return;
        }

        ApiRequests.addExamNote(noteId, content,
                new ProgressObserver(new EquestionNoteCallback(NotebookActivity.this), context, true));
    }

    /**
     * Hides the keyboard using the decor view's window token. peekDecorView gives null when the
     * window has no decor yet, and then nothing is done.
     */
    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getWindow().peekDecorView();
        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
}
