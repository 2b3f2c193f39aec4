/*
 * Builds a toolbar by inflating the custom_toolbar layout into this LinearLayout and setting up
 * its left button, right text, title and background from XML attributes. Every constructor calls
 * init. With no attributes init returns before inflating, so the child view fields stay null and
 * the null checks make setTitleText, setTitleStyle and setOnClickListener do nothing.
 * setOnClickListener is redirected from the toolbar itself to the right button.
 */
package com.welrinia.nelson.graduateapp.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.util.DensityUtils;

/**
 * 自定义ToolBar控件
 */
public class CustomToolBar extends LinearLayout {

    /**
     * 左边按钮
     */
    private Button leftButton;
    /**
     * 右边按钮
     */
    private Button rightButton;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * ToolBar背景
     */
    private int toolbarBackground;
    /**
     * 是否显示两边
     */
    private Boolean leftButtonVisible, rightTextVisible;
    /**
     * 标题内容
     */
    private String titleText;
    /**
     * 标题是否可见
     */
    private Boolean titleVisible;
    /**
     * 左边按钮背景
     */
    private int leftButtonBackground;
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * ToolBar右侧文字
     */
    private TextView rightText;

    /**
     * 构造函数
     *
     * @param context 上下文对象
     */
    public CustomToolBar(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    /**
     * 初始化ToolBar
     *
     * @param attrs 属性
     */
    public void init(AttributeSet attrs) {
        // The one-argument constructor takes this path, so nothing is read or inflated.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomToolBar);
        // Indices 2, 5 and 3 fill the Boolean flags and default to false. They must be set here
        // because the if tests below unbox them, and unboxing a null Boolean would throw.
        leftButtonVisible = typedArray.getBoolean(2, false);
        // -1 marks that no resource was given, and the checks below then leave that background
        // alone.
        leftButtonBackground = typedArray.getResourceId(1, -1);
        titleVisible = typedArray.getBoolean(5, false);
        if (typedArray.hasValue(4)) {
            titleText = typedArray.getString(4);
        }
        rightTextVisible = typedArray.getBoolean(3, false);
        toolbarBackground = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        View toolBarView = View.inflate(getContext(), R.layout.custom_toolbar, null);
        RelativeLayout toolbar_rl = toolBarView.findViewById(R.id.toolbar_rl);
        leftButton = toolBarView.findViewById(R.id.leftButton);
        rightText = toolBarView.findViewById(R.id.rightText);
        titleView = toolBarView.findViewById(R.id.titleView);
        rightButton = toolBarView.findViewById(R.id.rightButton);
        SearchView searchView = toolBarView.findViewById(R.id.searchView);
        // A false attribute never hides a view; each part keeps the visibility set in the layout
        // unless its attribute is true.
        if (leftButtonVisible)
            leftButton.setVisibility(VISIBLE);
        if (rightTextVisible)
            rightText.setVisibility(VISIBLE);
        if (titleVisible)
            titleView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(titleText))
            titleView.setText(titleText);
        if (leftButtonBackground != -1)
            leftButton.setBackgroundResource(leftButtonBackground);
        if (toolbarBackground != -1)
            toolbar_rl.setBackgroundColor(getResources().getColor(toolbarBackground));
        // The inflated view had no parent, so it is attached here as this LinearLayout's first
        // child.
        addView(toolBarView, 0);
        searchView.setOnClickListener(new ToolBarHintClickListener(this));
        leftButton.setOnClickListener(new ToolBarNoOpClickListenerOne(this));
        toolbar_rl.setOnClickListener(new ToolBarNoOpClickListenerTwo(this));
    }

    /**
     * 为右侧按钮添加事件监听
     *
     * @param listener 事件
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        //左边按钮显示时才为右侧按钮添加点击事件
        if (rightButton != null && leftButtonVisible) {
            // This replaces View's own click handling, so the toolbar view never gets this
            // listener. Before init has inflated the layout, rightButton is null and the listener
            // is dropped.
            rightButton.setOnClickListener(listener);
        }
    }

    /**
     * 设置标题内容
     *
     * @param content 标题内容
     */
    public void setTitleText(String content) {
        if (titleView != null) {
            titleView.setText(content);
        }
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    /**
     * 给toolbar赋值时使用
     *
     * @param isMultiLines 是否为多行
     * @param textSize     文字大小
     */
    public void setTitleStyle(boolean isMultiLines, float textSize) {
        if (titleView == null) {
            return;
        }
        // Multi-line mode allows two lines, a maximum width of 250dp converted to pixels, and a
        // 0.9 line spacing multiplier. Single-line mode caps the width at 16 ems. In both modes
        // textSize is in sp, as setTextSize(float) reads it.
        if (isMultiLines) {
            titleView.setSingleLine(false);
            titleView.setMaxLines(2);
            titleView.setMaxWidth(DensityUtils.dp2px(context, 250.0F));
            titleView.setLineSpacing(0, (float) 0.9);
        } else {
            titleView.setSingleLine(true);
            titleView.setMaxEms(16);
        }
        titleView.setTextSize(textSize);
    }
}
