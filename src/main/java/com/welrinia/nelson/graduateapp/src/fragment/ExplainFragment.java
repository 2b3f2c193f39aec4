/*
 * Shows a single text in desc_tv, which can be set before or after the view exists. setContent
 * stores the text and updates the view if it is already bound. bindContent applies any stored
 * non-empty text when the view is created.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welrinia.nelson.graduateapp.R;

/**
 * 说明 Fragment，显示一段说明文字。
 *
 * [x]  onCreateView()：加载布局
 * [x]  bindContent()：根据 content 判断显示
 * [x]  setContent()：外部设置内容
 */
public class ExplainFragment extends Fragment {

    private View rootView;
    private String content;
    private TextView contentView;

    /**
     * 绑定视图并显示已有内容
     */
    private void bindContent() {
        contentView = rootView.findViewById(R.id.desc_tv);

        // Null or empty stored text leaves the layout's own text in place.
        if (content != null && !"".equals(content)) {
            contentView.setText(content);
        }
    }

    /**
     * 外部设置内容
     */
    public void setContent(String content) {
        this.content = content;
        // Before onCreateView runs, the text is only stored.
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_explain, container, false);
        }

        bindContent();
        return rootView;
    }
}
