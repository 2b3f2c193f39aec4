/*
 * Robolectric tests of ClickUtils' debounce that advance the main looper clock with pass, so each
 * call sees a known gap from the last accepted tap. Each test first jumps the clock far ahead and
 * uses its own keys, so taps from the other test cannot fall inside its window.
 */
package com.welrinia.nelson.graduateapp.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The click debounce every listener of the app asks before acting. */
@RunWith(RobolectricTestRunner.class)
public class ClickUtilsTest {

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void repeatWithinWindowIsDroppedPerKey() {
        pass(10_000);
        assertFalse(ClickUtils.isFastClick(101));
        pass(100);
        assertTrue("a second tap inside 500 ms is dropped", ClickUtils.isFastClick(101));
        assertTrue("names share the window of their key", ClickUtils.isRepeatClick(101));
        assertFalse("another key has its own window", ClickUtils.isFastDoubleClick(102));
        // 450 ms after the dropped tap is 550 ms after the accepted one, past the 500 ms window,
        // so the dropped tap did not restart it.
        pass(450);
        assertFalse("the window counts from the accepted tap", ClickUtils.isFastClick(101));
    }

    @Test
    public void callerWindowAndSharedGlobalKey() {
        pass(20_000);
        assertFalse(ClickUtils.isFastClick(201, 1000L));
        // With a 1000 ms window, a tap 700 ms later is dropped and one 1100 ms after the accepted
        // tap is let through.
        pass(700);
        assertTrue(ClickUtils.isFastClick(201, 1000L));
        pass(400);
        assertFalse(ClickUtils.isFastClick(201, 1000L));

        assertFalse(ClickUtils.isFastClick());
        assertTrue("the keyless forms share one key", ClickUtils.isFastDoubleClick());
    }
}
