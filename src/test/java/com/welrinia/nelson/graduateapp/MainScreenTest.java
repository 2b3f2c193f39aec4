/*
 * Robolectric tests of the main screen, each of which logs in through AppDriver and opens
 * MainActivity with the driver inherited from AppTest, on a fresh install against the class's
 * shared backend replacement. The first test walks all five bottom-navigation tabs, waits for the
 * background refresh, and then reopens the screen to check which tab is restored and how the first
 * back press behaves. The second recreates the screen by turning the phone. The third taps the
 * coupon dialog that appears after start-up. Fragment checks index the fragment manager's list in
 * the order of the tab array.
 */
package com.welrinia.nelson.graduateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welrinia.nelson.graduateapp.api.ApiService;
import com.welrinia.nelson.graduateapp.src.VipCenterActivity;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs and background refresh, and the coupon reminder. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {

    /**
     * The driver starts the activity and hands back the screen it reached, which is cast here.
     */
    private MainActivity openMain() {
        return (MainActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void tabsSwitchFragmentsTheLastOneIsKeptCachesAreRefreshedAndBackAsksAgain() {
        AppDriver.logIn();
        MainActivity main = openMain();
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        // The assertions pair fragments.get(i) with items[i], so this order must match the order
        // in which MainActivity adds its tab fragments.
        int[] items = {R.id.booksOption, R.id.nav_home, R.id.questionsOption, R.id.settingsOption, R.id.memoryOption};
        // Going from the last tab down to the first taps every tab once. After the tap on tab 3
        // (settingsOption), for example, only fragments.get(3) may be visible.
        for (int tab = items.length - 1; tab >= 0; tab--) {
            app.tap(nav.findViewById(items[tab]));
            List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
            for (int i = 0; i < items.length; i++) {
                assertEquals("tab " + tab, i == tab, !fragments.get(i).isHidden());
            }
        }
        // The settings tab is left as the current one, so the reopened screen can be checked for
        // it, and the background refresh gets 2.5 s to fill the user's data and the config
        // preferences.
        app.tap(nav.findViewById(R.id.settingsOption));
        app.run(2500);
        assertEquals("123456789", new ApiService().getUserInfo().getQqGroup());
        PreferenceHelper config = new PreferenceHelper(main, "config");
        // Only the path's end is compared, so the host and port the backend replacement answers on
        // don't matter.
        assertTrue(((String) config.get("openImageUrl", "")).endsWith("/files/carousel_2.png"));
        assertFalse(((String) config.get("searchHotword", "")).isEmpty());
        assertFalse(((String) config.get("searchTranslateHotword", "")).isEmpty());

        main.finish();
        // Running the loop lets the finish complete before the second MainActivity is started.
        app.run(0);
        MainActivity again = openMain();
        // Index 3 is the settings tab tapped last, so the reopened screen shows it rather than the
        // first tab.
        assertFalse(again.getSupportFragmentManager().getFragments().get(3).isHidden());
        assertTrue(again.getSupportFragmentManager().getFragments().get(0).isHidden());
        // One back press only shows the press-again toast; the screen must stay open.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void turningThePhoneKeepsOneSetOfTabsWithOneShown() {
        AppDriver.logIn();
        openMain();
        // A non-default tab is chosen so that the turn has a shown tab to carry over.
        app.tap(((MainActivity) app.top()).findViewById(R.id.questionsOption));
        MainActivity turned = (MainActivity) app.turn();
        int tabs = 0;
        int shown = 0;
        for (Fragment fragment : turned.getSupportFragmentManager().getFragments()) {
            // Only fragments in the tab container are counted; any others the manager holds are
            // ignored.
            if (fragment.getId() == R.id.frame) {
                tabs++;
                shown += fragment.isHidden() ? 0 : 1;
            }
        }
        // Five tabs with one shown means the recreated screen did not add a second set on top of
        // the restored one.
        assertEquals(5, tabs);
        assertEquals(1, shown);
    }

    @Test
    public void couponReminderLeadsToTheVipCentreForTheChosenCoupon() {
        AppDriver.logIn();
        openMain();
        // The coupon reminder dialog appears only after about a second of running the loop.
        app.run(1000);
        assertNotNull(AppDriver.dialog());
        ListView coupons = AppDriver.dialog().findViewById(R.id.coupon_dialog_list);
        // The row is built straight from the adapter with no recycled view, so it exists even if
        // the list was not laid out.
        View row = coupons.getAdapter().getView(0, null, coupons);
        int vipId = ((com.welrinia.nelson.graduateapp.bean.CouponBean) coupons.getAdapter().getItem(0)).getVip_id();
        app.tap(row.findViewById(R.id.coupon_button));
        assertTrue(app.top() instanceof VipCenterActivity);
        // The default of -1 makes a missing extra fail the comparison instead of matching.
        assertEquals(vipId, app.top().getIntent().getIntExtra("vip_id", -1));
    }
}
