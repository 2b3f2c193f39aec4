/*
 * Base fragment that keeps the host activity from onAttach so that background work can post back
 * through postToUiThread. It also fills a shared title bar inside rootView with text and an
 * optional right-hand button. Subclasses must assign rootView themselves before calling
 * setTitleAndButton.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welrinia.nelson.graduateapp.R;

/**
 * 基础 Fragment，提供 UI 线程投递与通用标题栏设置。
 */
public class BaseMitiFragment extends Fragment {
    protected View rootView;
    protected Activity hostActivity;

    /**
     * 将 Runnable 投递到 UI 线程
     */
    public void postToUiThread(Runnable runnable) {
        // Before onAttach the host is null, and the runnable is dropped rather than queued.
        if (hostActivity != null) {
            this.hostActivity.runOnUiThread(runnable);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        this.hostActivity = (Activity) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置标题栏文字与按钮
     */
    public void setTitleAndButton(String titleText, String buttonText, View.OnClickListener clickListener) {
        // The title bar is optional, and a layout without title_root_layout is left unchanged. A
        // null title or null button text leaves that widget as it is. A listener is set only when
        // button text is also given.
        RelativeLayout titleRoot = rootView.findViewById(R.id.title_root_layout);
        if (titleRoot != null) {
            if (titleText != null) {
                TextView tv = rootView.findViewById(R.id.title);
                tv.setText(titleText);
            }
            if (buttonText != null) {
                Button btn = rootView.findViewById(R.id.title_right_btn);
                btn.setText(buttonText);
                if (clickListener != null) {
                    btn.setOnClickListener(clickListener);
                }
            }
        }
    }
}
