/*
 * Routes each click on the personal center screen to an activity, a login prompt, a dialog or a
 * toast, chosen by the clicked view's ID. Most entries first check UserDataManager.isLoggedIn and
 * fall back to the fragment's gotoLogin. Three of them also compare the VIP status with
 * AppConstants.pageModeTwo and otherwise show a confirm dialog whose callback holds this listener
 * to reach the fragment. The cache entry opens a permission dialog handled by CacheClearListener,
 * and the QQ entry depends on whether that app is installed. One click throttle runs before any
 * branch.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.ClickUtils;
import com.welrinia.nelson.graduateapp.util.DensityUtils;
import com.welrinia.nelson.graduateapp.util.DialogHelper;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.AboutUsActivity;
import com.welrinia.nelson.graduateapp.src.CouponListActivity;
import com.welrinia.nelson.graduateapp.src.DailyHistoryListActivity;
import com.welrinia.nelson.graduateapp.src.EarningActivity;
import com.welrinia.nelson.graduateapp.src.FeedBackFunctionListActivity;
import com.welrinia.nelson.graduateapp.src.FeedBackListActivity;
import com.welrinia.nelson.graduateapp.src.FriendsActivity;
import com.welrinia.nelson.graduateapp.src.InviteActivity;
import com.welrinia.nelson.graduateapp.src.NoteListActivity;
import com.welrinia.nelson.graduateapp.src.NoticeListActivity;
import com.welrinia.nelson.graduateapp.src.SettingActivity;
import com.welrinia.nelson.graduateapp.src.UserInfoActivity;
import com.welrinia.nelson.graduateapp.src.VipCenterActivity;
import com.welrinia.nelson.graduateapp.src.question.CommentsActivity;

/**
 * Package-private because the dialog callbacks in this package are given this instance and read
 * its fragment field.
 */
class MineFragmentClickListener implements View.OnClickListener {
    /**
     * Host fragment used for context, startActivity and gotoLogin. CacheClearListener,
     * NoteListLoginCallback, DailyHistoryLoginCallback and CommentsLoginCallback read it as well.
     */
    final MineFragment fragment;
    /**
     * 构造函数
     * @param fragment 个人中心碎片，用于启动活动和访问上下文
     */
    MineFragmentClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * 处理点击事件，根据视图ID跳转到对应活动
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // Left unassigned here; each branch that uses it assigns it just before starting the
        // activity.
        Intent intent;
        UserDataManager manager = UserDataManager.getInstance();
        // The ID is read before the throttle check, but nothing acts on it until the check passes.
        int id = v.getId();
        // 防抖，避免快速重复触发
        if (ClickUtils.isFastClick()) {
            return;
        }

        // There is no default branch, so a view whose ID is not listed does nothing beyond the
        // throttle check.
        switch (id) {
            // Example: a logged-out user tapping the avatar gets gotoLogin, while a logged-in one
            // gets UserInfoActivity.
            case R.id.btn_head:
                if (manager.isLoggedIn()) {
                    intent = new Intent(fragment.getContext(), UserInfoActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.gotoLogin();
                }
                break;
            case R.id.vip_lay:
                if (manager.isLoggedIn()) {
                    intent = new Intent(fragment.getContext(), VipCenterActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.gotoLogin();
                }
                break;
            case R.id.note:
                if (manager.isLoggedIn()) {
                    // 会员状态符合时直接进入，否则弹窗提示
                    if (UserDataManager.getInstance().getVipStatus() == AppConstants.pageModeTwo) {
                        intent = new Intent(fragment.getContext(), NoteListActivity.class);
                        fragment.startActivity(intent);
                    } else {
                        // The verify hint text and the two zeros go straight to showConfirmDialog.
                        // NoteListLoginCallback then opens VipCenterActivity only when the chosen
                        // index equals AppConstants.sourceTypeTwo.
                        DialogHelper.showConfirmDialog(fragment.getContext(), fragment.getContext().getString(R.string.mine_update_info_verify_hint), 0, 0, new NoteListLoginCallback(this));
                    }
                } else {
                    fragment.gotoLogin();
                }
                break;
            // Opens FriendsActivity without a login check, unlike most entries.
            case R.id.btn_share:
                fragment.startActivity(new Intent(fragment.getContext(), FriendsActivity.class));
                break;
            case R.id.btn_history:
                if (manager.isLoggedIn()) {
                    // 会员状态符合时直接进入，否则弹窗提示
                    if (UserDataManager.getInstance().getVipStatus() == AppConstants.pageModeTwo) {
                        intent = new Intent(fragment.getContext(), DailyHistoryListActivity.class);
                        fragment.startActivity(intent);
                    } else {
                        // Uses the same hint string as the note entry; only the callback class
                        // differs.
                        DialogHelper.showConfirmDialog(fragment.getContext(), fragment.getContext().getString(R.string.mine_update_info_verify_hint), 0, 0, new DailyHistoryLoginCallback(this));
                    }
                } else {
                    fragment.gotoLogin();
                }
                break;
            case R.id.earning_record:
                if (manager.isLoggedIn()) {
                    intent = new Intent(fragment.getContext(), EarningActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.gotoLogin();
                }
                break;
            case R.id.btn_coupon:
                if (manager.isLoggedIn()) {
                    intent = new Intent(fragment.getContext(), CouponListActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.gotoLogin();
                }
                break;
            case R.id.btn_messge:
                if (manager.isLoggedIn()) {
                    intent = new Intent(fragment.getContext(), NoticeListActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.gotoLogin();
                }
                break;
            // No login check here. CacheClearListener hands the chosen index to the fragment's
            // shareToPlatform.
            case R.id.btn_cache:
                DialogHelper.showPermissionDialog(fragment.getContext(), new CacheClearListener(this));
                break;
            case R.id.qq_lay:
                // When QQ is not installed, only a toast is shown.
                boolean isQQinstalled = DensityUtils.isAppInstalled(fragment.getContext(), AppConstants.qqPackageName);
                if (isQQinstalled) {
                    // The chat URI is built by placing the value from manager.getQq() between
                    // fixed query parts and is opened with a view intent. No login check runs
                    // first, so getQq is read whatever the login state.
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + manager.getQq() + "&version=1")));
                } else {
                    ToastUtils.showToast(fragment.getContext(), R.string.mine_qq_not_installed);
                }
                break;
            // The about page opens for any user, logged in or not.
            case R.id.about:
                intent = new Intent(fragment.getContext(), AboutUsActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.intive:
                if (manager.isLoggedIn()) {
                    intent = new Intent(fragment.getContext(), InviteActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.gotoLogin();
                }
                break;
            case R.id.feedback_lay:
                if (manager.isLoggedIn()) {
                    intent = new Intent(fragment.getContext(), FeedBackListActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.gotoLogin();
                }
                break;
            case R.id.mistake_lay:
                // 会员状态符合时直接进入，否则弹窗提示
                if (manager.isLoggedIn()) {
                    if (UserDataManager.getInstance().getVipStatus() == AppConstants.pageModeTwo) {
                        intent = new Intent(fragment.getContext(), CommentsActivity.class);
                        fragment.startActivity(intent);
                    } else {
                        // Reuses the verify hint of the note and history entries;
                        // CommentsLoginCallback leads to VipCenterActivity.
                        DialogHelper.showConfirmDialog(fragment.getContext(), fragment.getContext().getString(R.string.mine_update_info_verify_hint), 0, 0, new CommentsLoginCallback(this));
                    }
                } else {
                    fragment.gotoLogin();
                }
                break;
            case R.id.suggestion_lay:
                if (manager.isLoggedIn()) {
                    intent = new Intent(fragment.getContext(), FeedBackFunctionListActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.gotoLogin();
                }
                break;
            case R.id.setting:
                if (manager.isLoggedIn()) {
                    intent = new Intent(fragment.getContext(), SettingActivity.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.gotoLogin();
                }
                break;
        }
    }
}
