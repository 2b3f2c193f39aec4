/*
 * Invite screen. It requests share info through ApiRequests, and a ProgressObserver forwards the
 * result to InviteDataCallback. showBanner puts each carousel image in a banner and downloads it
 * to a file named by its index. Five share buttons use one listener. share() passes imageUrl to
 * OnekeyShare, and for QQ and Weibo it uses the downloaded file for shareIndex when that file
 * exists. carousels, imageUrl and shareIndex are shared with the listener and callback classes
 * constructed with this activity.
 */
package com.welrinia.nelson.graduateapp.src;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CarouselBean;
import com.dorvavan.ui.widget.RoundImageView;
import com.welrinia.nelson.graduateapp.util.ImageLoader;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.mob.MobSDK;
import com.youth.banner.Banner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends BaseActivity {

    Context context;
    private Banner banner;

    TextView titleText;
    TextView ruleText;
    /**
     * One instance serves all five share buttons, so it has to tell them apart by the clicked
     * view.
     */
    View.OnClickListener itemClickListener = new InviteShareChannelClickListener(this);
    String shareTitle;
    String shareContent;
    /**
     * Empty until set elsewhere; share shows a toast and stops while it is empty.
     */
    String imageUrl = "";
    /**
     * Picks which downloaded share_<n>.jpg file share uses for QQ and Weibo.
     */
    int shareIndex = 0;

    List<CarouselBean> carousels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        context = this;
        carousels = new ArrayList<>();
        initViews();
        loadCarousels();
    }

    // Lets the share listeners of this package start a share.
    static void shareTo(InviteActivity activity, String platform) {
        activity.share(platform);
    }

    final void showBanner() {
        if (carousels == null) return;

        int count = carousels.size();
        if (count == 0) return;

        List<String> imageUrls = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // Files are numbered by position in carousels, including skipped entries. For example, [A,
        // null, C] downloads share_0 and share_2 while the banner shows two pages. The page-change
        // listener is given the full count, which here is 3.
        for (int i = 0; i < count; i++) {
            CarouselBean carousel = carousels.get(i);
            if (carousel == null) continue;
            String imageUrl = carousel.getImg_url();
            if (TextUtils.isEmpty(imageUrl)) continue;
            downloadImage(imageUrl, i);
            imageUrls.add(imageUrl);
            titleList.add("");
        }

        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(imageUrls);
        banner.setBannerTitles(titleList);
        banner.setViewPagerIsScroll(true);
        banner.setOnPageChangeListener(new InvitePageChangeListener(this, count));
        // With auto-play off, pages change only when the user swipes.
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(7);
        banner.start();
    }

    private void initViews() {
        setToolbarAction("邀请好友一起学习", "邀请规则", new InviteShareClickListener(this));

        LinearLayout wechatButton = findViewById(R.id.button_share_wechat);
        LinearLayout wechatFriendButton = findViewById(R.id.button_share_wechat_friend);
        LinearLayout qqButton = findViewById(R.id.button_share_qq);
        LinearLayout qzoneButton = findViewById(R.id.button_share_qzone);
        LinearLayout weiboButton = findViewById(R.id.button_share_weibo);

        wechatButton.setOnClickListener(itemClickListener);
        wechatFriendButton.setOnClickListener(itemClickListener);
        qqButton.setOnClickListener(itemClickListener);
        qzoneButton.setOnClickListener(itemClickListener);
        weiboButton.setOnClickListener(itemClickListener);

        titleText = findViewById(R.id.text_invite_tip);
        ruleText = findViewById(R.id.text_invite_rule);

        banner = findViewById(R.id.banner_invite);
    }

    @SuppressLint("CheckResult")
    private void loadCarousels() {
        // When offline, a toast is shown and no request is sent.
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.network_unable_matters);
            return;
        }

        ProgressObserver progressObserver = new ProgressObserver(new InviteDataCallback(this), context);
        ApiRequests.fetchShareInfo(progressObserver);
    }

    private String shareImageName(int index){
        // Example: index 2 gives "share_2.jpg". downloadImage and share both use this name, which
        // links a banner position to its local file.
        return "share_" + index + ".jpg";
    }

    void share(String platform) {

        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.show(context, R.string.failed_image_load);
            return;
        }

        OnekeyShare oks = new OnekeyShare();

        // A null platform skips setPlatform entirely.
        if (platform != null) {
            oks.setPlatform(platform);
        }

        if (QQ.NAME.equals(platform) || SinaWeibo.NAME.equals(platform)) {
            // The file is looked up in the external cache directory. If it has been downloaded,
            // its local path is shared; otherwise the remote imageUrl is used.
            File file = new File(getExternalCacheDir().toString(), shareImageName(shareIndex));
            if (file.exists()) {
                oks.setImagePath(file.getAbsolutePath());
            } else {
                oks.setImageUrl(imageUrl);
            }
        } else {
            oks.setImageUrl(imageUrl);
        }

        oks.show(MobSDK.getContext());
    }

    private void downloadImage(String url, int index) {
        ImageLoader.getInstance().downloadImage(context, url, shareImageName(index));
    }

    /**
     * Adapts the banner's image loading to the app's ImageLoader and shows each page in a
     * RoundImageView.
     */
    public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageLoader.getInstance().loadImageInto(context, path, imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new RoundImageView(context);
        }
    }

}
