/*
 * Shows a note, or an empty-state layout when there is none, plus an edit button whose label
 * switches between entering and editing. showNote caches the text and renders it if views are
 * bound. onCreateView rebinds the views and replays the cached text, so text set before the view
 * exists appears once the view is built. setNoteTarget only stores the target id and type.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import com.welrinia.nelson.graduateapp.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoteFragment extends BaseMitiFragment {

    private TextView contentText;
    private LinearLayout emptyView;
    private TextView editButton;

    int noteTargetId;
    String noteTargetType;

    String noteText;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {


        // The inflated root is kept and reused on later onCreateView calls instead of being
        // inflated again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_note, container, false);
        }

        // Views are rebound on each call and the cached text is replayed into them.
        bindViews(rootView);
        showNote(noteText);

        return rootView;
    }

    private void bindViews(View rootView) {

        contentText = (TextView) rootView.findViewById(R.id.note_content_text);
        emptyView = (LinearLayout) rootView.findViewById(R.id.note_empty_layout);

        // The edit button is looked up in the host activity, not in this fragment's root view, and
        // its listener holds this fragment.
        editButton = (TextView) hostActivity.findViewById(R.id.note_edit_button);
        editButton.setOnClickListener(new NoteEditClickListener(this));

    }

    public void showNote(final String text) {

        noteText = text;

        // Null and empty text both produce the empty state; the text is cached either way, even
        // before any view is bound.
        if (text == null || "".equals(text)) {
            if (contentText != null && emptyView != null) {
                contentText.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

            if (editButton != null) {
                editButton.setText("点击输入笔记");
            }

        } else {
            if (contentText != null && emptyView != null) {
                contentText.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                contentText.setText(text);

            }

            if (editButton != null) {
                editButton.setText("点击修改笔记");
            }
        }
    }


    public void setNoteTarget(final int targetId, final String targetType) {

        noteTargetId = targetId;
        noteTargetType = targetType;
    }
}
