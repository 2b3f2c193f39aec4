package com.welrinia.nelson.graduateapp;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not a test): starts the backend replacement, launches the app from its
 * launcher with Robolectric as the phone, and prints each screen it reaches with its texts. A person's
 * taps are played where the app waits for one: a first run through privacy, guide and onboarding, then a
 * later run through the opening ad.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            System.out.println("# First run");
            AppDriver app = new AppDriver(System.out);
            app.launch();
            app.tap(app.getString(R.string.agree));
            app.run(1500);
            app.tap(app.getString(R.string.dialog_tips));
            app.run(1500);
            ViewPager pages = app.top().findViewById(R.id.view_pager);
            for (int page = 1; page < pages.getAdapter().getCount(); page++) {
                pages.setCurrentItem(page);
                app.run(500);
            }
            app.tap(app.getString(R.string.start_use));
            app.run(1500);
            app.tap("跳过");
            app.run(3000);

            app.quit();
            System.out.println();
            System.out.println("# Later run");
            app = new AppDriver(System.out);
            app.launch();
            app.run(1500);
            app.tap(app.getString(R.string.dialog_tips));
            app.run(6000);
        } finally {
            server.stop();
        }
    }
}
