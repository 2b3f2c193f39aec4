// Replacement for the youth Banner 1.4 library: a carousel of image pages in a ViewPager with a row
// of dots, optional auto-play and swipe, and tap and page-change listeners.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int CIRCLE_INDICATOR = 1;
    private static final int LEFT = 5;
    private static final int CENTER = 6;
    private static final int RIGHT = 7;

    private final BannerViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<View> mPages = new ArrayList<>();
    private List<?> mImages = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mBannerListener;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private boolean mIsAutoPlay = true;
    private int mDelayTime = 2000;
    private int mBannerStyle = CIRCLE_INDICATOR;
    private int mIndicatorGravity = CENTER;
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mIsAutoPlay && mPages.size() > 1) {
                // At the last page the modulo sends auto-play back to page 0, scrolling back
                // across every page, whereas the library's Banner pads its adapter with extra
                // pages so the loop keeps moving forward; auto-play here also keeps running while
                // the banner is touched, where the library pauses it on touch down and resumes it
                // on release.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size());
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new BannerViewPager(context);
        mViewPager.addOnPageChangeListener(new PageListener());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int margin = dp(8);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.setMargins(margin, margin, margin, margin);
        addView(mIndicator, indicatorParams);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mIsAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setViewPagerIsScroll(boolean isScroll) {
        mViewPager.mScrollable = isScroll;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImages = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    /**
     * Titles are drawn only by the title styles; the circle indicator style shows none.
     */
    public Banner setBannerTitles(List<String> titles) {
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mBannerListener = listener;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        mIndicatorGravity = type;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mPageChangeListener = onPageChangeListener;
    }

    /**
     * Builds one page per image through the image loader, shows the first (telling the page-change
     * listener it is selected, as the library does), and starts auto-play when it is on and there is
     * more than one page.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        removeCallbacks(mAutoPlayTask);
        mPages.clear();
        Context context = getContext();
        for (int i = 0; i < mImages.size(); i++) {
            View page = mImageLoader.createImageView(context);
            page.setOnClickListener(new PageClickListener(i));
            mImageLoader.displayImage(context, mImages.get(i), page);
            mPages.add(page);
        }
        mViewPager.setAdapter(new BannerPagerAdapter());
        buildIndicator();
        if (mPageChangeListener != null && !mPages.isEmpty()) {
            mPageChangeListener.onPageSelected(mViewPager.getCurrentItem());
        }
        if (mIsAutoPlay && mPages.size() > 1) {
            postDelayed(mAutoPlayTask, mDelayTime);
        }
        return this;
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        if (mBannerStyle != CIRCLE_INDICATOR || mPages.size() < 2) {
            return;
        }
        int horizontal = mIndicatorGravity == LEFT ? Gravity.LEFT
                : mIndicatorGravity == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) mIndicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        for (int i = 0; i < mPages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.setMargins(dp(3), 0, dp(3), 0);
            mIndicator.addView(dot, params);
        }
        selectDot(mViewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : Color.argb(0x88, 0x44, 0x44, 0x44));
            mIndicator.getChildAt(i).setBackground(shape);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private class PageClickListener implements OnClickListener {
        private final int mPosition;

        PageClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (mBannerListener != null) {
                mBannerListener.OnBannerClick(mPosition);
            }
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectDot(position);
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mPageChangeListener != null) {
                mPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = mPages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * A ViewPager whose swiping can be turned off.
     */
    private static class BannerViewPager extends ViewPager {
        boolean mScrollable = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mScrollable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mScrollable && super.onTouchEvent(ev);
        }
    }
}
