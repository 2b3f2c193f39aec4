/*
 * Hosts the main tabbed screen: five fragments, led by the past-exam tab, sit in R.id.frame under
 * a bottom navigation bar and are switched by hiding all and showing one. onCreate reopens the
 * last tab, posts a delayed refresh, starts a loader thread and, when the user qualifies, a coupon
 * thread. Each onStart posts an init task on a second handler, and onDestroy empties both
 * handlers. Hot-word lists are fetched only while their cached preference is empty. Coupons go
 * through showCouponDialog, and two back presses within two seconds end the process.
 */
package com.welrinia.nelson.graduateapp;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welrinia.nelson.graduateapp.bean.CouponBean;
import com.welrinia.nelson.graduateapp.bean.VipData;
import com.welrinia.nelson.graduateapp.component.CouponDialog;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.src.fragment.HotWordFragment;
import com.welrinia.nelson.graduateapp.src.fragment.MineFragment;
import com.welrinia.nelson.graduateapp.src.fragment.PastExamFragment;
import com.welrinia.nelson.graduateapp.src.fragment.PracticeFragment;
import com.welrinia.nelson.graduateapp.src.fragment.TranslateFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    /**
     * This field is shared by every instance in the process and starts at -2, which onCreate maps
     * to tab 0 like any negative value.
     */
    private static int lastTabIndex = -2;

    private BottomNavigationView bottomNav;
    private ArrayList<Fragment> fragments;
    /**
     * Holds the timestamp of the press that last showed the exit toast. It starts at 0, so the
     * first press is always treated as outside the window.
     */
    private long lastBackTime;
    private Handler handler;
    /**
     * A second handler gives the onStart task its own queue; onDestroy clears both handlers.
     */
    private Handler resumeHandler;
    int pendingTab;

    CouponDialog popupHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        handler = new Handler();
        resumeHandler = new Handler();
        initBottomNav();
        int i = lastTabIndex;
        if (i < 0) {
            i = 0;
        }
        showFragment(i);
        if (handler != null) {
            handler.postDelayed(new MainRefreshRunnable(this), AppConstants.delayShortMillis);
        }
        startLoadThread();
        fetchVipCoupons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (resumeHandler != null) {
            resumeHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts. super is not called, so leaving goes through
        // exitOnSecondBack.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitOnSecondBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (resumeHandler != null) {
            // The init task is posted on every onStart, including returns from the background, and
            // runs after twice delayShortMillis.
            resumeHandler.postDelayed(new ActivityInitTask(this), AppConstants.delayShortMillis * 2L);
        }
    }

    @Override
    public void recreate() {
        // The fragments are dropped from the manager before the rebuild, so they do not come back
        // through the saved state.
        clearFragments();
        super.recreate();
    }

    final void showFragment(int i) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // On the first call, or after clearFragments, any fragment the system restored into
        // R.id.frame is removed in this same transaction before the new five are added, so a tab
        // never appears twice.
        if (fragments == null) {
            for (Fragment restored : fm.getFragments()) {
                if (restored != null && restored.getId() == R.id.frame) {
                    ft.remove(restored);
                }
            }
            initFragments();
            addFragments(ft);
        }
        int tabs = fragments.size();
        // Out-of-range indexes commit nothing and leave both lastTabIndex and the application's
        // tab index as they were.
        if (i >= 0 && i < tabs) {
            try {
                hideFragments(ft);
                ft.show(fragments.get(i));
                ft.commit();
                lastTabIndex = i;
                MyApplication.getInstance().setTabIndex(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initFragments() {
        PastExamFragment pastExamFragment = PastExamFragment.newInstance();
        PracticeFragment practiceFragment = PracticeFragment.newInstance();
        HotWordFragment hotWordFragment = HotWordFragment.newInstance();
        MineFragment mineFragment = MineFragment.newInstance();
        TranslateFragment translateFragment = TranslateFragment.newInstance();
        // Order matters because showFragment picks by position: 0 is past exams and 4 is
        // translate.
        fragments = new ArrayList<>();
        fragments.add(pastExamFragment);
        fragments.add(practiceFragment);
        fragments.add(hotWordFragment);
        fragments.add(mineFragment);
        fragments.add(translateFragment);
    }

    private void initBottomNav() {
        bottomNav = findViewById(R.id.bottom_nav);
        // Passing null keeps the icons in their own colors.
        bottomNav.setItemIconTintList(null);
        bottomNav.setOnNavigationItemSelectedListener(new MainNavListener(this));
    }

    private void startLoadThread() {
        Thread thread = new Thread(new MainLoadRunnable(this));
        thread.start();
    }

    final void fetchCoupons() {
        boolean isNetworkAvailable = SignUtils.isNetworkAvailable();
        if (!isNetworkAvailable) {
            ToastUtils.showToast(this, R.string.check_network_format);
            return;
        }
        // The request runs only after the network check passes, and CarouselCallback receives the
        // result through ProgressObserver.
        ApiRequests.fetchCarousels(AppConstants.playbackSpeedFast, new ProgressObserver(new CarouselCallback(this), this));
    }

    final void fetchSearchHotwords() {
        boolean isNetworkAvailable = SignUtils.isNetworkAvailable();
        if (!isNetworkAvailable) {
            ToastUtils.showToast(this, R.string.check_network_format);
            return;
        }
        // Hot words are fetched only for logged-in users; a logged-out user gets no toast either.
        boolean isLogin = UserDataManager.getInstance().isLoggedIn();
        if (!isLogin) {
            return;
        }
        // Each list is requested only while its cached value in the config preferences is empty.
        // The two checks are independent, so one list can be fetched while the other is already
        // cached, and each callback is handed this preference helper.
        PreferenceHelper pre = new PreferenceHelper(this, "config");
        String key = (String) pre.get("searchHotword", "");
        if (TextUtils.isEmpty(key)) {
            ApiRequests.fetchSearchHotWords(new ProgressObserver(new HotWordCallback2(this, pre), this));
        }
        String key2 = (String) pre.get("searchTranslateHotword", "");
        if (TextUtils.isEmpty(key2)) {
            ApiRequests.fetch357SearchHotWords(new ProgressObserver(new HotWordCallback(this, pre), this));
        }
    }

    private void fetchVipCoupons() {
        boolean isLogin = UserDataManager.getInstance().isLoggedIn();
        // The coupon work needs both a logged-in user and a showCoupon value of 1, and it then
        // runs on a new thread.
        if (isLogin) {
            if (UserDataManager.getInstance().getShowCoupon() == 1) {
                Thread thread = new Thread(new MainCouponRunnable(this));
                thread.start();
            }
        }
    }

    private void clearFragments() {
        if (fragments != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            removeFragments(ft);
            // Unlike commit, commitAllowingStateLoss does not throw when the activity's state has
            // already been saved.
            ft.commitAllowingStateLoss();
            fragments.clear();
            fragments = null;
        }
    }

    private void removeFragments(FragmentTransaction ft) {
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                ft.remove(fragment);
            }
        }
    }

    private void hideFragments(FragmentTransaction ft) {
        for (Fragment fragment : fragments) {
            ft.hide(fragment);
        }
    }

    public void exitOnSecondBack() {
        // With a 2000 ms limit: presses at 5,000 and 6,800 ms (a gap of 1,800) exit. Presses at
        // 5,000 and 7,200 (a gap of 2,200) only show the toast a second time.
        long interval = System.currentTimeMillis() - lastBackTime;
        boolean b = interval > 2000;
        if (b) {
            ToastUtils.showToast(this, R.string.press_again_to_exit);
            lastBackTime = System.currentTimeMillis();
        } else {
            try {
                finish();
                // System.exit ends the process right after finish, taking every other activity
                // with it.
                System.exit(0);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    private void addFragments(FragmentTransaction ft) {
        for (Fragment fragment : fragments) {
            ft.add(R.id.frame, fragment);
        }
    }

    /**
     * The method keeps, for each vip the user does not hold, the unused and unexpired coupon with
     * the largest pay_date_num. Example: vip 2 coupons at 15 and 60, plus a coupon for the held
     * vip 4, yield only vip 2 at 60.
     */
    void showCouponDialog(ArrayList<CouponBean> data) {
        ArrayList<CouponBean> tempCoupon = new ArrayList<>();
        List<VipData> tempVip = UserDataManager.getInstance().getVipList();
        boolean exist;
        // Null or empty input, or nothing surviving the filters, means no dialog is posted.
        if (data != null && data.size() > 0) {
            for (CouponBean d : data) {
                /*只保留未使用且未过期的优惠券*/
                if (d.getIs_used() == 0 && d.getIs_expire() == 0) {
                    /*判断用户是否已有优惠券对应的vip*/
                    exist = false;
                    if (tempVip != null && tempVip.size() > 0) {
                        for (VipData s : tempVip) {
                            // One matching held vip is enough to drop the coupon.
                            if (d.getVip_id() == s.vip_id) {
                                exist = true;
                                break;
                            }
                        }
                    }
                    if (!exist) {
                        tempCoupon.add(d);
                    }
                }
            }
        }
        ArrayList<CouponBean> showCoupon = new ArrayList<>();
        /*取最长时间优惠券规则*/
        if (tempCoupon.size() > 0) {
            //按vip_id整理优惠券(防止出现不同时间的同个vip_id的优惠券)
            HashMap<Object, ArrayList<CouponBean>> expireList = new HashMap<>();
            for (CouponBean s : tempCoupon) {
                if (expireList.containsKey(s.getVip_id())) {
                    ArrayList<CouponBean> tempExpire = expireList.get(s.getVip_id());
                    tempExpire.add(s);
                } else {
                    ArrayList<CouponBean> tempExpire = new ArrayList<>();
                    tempExpire.add(s);
                    expireList.put(s.getVip_id(), tempExpire);
                }
            }
            //取相同vip_id时间最长的优惠券
            for (Map.Entry<Object, ArrayList<CouponBean>> entry : expireList.entrySet()) {
                ArrayList<CouponBean> val = entry.getValue();
                CouponBean mapBean = null;
                for (CouponBean e : val) {
                    if (mapBean == null) {
                        mapBean = e;
                    } else if (e.getPay_date_num() > mapBean.getPay_date_num()) {
                        mapBean = e;
                    }
                }
                // The result order follows HashMap iteration over the vip_id keys.
                showCoupon.add(mapBean);
            }
        }
        if (showCoupon.size() > 0) {
            // runOnUiThread moves ShowListDialogTask to the main thread, so this method may be
            // called from a worker thread.
            runOnUiThread(new ShowListDialogTask(this, showCoupon));
        }
    }

}
