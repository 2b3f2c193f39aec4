/*
 * Shows the study screen's carousel banner. onCreateView inflates the layout once, sizes the
 * banner, sets needRefresh and calls initData, which runs loadBannerData and starts StudyLoadTask
 * on its own thread. loadBannerData takes carousels from AppDataCache when it has them and no
 * refresh is pending; otherwise it requests them with StudyRefreshCallback. setupBanner builds the
 * slides from carouselList and clears needRefresh, and BannerClickListener2 later reads the same
 * list by position.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CarouselBean;
import com.dorvavan.ui.widget.RoundImageView;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.api.QuestionDetail;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.ImageLoader;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class StudyFragment extends BaseMitiFragment {
    /**
     * Null until assigned. setupBanner and BannerClickListener2 both read it without a null check.
     */
    List<CarouselBean> carouselList = null;
    private Banner banner;
    /**
     * True forces the next loadBannerData to go to the server even when the cache holds carousels.
     * setupBanner sets it back to false.
     */
    private boolean needRefresh = true;

    private void initData() {
        loadBannerData();
        fetchCarousel();
    }

    private void fetchCarousel() {
        new Thread(new StudyLoadTask(this)).start();
    }

    /**
     * Fills the banner from carouselList, keeping only beans that have both an image URL and a
     * title. For example, three beans where one lacks a title give two slides.
     */
    final void setupBanner() {
        List<String> imageUrls = new ArrayList<>();
        List<String> descriptions = new ArrayList<>();

        for (int i = 0; i < carouselList.size(); i++) {
            CarouselBean carouselBean = carouselList.get(i);
            if (carouselBean != null) {
                String image_url = carouselBean.getImg_url();
                String title = carouselBean.getTitle();
                if (!TextUtils.isEmpty(image_url) && !TextUtils.isEmpty(title)) {
                    imageUrls.add(image_url);
                    // An empty caption per kept image keeps both lists the same length without
                    // showing any titles.
                    descriptions.add("");
                }
            }
        }

        // The choice uses the unfiltered list size. So two beans, of which one is skipped, still
        // enable auto-play and swiping with a single slide.
        if (carouselList.size() > 1) {
            banner.isAutoPlay(true);
            banner.setViewPagerIsScroll(true);
        } else {
            banner.isAutoPlay(false);
            banner.setViewPagerIsScroll(false);
        }

        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(imageUrls);
        banner.setBannerTitles(descriptions);
        banner.setOnBannerListener(new BannerClickListener2(this));
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(7);
        banner.start();
        needRefresh = false;
    }

    private void markNeedRefresh() {
        needRefresh = true;
    }

    private void initView() {
        setTitleAndButton("蜜题翻硕百科", "意见反馈", new StudyClickListener(this));
        banner = rootView.findViewById(R.id.banner);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Height is half the screen width minus 50 px, so a 1080 px wide screen gives 490 px. The
        // cast requires the banner's parent to be a LinearLayout.
        layoutParams.height = screenWidth / 2 - 50;
        banner.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView survives across view recreation and is inflated only the first time. initView
        // and initData still run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_study, container, false);
        }
        initView();
        // Setting the flag before initData means loadBannerData, when called from here, always
        // takes the server branch.
        markNeedRefresh();
        initData();
        return rootView;
    }

    void updateItemLayout(QuestionDetail questionDetail) {

    }

    private void loadBannerData() {
        boolean cacheAvailable = AppDataCache.getInstance().hasCarousels();
        boolean shouldRefreshFromServer = needRefresh;
        if (cacheAvailable && !shouldRefreshFromServer) {
            carouselList = AppDataCache.getInstance().getCarousels();
            setupBanner();
        } else {
            // Without network only a toast is shown. carouselList and the banner stay as they
            // were.
            if (!SignUtils.isNetworkAvailable()) {
                ToastUtils.showToast(getContext(), R.string.err_msg_no_network);
                return;
            }
            ApiRequests.fetchCarousels(AppConstants.playbackSpeedNormal,
                    new ProgressObserver(new StudyRefreshCallback(this), getContext()));
        }
    }

    public static StudyFragment newInstance() {
        return new StudyFragment();
    }

    public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each slide path goes to the app's ImageLoader, with banner_placeholder passed as the
            // error image.
            ImageLoader.getInstance().loadImageWithError(context, path, imageView, R.drawable.banner_placeholder);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new RoundImageView(context);
        }
    }
}
