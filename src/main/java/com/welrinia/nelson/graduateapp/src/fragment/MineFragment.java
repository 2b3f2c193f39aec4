/*
 * Drives the account tab. It binds the tab's buttons and user widgets, shows nickname, avatar, VIP
 * badge and unread count from UserDataManager, and builds ShareSDK share requests. Loading comes
 * through LazyLoadFragment with a reload on every qualifying event. Both loadData and later
 * onStart calls go to refreshAccount, which either redraws from local user data or first asks the
 * server through ApiRequests.fetchUser. initViews must run before the base onActivityCreated,
 * because the load that call triggers writes into the widgets initViews looks up.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.component.circleview.CircleImageView;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.src.LoginActivity;
import com.welrinia.nelson.graduateapp.util.ImageLoader;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.io.File;
import java.util.Calendar;

public class MineFragment extends LazyLoadFragment {

    /**
     * 是否跳过第一次onStart
     */
    private boolean skipFirstStart = true;

    /**
     * One listener instance handles every button bound in initViews and receives this fragment as
     * its target.
     */
    View.OnClickListener clickListener = new MineFragmentClickListener(this);
    private TextView nameText;
    private CircleImageView avatarView;
    private TextView badgeText;
    private TextView vipBadge;

    /**
     * The same file name is used to test for the cached logo and to point a share at it.
     */
    private String shareLogoName = "shareLogo.png";

    @Override
    protected void initView() {


    }


    public static MineFragment newInstance() {
        return new MineFragment();
    }


    @Override
    protected void initData() {
        // Re-arms the skip of the next onStart and marks the fragment visible, so
        // tryLoadWhenVisible can load once the view exists.
        skipFirstStart = true;
        setUserVisibleHint(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }


    /**
     * Maps the position code onto a share platform: stateIdle, stateLoading, stateSuccess,
     * stateError, stateEmpty and stateRetry each select one of six platforms. Any other value
     * shows an unknown-platform toast and shares nothing.
     */
    final void shareToPlatform(final int postion) {

        String platformName = null;
        if (postion == AppConstants.stateIdle) {
            platformName = QQ.NAME;
        } else if (postion == AppConstants.stateLoading) {
            platformName = QZone.NAME;
        } else if (postion == AppConstants.stateSuccess) {
            platformName = Wechat.NAME;
        } else if (postion == AppConstants.stateError) {
            platformName = WechatMoments.NAME;
        } else if (postion == AppConstants.stateEmpty) {
            platformName = SinaWeibo.NAME;
        } else if (postion == AppConstants.stateRetry) {
            platformName = WechatFavorite.NAME;
        }

        if (platformName == null) {
            ToastUtils.showToast(getContext(), R.string.share_platform_unknown);
            return;
        }

        // 判断是否安装客户端
        Platform qq = ShareSDK.getPlatform(platformName);
        // Stops with a toast naming the platform when its client app is not installed.
        if (!qq.isClientValid()) {
            ToastUtils.showToast(getContext(), "您的设备未安装" + platformName + "客户端");
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // The share text names the following calendar year, which is the current year plus one.
        int year = calendar.get(Calendar.YEAR) + 1;


        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("翻硕百科蜜题，考研必备软件");
        sp.setTitleUrl("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.graduateapp");
        sp.setText("翻硕百科蜜题-让" + year + "翻硕考试更轻松");

        // The image path is set only if the cached logo exists; otherwise the web page is shared
        // without an image.
        if (hasShareLogo()) {
            sp.setImagePath(
                    getContext().getExternalCacheDir().toString() + File.separator + shareLogoName);
        }
        sp.setUrl("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.graduateapp");

        // ShareSDK is given the host activity before share runs.
        ShareSDK.setActivity(getActivity());
        qq.share(sp);


    }


    private boolean hasShareLogo() {
        // Looks in the app's external cache directory, the same place shareToPlatform uses for the
        // image path.
        File logo = new File(getContext().getExternalCacheDir().toString(), shareLogoName);
        return logo.exists();
    }


    private void saveShareLogo() {

        // Decodes the bundled drawable and hands it to ImageLoader as a PNG named shareLogoName.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);

        ImageLoader.getInstance()
                .saveBitmap(bitmap, shareLogoName, Bitmap.CompressFormat.PNG);

    }

    final void gotoLogin() {

        Intent intent = new Intent(getContext(), LoginActivity.class);
        // Passes requestCodeSelect under the key mDestinationActivity, the same extra
        // PracticeFragmentTopClickListener sends to LoginActivity.
        intent.putExtra("mDestinationActivity", AppConstants.requestCodeSelect);
        this.startActivity(intent);
        return;
    }


    /**
     * ViewPager 切换到该Fragment
     */
    @Override
    protected void loadData() {
        // Runs on every qualifying visibility event, because shouldReloadEveryTime returns true
        // here.
        refreshAccount();
    }


    public void refreshAccount() {

        // 无网络提示
        if (!SignUtils.isNetworkAvailable()) {
            // When offline, the page is still redrawn from local user data after the toast, and no
            // request is made.
            ToastUtils.showToast(getContext(), R.string.network_unavailable_hint);

            // 刷新页面
            refreshUserInfo();

            return;
        }

        // A logged-out user is redrawn with the login hint and the default avatar without
        // contacting the server.
        if (!UserDataManager.getInstance().isLoggedIn()) {
            // 刷新界面
            refreshUserInfo();
            return;
        }

        // 向服务器更新一下账号状态
        ApiRequests.fetchUser(0,
                new ProgressObserver(new UserSwitchListener(this),
                        getContext()));
    }


    /**
     * Every lookup goes through the host activity's view tree, so each id must resolve there when
     * this runs. A null result would make the setOnClickListener call below throw.
     */
    public void initViews() {

        // 获取控件
        final LinearLayout sinaWeiboBtn = (LinearLayout) getActivity().findViewById(R.id.btn_share);
        final LinearLayout wechatBtn = (LinearLayout) getActivity().findViewById(R.id.intive);
        final LinearLayout moreBtn = (LinearLayout) getActivity().findViewById(R.id.btn_history);
        final RelativeLayout weChatPublicBtn = (RelativeLayout) getActivity().findViewById(R.id.qq_lay);
        final RelativeLayout updateBtn = (RelativeLayout) getActivity().findViewById(R.id.setting);

        final LinearLayout moreBtn2 = (LinearLayout) getActivity().findViewById(R.id.earning_record);
        final LinearLayout moreBtn3 = (LinearLayout) getActivity().findViewById(R.id.btn_messge);
        final LinearLayout moreBtn4 = (LinearLayout) getActivity().findViewById(R.id.btn_cache);
        final LinearLayout moreBtn5 = (LinearLayout) getActivity().findViewById(R.id.feedback_lay);

        final LinearLayout accountBtn = (LinearLayout) getActivity().findViewById(R.id.btn_head);
        final LinearLayout orderBtn = (LinearLayout) getActivity().findViewById(R.id.btn_coupon);
        final LinearLayout noviceBtn = (LinearLayout) getActivity().findViewById(R.id.about);
        final LinearLayout noteBtn = (LinearLayout) getActivity().findViewById(R.id.note);
        final LinearLayout moreBtn6 = (LinearLayout) getActivity().findViewById(R.id.mistake_lay);
        final LinearLayout moreBtn7 = (LinearLayout) getActivity().findViewById(R.id.suggestion_lay);
        final RelativeLayout vipSupportBtn = (RelativeLayout) getActivity().findViewById(R.id.vip_lay);


        sinaWeiboBtn.setOnClickListener(clickListener);
        wechatBtn.setOnClickListener(clickListener);
        moreBtn.setOnClickListener(clickListener);
        weChatPublicBtn.setOnClickListener(clickListener);
        updateBtn.setOnClickListener(clickListener);

        moreBtn2.setOnClickListener(clickListener);
        moreBtn3.setOnClickListener(clickListener);
        moreBtn4.setOnClickListener(clickListener);
        moreBtn5.setOnClickListener(clickListener);

        accountBtn.setOnClickListener(clickListener);
        orderBtn.setOnClickListener(clickListener);
        noviceBtn.setOnClickListener(clickListener);
        noteBtn.setOnClickListener(clickListener);
        moreBtn6.setOnClickListener(clickListener);
        moreBtn7.setOnClickListener(clickListener);
        vipSupportBtn.setOnClickListener(clickListener);

        // 设置视图
        nameText = (TextView) getActivity().findViewById(R.id.mine_nickname);
        avatarView = (CircleImageView) getActivity().findViewById(R.id.mine_avatar);
        vipBadge = (TextView) getActivity().findViewById(R.id.mine_vip_badge);
        badgeText = (TextView) getActivity().findViewById(R.id.mine_badge);


        // The logo is written only when absent, so later calls reuse the cached file.
        if (!hasShareLogo()) {
            saveShareLogo();
        }


    }


    public void refreshUserInfo() {

        // Each block below is skipped while the view it checks is still null, so calling this
        // before initViews leaves the screen unchanged.
        UserDataManager userManager = UserDataManager.getInstance();

        // 用户昵称
        if (nameText != null) {
            // The VIP badge is hidden first and shown only for a logged-in user whose VIP status
            // equals AppConstants.pageModeTwo.
            vipBadge.setVisibility(View.GONE);
            String name = getString(R.string.mine_login_hint);
            if (userManager.isLoggedIn()) {
                name = userManager.getNickname();
                if(userManager.getVipStatus()==AppConstants.pageModeTwo){
                    vipBadge.setVisibility(View.VISIBLE);
                }
            }
            nameText.setText(name);
        }

        // 用户头像
        if (avatarView != null) {

            if (userManager.isLoggedIn()) {
                // A logged-in user's avatar is loaded from the stored URL; a logged-out user gets
                // the bundled default avatar.
                ImageLoader.getInstance()
                        .loadImageInto(getContext(), userManager.getAvatarUrl(),
                                avatarView);
            } else {
                avatarView.setImageResource(R.drawable.default_avatar);
            }
        }

        // 角标
        if (badgeText != null) {

            int msgCount = userManager.getNoticeNum();
            // Counts above nine collapse to the letter N: 3 shows "3", 12 shows "N", and zero or
            // less hides the badge.
            if (msgCount > 0) {
                String text = "" + msgCount;
                if (msgCount > 9) {
                    text = "N";
                }
                badgeText.setText(text);
                badgeText.setVisibility(View.VISIBLE);
            } else {

                // 角标不可见
                badgeText.setVisibility(View.GONE);
            }

        }
    }


    @Override
    protected boolean shouldReloadEveryTime() {
        // Makes every qualifying visibility or show event call loadData again, not just the first
        // one.
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // Views are bound before super.onActivityCreated because that call may reach loadData and
        // refreshUserInfo, which write into these widgets.
        initViews();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {

        super.onStart();

        // 忽略第一次
        if (skipFirstStart) {
            // The first onStart after initData is skipped. Later ones refresh only while the
            // application's tab index is 3.
            skipFirstStart = false;
            return;
        }


        // 检测是否切换到该页
        if (MyApplication.getInstance().getTabIndex() != 3) {
            return;
        }

        refreshAccount();
    }
}
