/*
 * Hosts the main tabbed screen: five fragments share R.id.frame under a bottom navigation bar.
 * onCreate reopens the last tab index kept in a static field, posts a delayed refresh on the
 * handler and starts a loader thread. For logged-in users with the coupon flag set, it also starts
 * a coupon thread, then passes the NativeLink string to showMessage. Fragments are created once,
 * added together and switched by hide and show in one transaction, so each keeps its state. Coupon
 * lists are filtered in showCouponDialog before a dialog is posted to the UI thread, and two back
 * presses within two seconds end the process.
 */
package com.welrinia.nelson.graduateapp;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welrinia.nelson.graduateapp.bean.CouponBean;
import com.welrinia.nelson.graduateapp.bean.VipData;
import com.welrinia.nelson.graduateapp.component.CouponDialog;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.src.fragment.HotWordFragment;
import com.welrinia.nelson.graduateapp.src.fragment.MineFragment;
import com.welrinia.nelson.graduateapp.src.fragment.PracticeFragment;
import com.welrinia.nelson.graduateapp.src.fragment.StudyFragment;
import com.welrinia.nelson.graduateapp.src.fragment.TranslateFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Main2Activity extends BaseActivity {

    /**
     * This field is static, so the tab index outlives an activity instance within the process; -2
     * is negative, so onCreate falls back to tab 0 until a tab has been shown.
     */
    private static int lastTabIndex = -2;
    private BottomNavigationView bottomNav;

    private ArrayList<Fragment> fragments;
    /**
     * Holds the time in ms of the back press that last showed the exit toast. It starts at 0, so
     * the first press always falls outside the two-second window.
     */
    private long lastBackTime;
    /**
     * Created in onCreate and emptied of every posted callback in onDestroy, so the delayed
     * refresh cannot run on a destroyed activity.
     */
    private Handler handler;

    CouponDialog popupHelper;
    int pendingTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        handler = new Handler();
        initBottomNav();
        int i = lastTabIndex;
        if (i < 0) i = 0;
        showFragment(i);
        if (handler != null) {
            handler.postDelayed(new Main2RefreshRunnable(this), AppConstants.delayShortMillis);
        }
        startLoadThread();
        fetchVipCoupons();
        showMessage(NativeLink.stringFromJNI());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts, and held-key repeats fall through. super is not
        // called, so the default back action never runs; leaving goes through exitOnSecondBack.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitOnSecondBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void recreate() {
        // The fragments are removed from the manager before the rebuild, so they are not carried
        // into the new instance through saved state.
        clearFragments();
        super.recreate();
    }

    final void showFragment(int i) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The list is null on the first call and after clearFragments. Fragments the system
        // restored into R.id.frame are removed in this same transaction before the new set is
        // added, so the container never holds two copies of a tab.
        if (fragments == null) {
            for (Fragment restored : fm.getFragments()) {
                if (restored != null && restored.getId() == R.id.frame) {
                    ft.remove(restored);
                }
            }
            initFragments();
            addFragments(ft);
        }
        // An index outside 0 to size-1 skips the commit, and neither the static index nor the
        // application's tab index changes.
        int tabs = fragments.size();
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
        StudyFragment studyFragment = StudyFragment.newInstance();
        PracticeFragment practiceFragment = PracticeFragment.newInstance();
        HotWordFragment hotWordFragment = HotWordFragment.newInstance();
        MineFragment mineFragment = MineFragment.newInstance();
        TranslateFragment translateFragment = TranslateFragment.newInstance();
        // List position is the tab index showFragment receives: 0 study, 1 practice, 2 hot words,
        // 3 mine, 4 translate.
        fragments = new ArrayList<>();
        fragments.add(studyFragment);
        fragments.add(practiceFragment);
        fragments.add(hotWordFragment);
        fragments.add(mineFragment);
        fragments.add(translateFragment);
    }

    private void initBottomNav() {
        bottomNav = findViewById(R.id.bottom_nav);
        // A null tint list keeps the menu icons in their own colors instead of tinting them.
        bottomNav.setItemIconTintList(null);
        bottomNav.setOnNavigationItemSelectedListener(new Main2NavListener(this));
    }

    private void startLoadThread() {
        Thread thread = new Thread(new Main2LoadRunnable(this));
        thread.start();
    }

    final void fetchCoupons() {
        // Without a network, only a toast is shown and no carousel request is made.
        boolean isNetworkAvailable = SignUtils.isNetworkAvailable();
        if (!isNetworkAvailable) {
            ToastUtils.showToast(this, R.string.check_network_format);
            return;
        }
        ApiRequests.fetchCarousels(AppConstants.playbackSpeedFast, new ProgressObserver(new Main2CarouselListener(this), this));
    }

    private void fetchVipCoupons() {
        boolean isLogin = UserDataManager.getInstance().isLoggedIn();
        // The coupon work runs only for logged-in users whose showCoupon value is 1, and it runs
        // on a new thread rather than the UI thread.
        if (isLogin && UserDataManager.getInstance().getShowCoupon() == 1) {
            Thread thread = new Thread(new Main2CouponRunnable(this));
            thread.start();
        }
    }

    private void clearFragments() {
        if (fragments != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Removal uses a plain commit; the list is then emptied and set to null, so the next
            // showFragment builds a fresh set.
            removeFragments(ft);
            ft.commit();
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
        // Example: a press at 10,000 ms shows the toast. A press at 11,500 gives an interval of
        // 1,500 and exits, while one at 12,500 gives 2,500, shows the toast again and restarts the
        // window.
        long interval = System.currentTimeMillis() - lastBackTime;
        boolean b = interval > 2000;
        if (b) {
            ToastUtils.showToast(this, R.string.press_again_to_exit);
            lastBackTime = System.currentTimeMillis();
        } else {
            try {
                finish();
                // System.exit ends the whole process after finish, not only this activity.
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
     * Example: suppose the user already holds vip 5, and the unused, unexpired coupons are vip 3
     * with pay_date_num 30 and 90, and vip 5 with 7. Only the two vip 3 coupons survive the
     * filter, and grouping then keeps vip 3 at 90.
     */
    void showCouponDialog(ArrayList<CouponBean> data) {
        ArrayList<CouponBean> tempCoupon = new ArrayList<>();
        List<VipData> tempVip = UserDataManager.getInstance().getVipList();
        boolean exist;
        // A null or empty list, or one in which every coupon is filtered out, leaves nothing to
        // show, and no dialog is posted.
        if (data != null && data.size() > 0) {
            for (CouponBean d : data) {
                /*只保留未使用且未过期的优惠券*/
                if (d.getIs_used() == 0 && d.getIs_expire() == 0) {
                    /*判断用户是否已有优惠券对应的vip*/
                    exist = false;
                    if (tempVip != null && tempVip.size() > 0) {
                        for (VipData s : tempVip) {
                            // A single held vip with the same vip_id is enough to drop the coupon.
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
                    // Only a strictly larger pay_date_num replaces the current pick, so among
                    // equal values the first coupon in the group wins.
                    if (mapBean == null) {
                        mapBean = e;
                    } else if (e.getPay_date_num() > mapBean.getPay_date_num()) {
                        mapBean = e;
                    }
                }
                // The result holds one coupon per vip_id, in HashMap iteration order rather than
                // input order.
                showCoupon.add(mapBean);
            }
        }
        if (showCoupon.size() > 0) {
            // runOnUiThread lets this method be called from a worker thread, because
            // CouponDialogRunnable then builds the dialog on the main thread.
            runOnUiThread(new CouponDialogRunnable(this, showCoupon));
        }
    }

}
