/*
 * Base for fragments that supply a layout id and two init hooks. initData runs once in onCreate,
 * before any view exists, and initView runs on every onCreateView after the root layout is ready.
 * The root view is inflated only the first time and reused when the view is recreated, so
 * onDestroyView detaches it from its old parent to let it be attached again. Resume and pause
 * report page start and end to UMeng analytics under the concrete class name.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * Fragment 基类 – 提供生命周期钩子、UMeng 页面统计与公共视图管理。
 */
public abstract class BaseFragment extends Fragment {
    /** 子类必须返回布局资源 ID */
    protected abstract int getLayoutId();

    /** 子类在此初始化视图组件 */
    protected abstract void initView();

    /** 子类在此初始化数据 */
    protected abstract void initData();

    protected View rootView;   // 已加载的根布局
    protected Activity activity; // 宿主 Activity 引用

    @Override
    public void onAttach(Context context) {
        // The cast assumes the context passed to onAttach is an Activity; any other context throws
        // ClassCastException.
        this.activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent == null) {
                return;
            }
            parent.removeView(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().toString());
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
