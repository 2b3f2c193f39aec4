// Replacement for the CustomPopWindow library (com.example.zhouwei.library): a PopupWindow built
// from a content view, shown below an anchor and closed through onDismiss() or dissmiss().
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopWindow implements PopupWindow.OnDismissListener {
    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindow popupWindow) {
        mPopupWindow = popupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    @Override
    public void onDismiss() {
        dissmiss();
    }

    /**
     * Closes the window if it is showing; the builder's dismiss listener then hears of it.
     */
    public void dissmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private View mContentView;
        private int mWidth;
        private int mHeight;
        private boolean mFocusable;
        private boolean mOutsideTouchable;
        private PopupWindow.OnDismissListener mOnDismissListener;

        /**
         * The context is dropped in this stub, while the library's builder keeps it to inflate a
         * content layout given by resource id, which this stub cannot take.
         */
        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mOnDismissListener = onDismissListener;
            return this;
        }

        /**
         * A size left at 0 wraps the content.
         */
        public CustomPopWindow create() {
            PopupWindow popupWindow = new PopupWindow(mContentView,
                    mWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : mWidth,
                    mHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : mHeight);
            popupWindow.setFocusable(mFocusable);
            popupWindow.setOutsideTouchable(mOutsideTouchable);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOnDismissListener(mOnDismissListener);
            return new CustomPopWindow(popupWindow);
        }
    }
}
