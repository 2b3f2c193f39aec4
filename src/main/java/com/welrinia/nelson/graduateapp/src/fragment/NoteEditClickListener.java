/*
 * Opens EditActivity in type 2 mode with the note fragment's target values and current note text.
 * It is started from the host activity with request code 3, so the result goes to that activity's
 * onActivityResult, not the fragment's.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;
import android.view.View;

import com.welrinia.nelson.graduateapp.src.EditActivity;

/**
 * 笔记编辑监听器
 */
class NoteEditClickListener implements View.OnClickListener {
    final NoteFragment noteFragment;

    NoteEditClickListener(NoteFragment noteFragment) { this.noteFragment = noteFragment; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(noteFragment.hostActivity, EditActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("system", noteFragment.noteTargetId);
        intent.putExtra("id", noteFragment.noteTargetType);
        intent.putExtra("content", noteFragment.noteText);
        noteFragment.hostActivity.startActivityForResult(intent, 3);
    }
}
