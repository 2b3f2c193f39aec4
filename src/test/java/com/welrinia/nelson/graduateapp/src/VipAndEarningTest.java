/*
 * Robolectric tests drive the VIP purchase, coupon, earnings and withdrawal screens through the
 * shared driver `app` and check them against `server.db.account`, whose JSON arrays the helpers
 * read from and append to. Each test first seeds data with `holdCoupon`, `earn`, `grantVip` or
 * fields on `user()`. It then opens a screen, taps views and advances time with `app.run`, and
 * finally asserts on visible text, toasts, the activity on top and stored rows. Payment outcomes
 * come from the static `PayTask.resultStatus` and from a hand-built WeChat reply intent. The
 * billing side is acted out by setting a stored order's status and calling `grantVip`.
 */
package com.welrinia.nelson.graduateapp.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welrinia.nelson.graduateapp.AppDriver;
import com.welrinia.nelson.graduateapp.AppTest;
import com.welrinia.nelson.graduateapp.MainActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.OrderManager;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;
import com.welrinia.nelson.graduateapp.wxapi.ALIPayEntryActivity;
import com.welrinia.nelson.graduateapp.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Buying VIP, my coupons, earnings and withdrawal, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class VipAndEarningTest extends AppTest {

    /**
     * `PayTask.resultStatus` is static, so a value set by one test would carry into the next test
     * run in the same JVM. Resetting it after each test means every test starts from the same
     * payment result unless it sets another.
     */
    @After
    public void billingUnpaidAgain() {
        PayTask.resultStatus = "6001";
    }


    private JsonArray stored(String key) {
        // Gson returns the array held under `key` itself, so `add` on the result changes the
        // server's data and later `size` calls see the new rows.
        return server.db.account.getAsJsonArray(key);
    }

    /** Opens the main screen, closes the coupon popup a new user gets, and taps a row of the Mine tab. */
    private Activity openFromMine(int row) {
        MainActivity main = (MainActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        closeCouponPopup();
        // Switches to the Mine tab through its bottom-navigation item. The half-second run lets
        // the tab's views come up before `row` is tapped on the main activity.
        app.tap(((BottomNavigationView) main.findViewById(R.id.bottom_nav)).findViewById(R.id.settingsOption));
        app.run(500);
        app.tap(main.findViewById(row));
        app.run(1000);
        // Whatever is on top after a second is returned, so a caller's cast fails if the row
        // opened some other screen.
        return app.top();
    }

    private void closeCouponPopup() {
        // Polls for at most 30 × 100 ms of app time. If no dialog shows by then, the close tap is
        // still attempted.
        for (int i = 0; i < 30 && AppDriver.dialog() == null; i++) {
            app.run(100);
        }
        app.tap(app.getString(R.string.close));
    }

    private String visibleText(Activity screen, int id) {
        View v = screen.findViewById(id);
        // Returns null for a view that is not shown, so a hidden label fails an `assertEquals` on
        // text instead of passing on stale text. The id must name a `TextView` on this screen.
        return v.isShown() ? ((TextView) v).getText().toString() : null;
    }

    private boolean shows(String text) {
        // Matches anywhere in the text dump of the current screen, so a short string can also
        // match inside a longer one.
        return app.screen().contains(text);
    }

    /** Taps the buy button and waits for the order it makes on the server. */
    private JsonObject buy(VipCenterActivity vip) {
        JsonArray orders = stored("orders");
        // The size is taken before the tap, so the new order is the row at index `before`. Each
        // `run(0)` lets pending work finish. If no order appears within 50 turns, `get(before)`
        // throws.
        int before = orders.size();
        app.tap(vip.findViewById(R.id.vipGiftLayout));
        for (int i = 0; i < 50 && orders.size() == before; i++) {
            app.run(0);
        }
        // The returned object is the server's own row, so tests that set its `status` change what
        // the server later reports for this order.
        return orders.get(before).getAsJsonObject();
    }

    @Test
    public void buyingVipWithAlipayStoresTheOrderAndAnUnpaidPaymentGrantsNothing() {
        AppDriver.logIn();
        // This coupon is for VIP 2, extra 22, 12 months. It is worth 5 yuan, less than the 10-yuan
        // one the account already holds for that VIP.
        int coupon = holdCoupon("百科真题年卡立减5元", 2, "22", 12, 0, "2099-01-01 00:00:00");
        VipCenterActivity vip = (VipCenterActivity) openFromMine(R.id.vip_lay);
        assertTrue(app.screen(), shows("百科习题会员") && shows("百科真题会员") && shows("词条会员"));
        assertEquals("解锁全部百科习题与解析", visibleText(vip, R.id.txtVipLevel));
        assertEquals("约8.2元/月", visibleText(vip, R.id.btnBuyVip));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.paySelect2).getVisibility());
        // A coupon is chosen for the default level without any tap.
        assertEquals("百科习题年卡立减10元", visibleText(vip, R.id.txtCouponTitle));
        assertTrue(vip.findViewById(R.id.banner_images).isShown());

        // Moving to the second level changes the price, the coupon and the description in place on
        // the same activity.
        app.tap(vip.findViewById(R.id.btnLevelPopular));
        app.run(500);
        assertEquals("解锁全部名校真题与解析", visibleText(vip, R.id.txtVipLevel));
        app.tap(vip.findViewById(R.id.featureLayout1));
        assertTrue(app.screen(), app.screen().startsWith("dialog") && shows("解锁全部名校真题与解析"));
        app.tap(app.getString(R.string.notice_dialog_ok));
        assertEquals("约10.7元/月", visibleText(vip, R.id.btnBuyVip));
        // Of the two VIP 2 coupons, the 10-yuan one is picked first, ahead of the 5-yuan coupon
        // added above.
        assertEquals("百科真题年卡立减10元", visibleText(vip, R.id.txtCouponTitle));
        assertEquals("优惠券抵扣10.0元", visibleText(vip, R.id.txtCouponDiscount));
        app.tap(vip.findViewById(R.id.couponLayout));
        ListView choices = AppDriver.dialog().findViewById(R.id.coupon_list);
        // Row 1 of the coupon dialog is the 5-yuan coupon held above. Selecting it and confirming
        // swaps both the title and the discount line.
        app.tap(choices.getChildAt(1).findViewById(R.id.coupon_select_layout));
        app.tap(app.getString(R.string.btn_confirm));
        assertEquals("百科真题年卡立减5元", visibleText(vip, R.id.txtCouponTitle));
        assertEquals("优惠券抵扣5.0元", visibleText(vip, R.id.txtCouponDiscount));

        // Selects Alipay, which the stored order shows as `pay_type` "ali".
        app.tap(vip.findViewById(R.id.rechargeLayout));
        JsonObject order = buy(vip);
        app.run(1000);
        assertEquals("ali", order.get("pay_type").getAsString());
        assertEquals(2, order.get("id").getAsInt());
        assertEquals(22, order.get("vip_extra_id").getAsInt());
        assertEquals(coupon, order.get("coupon_id").getAsInt());
        assertEquals(123.0, order.get("pay_fee").getAsDouble(), 0.001);
        // With the payment result left as reset by `billingUnpaidAgain`, the order stays at the
        // status it was created with, a failure toast shows, and the user's `vip_info` stays
        // empty.
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(vip, app.top());
        assertEquals(0, user().getAsJsonArray("vip_info").size());
        assertFalse(UserDataManager.getInstance().hasVip(2));
    }

    @Test
    public void weChatPaysThroughItsSdkAndItsReplyShowsTheOrdersStateOnTheServer() {
        OrderManager.getInstance().clearOrder(); // as a logout earlier in the app's life left it
        AppDriver.logIn();
        // Starting the VIP centre with `vip_id` 3 opens on that level directly, without the Mine
        // tab or the coupon popup.
        VipCenterActivity vip = (VipCenterActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), VipCenterActivity.class)
                .putExtra("vip_id", 3));
        app.run(1000);
        assertEquals("解锁全部词条真题与习题", visibleText(vip, R.id.txtVipLevel));
        JsonObject order = buy(vip);
        // The test expects the WeChat SDK to log "sendReq failed". Waiting for that log shows the
        // app got as far as handing its payment request to the SDK.
        for (int i = 0; i < 50 && ShadowLog.getLogs().stream().noneMatch(log -> log.msg.startsWith("sendReq failed")); i++) {
            app.run(100);
        }
        assertEquals("wx", order.get("pay_type").getAsString());
        assertEquals(31, order.get("vip_extra_id").getAsInt());
        // No coupon is added in this test, so coupon 3 is one the account already holds for VIP 3,
        // chosen for the order without a tap.
        assertEquals(3, order.get("coupon_id").getAsInt());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("sendReq failed")));
        assertEquals(vip, app.top());

        // Paid on WeChat's side, not on the server.
        WXPayEntryActivity entry = (WXPayEntryActivity) app.start(weChatPaidReply());
        app.run(1000);
        assertEquals("支付失败。", visibleText(entry, R.id.status_info_view));
        assertFalse(UserDataManager.getInstance().hasVip(3));
        app.tap(app.getString(R.string.back));
        assertEquals(vip, app.top());

        // The billing service's part: the order is paid and the server grants its VIP.
        order.addProperty("status", 1);
        grantVip(3);
        entry = (WXPayEntryActivity) app.start(weChatPaidReply());
        app.run(1000);
        assertEquals("￥53", visibleText(entry, R.id.result_wxpay_text));
        assertEquals("您已经成功开通词条会员", visibleText(entry, R.id.status_info_view));
        assertTrue(UserDataManager.getInstance().hasVip(3));
    }

    @Test
    public void aPaidOrderRefreshesTheUserAndAVipOwnedAlreadyIsWarnedOf() {
        // This payment result makes the Alipay flow continue to the result screen. The `@After`
        // method puts the default back.
        PayTask.resultStatus = "9000";
        AppDriver.logIn();
        VipCenterActivity vip = (VipCenterActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), VipCenterActivity.class)
                .putExtra("vip_id", 1));
        app.run(1000);
        app.tap(vip.findViewById(R.id.rechargeLayout));
        JsonObject order = buy(vip);
        // The billing service's part: the order is paid and the server grants its VIP.
        order.addProperty("status", 1);
        grantVip(1);
        // The 1.5 s lets the app react to the paid result and open `ALIPayEntryActivity`, which
        // the next line expects on top.
        app.run(1500);

        ALIPayEntryActivity entry = (ALIPayEntryActivity) app.top();
        assertEquals("￥88", visibleText(entry, R.id.result_wxpay_text));
        assertEquals("您已经成功开通百科习题会员", visibleText(entry, R.id.status_info_view));
        assertTrue(UserDataManager.getInstance().hasVip(1));
        app.tap("完成");
        assertEquals(vip, app.top());

        // With VIP 1 now owned, tapping buy shows a confirmation warning instead of going straight
        // to an order.
        app.tap(vip.findViewById(R.id.vipGiftLayout));
        assertTrue(app.screen(), shows(app.getString(R.string.confirm_zzmath_vip)));
    }

    /** A coupon held by the logged-in user, as the server keeps the ones it hands out; returns its coupon_id. */
    private int holdCoupon(String title, int vipId, String vipExtraId, int months, int used, String expires) {
        JsonObject c = new JsonObject();
        // Both ids come from the array size before this coupon is added. With 3 coupons already
        // stored, the new one gets id 1003 and `coupon_id` 93.
        c.addProperty("id", 1000 + stored("user_coupons").size());
        c.addProperty("coupon_id", 90 + stored("user_coupons").size());
        c.addProperty("uid", UserDataManager.getInstance().getUid());
        c.addProperty("title", title);
        // Every coupon made here is worth 5. `vip_extra_id` is stored as a string while `vip_id`
        // is a number.
        c.addProperty("coupon_fee", 5);
        c.addProperty("vip_id", vipId);
        c.addProperty("vip_extra_id", vipExtraId);
        c.addProperty("pay_date_num", months);
        c.addProperty("is_used", used);
        c.addProperty("expire_time", expires);
        stored("user_coupons").add(c);
        return c.get("coupon_id").getAsInt();
    }

    @Test
    public void theCouponPopupOffersTheLongestUsableCouponOfEachVipNotOwned() {
        AppDriver.logIn();
        // VIP 1 gets a 6-month coupon and VIP 2 a used 24-month one, and VIP 3 is granted. Against
        // the account's own 12-month coupons, this tests that the popup skips shorter, used and
        // owned-VIP coupons.
        holdCoupon("百科习题半年卡立减5元", 1, "11", 6, 0, "2099-01-01 00:00:00");
        holdCoupon("百科真题两年卡立减5元", 2, "22", 24, 1, "2099-01-01 00:00:00");
        grantVip(3);
        // The flag is written to the "config" preferences before `app.launch`, so startup reads it
        // as false.
        new PreferenceHelper(RuntimeEnvironment.getApplication(), "config").put("isFirstTime", false);
        app.launch();
        app.run(1500);
        app.tap(app.getString(R.string.dialog_tips));
        app.run(6000);
        assertTrue(app.top() instanceof MainActivity);
        String popup = app.screen();
        assertTrue(popup, popup.contains("百科习题年卡立减10元") && popup.contains("百科真题年卡立减10元"));
        // Only the 12-month coupons for VIPs 1 and 2 are offered. The half-year one is shorter,
        // the two-year one is used, and VIP 3 is already owned.
        assertFalse(popup, popup.contains("半年卡") || popup.contains("两年卡"));

        // Using the popup's coupon opens the VIP centre on VIP 1 with that coupon already
        // selected.
        app.tap(app.getString(R.string.use_coupon));
        app.run(1000);
        VipCenterActivity vip = (VipCenterActivity) app.top();
        assertEquals("解锁全部百科习题与解析", visibleText(vip, R.id.txtVipLevel));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.paySelect2).getVisibility());
        assertEquals("百科习题年卡立减10元", visibleText(vip, R.id.txtCouponTitle));
    }

    @Test
    public void myCouponsShowTheirStateAndAUsableOneOpensItsVip() {
        AppDriver.logIn();
        // Marks every VIP 3 coupon of the logged-in user as used, so the list has a used row to
        // show.
        for (int i = 0; i < stored("user_coupons").size(); i++) {
            JsonObject held = stored("user_coupons").get(i).getAsJsonObject();
            if (held.get("uid").getAsInt() == UserDataManager.getInstance().getUid() && held.get("vip_id").getAsInt() == 3) {
                held.addProperty("is_used", 1);
            }
        }
        // The expiry lies in the past and the coupon is unused, so its row shows as expired rather
        // than unused.
        holdCoupon("过期的券", 1, "11", 6, 0, "2020-01-01 00:00:00");
        CouponListActivity coupons = (CouponListActivity) openFromMine(R.id.btn_coupon);
        ListView list = coupons.findViewById(R.id.coupon_list);
        assertEquals(4, list.getChildCount());
        assertEquals("[百科习题年卡立减10元, 未使用]", rowTexts(list, 0));
        assertEquals("[词条半年卡立减5元, 已使用]", rowTexts(list, 2));
        assertEquals("[过期的券, 已过期]", rowTexts(list, 3));

        // Taps on the used row and the expired row leave the list on top. Only the usable row 1
        // opens a screen.
        app.tap(list.getChildAt(2).findViewById(R.id.coupon_item_click_listener));
        app.tap(list.getChildAt(3).findViewById(R.id.coupon_item_click_listener));
        assertEquals(coupons, app.top());
        app.tap(list.getChildAt(1).findViewById(R.id.coupon_item_click_listener));
        app.run(1000);
        VipCenterActivity vip = (VipCenterActivity) app.top();
        assertEquals("解锁全部名校真题与解析", visibleText(vip, R.id.txtVipLevel));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.paySelect2).getVisibility());
        assertEquals("百科真题年卡立减10元", visibleText(vip, R.id.txtCouponTitle));
    }

    private static String rowTexts(ListView list, int row) {
        View v = list.getChildAt(row);
        return "[" + ((TextView) v.findViewById(R.id.coupon_title_content)).getText() + ", "
                + ((TextView) v.findViewById(R.id.coupon_is_used_btn)).getText() + "]";
    }

    /** An income row of the earnings list: what an invited user's paid order earned. */
    private void earn(int day) {
        JsonObject row = new JsonObject();
        row.addProperty("share_uid", UserDataManager.getInstance().getUid());
        row.addProperty("pay_uid", 20000 + day);
        row.addProperty("fee", "9.80");
        row.addProperty("type", 1);
        row.addProperty("desc", "好友开通会员");
        row.addProperty("status", 1);
        row.addProperty("status_desc", "已入账");
        // `%02d` pads the day, so day 3 gives "03". Rows made for days 1 to 12 then sort by time
        // in day order.
        row.addProperty("create_time", String.format("2026-01-%02d 10:00:00", day));
        row.addProperty("nickname", "好友" + day);
        row.addProperty("headimgurl", "");
        stored("income").add(row);
    }

    private String earningRow(ListView list, int row) {
        // Builds the row from the adapter rather than reading a child of the list, so rows not
        // laid out on screen can still be read.
        View v = list.getAdapter().getView(row, null, list);
        return ((TextView) v.findViewById(R.id.tv_nickname)).getText() + " " + ((TextView) v.findViewById(R.id.tv_money)).getText()
                + " " + ((TextView) v.findViewById(R.id.tv_state)).getText();
    }

    @Test
    public void earningsShowTheTotalsThePagedIncomeListAndTheHowToPage() {
        AppDriver.logIn();
        user().addProperty("total_fee", 117.6);
        user().addProperty("cur_fee", 35.5);
        for (int day = 1; day <= 12; day++) {
            earn(day);
        }
        EarningActivity earnings = (EarningActivity) openFromMine(R.id.earning_record);
        // `tv_total` shows `cur_fee` and `tv_available` shows `total_fee`, each with two decimals.
        // For example, 35.5 shows as "35.50".
        assertEquals("35.50", visibleText(earnings, R.id.tv_total));
        assertEquals("117.60", visibleText(earnings, R.id.tv_available));
        ListView list = earnings.findViewById(R.id.list_view);
        // The first page holds 10 of the 12 rows, newest first, so day 12 is at the top.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("好友12 9.80 已入账", earningRow(list, 0));

        // Loading more fetches the remaining 2 rows, which puts day 1 last at index 11. A further
        // load finds nothing and shows the last-page toast.
        earnings.refreshLayout.beginLoadingMore();
        app.run(1000);
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("好友1 9.80 已入账", earningRow(list, 11));
        earnings.refreshLayout.beginLoadingMore();
        app.run(1000);
        assertEquals(app.getString(R.string.last_page_comment), ShadowToast.getTextOfLatestToast());

        // The how-to link opens `SecretLimitActivity` with the guide's address in the "url" extra.
        app.tap(earnings.findViewById(R.id.tv_detail));
        assertTrue(app.top() instanceof SecretLimitActivity);
        assertEquals("http://m.studyapp.example/mt/bk_cash_guide.html", app.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void aWithdrawalSendsTheAccountTypedTwiceAndThenWaitsForItsTurn() {
        AppDriver.logIn();
        user().addProperty("total_fee", 35.5);
        user().addProperty("cur_fee", 35.5);
        earn(3);
        EarningActivity earnings = (EarningActivity) openFromMine(R.id.earning_record);
        app.tap(earnings.findViewById(R.id.tv_withdraw));
        WithdrawalActivity withdrawal = (WithdrawalActivity) app.top();
        // The withdrawal screen receives the current balance `cur_fee` as its "fee" extra.
        assertEquals(35.5, withdrawal.getIntent().getDoubleExtra("fee", 0), 0.001);
        // The button stays unclickable until both account fields hold the same text.
        assertFalse(withdrawal.findViewById(R.id.button_withdraw).isClickable());
        type(withdrawal, "pay@example.com", "pay@example.com");
        assertTrue(withdrawal.findViewById(R.id.button_withdraw).isClickable());
        app.tap(withdrawal.findViewById(R.id.button_withdraw));
        app.run(1000);

        // The newest cash request is the one just sent.
        JsonObject cash = stored("cash").get(stored("cash").size() - 1).getAsJsonObject();
        assertEquals(UserDataManager.getInstance().getUid(), cash.get("uid").getAsInt());
        assertEquals("pay@example.com", cash.get("alipay_account").getAsString());
        assertEquals(35.5, cash.get("fee").getAsDouble(), 0.001);
        assertEquals(earnings, app.top());
        // After the request the balance shows as "0", without two decimals.
        assertEquals("0", visibleText(earnings, R.id.tv_total));
        ListView list = earnings.findViewById(R.id.list_view);
        // The pending withdrawal is added on top of the one income row, under the user's own
        // nickname, with the amount and a pending state.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(user().get("nickname").getAsString() + " 35.50 审核中", earningRow(list, 0));
        // While a request is pending, a second one is refused with a toast and no screen opens.
        app.tap(earnings.findViewById(R.id.tv_withdraw));
        assertEquals("当前有提现的申请，请等待提现完成！", ShadowToast.getTextOfLatestToast());
        assertEquals(earnings, app.top());
    }

    private static void type(Activity withdrawal, String account, String again) {
        ((TextView) withdrawal.findViewById(R.id.edittext_account)).setText(account);
        ((TextView) withdrawal.findViewById(R.id.edittext_confirm)).setText(again);
    }

    @Test
    public void aWithdrawalNeedsTenYuanAndTheSameAccountTwice() {
        AppDriver.logIn();
        // A balance of 8 is below the 10-yuan minimum, so the earnings screen refuses before
        // opening the withdrawal screen.
        user().addProperty("cur_fee", 8);
        EarningActivity earnings = (EarningActivity) openFromMine(R.id.earning_record);
        app.tap(earnings.findViewById(R.id.tv_withdraw));
        assertEquals("单次提现不低于10元！", ShadowToast.getTextOfLatestToast());
        assertEquals(earnings, app.top());

        user().addProperty("cur_fee", 20);
        int requests = stored("cash").size();
        // The withdrawal screen is opened directly with a fee of 20, in the same way the earnings
        // screen passes its balance.
        WithdrawalActivity withdrawal = (WithdrawalActivity) app.start(new Intent(earnings, WithdrawalActivity.class).putExtra("fee", 20.0));
        type(withdrawal, "pay@example.com", "pay@example.co");
        assertFalse(withdrawal.findViewById(R.id.button_withdraw).isClickable());
        // The screen checks the two accounts again when the request is sent.
        app.tap(withdrawal.findViewById(R.id.button_withdraw));
        assertEquals("两次输入的支付宝账户不一致！！", ShadowToast.getTextOfLatestToast());
        // The refused request adds no row to the server's cash list.
        assertEquals(requests, stored("cash").size());
        assertEquals(withdrawal, app.top());
    }

    /** WeChat's reply to the PayReq, in the intent WeChat sends: paid on WeChat's side. */
    private static Intent weChatPaidReply() {
        PayResp resp = new PayResp();
        // An `errCode` of 0 marks the payment as done on WeChat's side.
        resp.errCode = 0;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The checksum extra is computed from this same `content` string and package name as the
        // extras next to it.
        String content = "weixin://sendresp?appid=" + AppConstants.wxAppId;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"));
    }
}
