/*
 * Robolectric tests that rebuild the expected signature by hand and compare it with what SignUtils
 * returns. The sign text is the non-null params sorted by key as key=value joined with &, followed
 * by AppConstants.signSecret and SignUtils.currentDate(), hashed with MD5 to lowercase hex.
 * Signing also adds a t parameter to the map, which the tests read back to build the same text.
 */
package com.welrinia.nelson.graduateapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.ArrayMap;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request signature that every Retrofit and api-class request carries (API.md §3.1). */
@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    /**
     * Clears the user data after each test, so the expires set below does not carry over as a
     * logged-in user.
     */
    @After
    public void logOut() {
        UserDataManager.getInstance().clear();
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x pads with leading zeros, which BigInteger drops from a digest that starts with
        // zero bits.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void signsSortedParamsWithSecretAndDateAndSkipsNulls() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", 7);
        params.put("b_key", "x");
        params.put("a", null);
        String token = SignUtils.signMap(params, false);

        String t = (String) params.get("t");
        // Example: uid 7, b_key x and a null give "b_key=x&t=<t>&uid=7" plus secret and date; a is
        // skipped, and t sorts between b_key and uid.
        String expected = md5("b_key=x&t=" + t + "&uid=7" + AppConstants.signSecret + SignUtils.currentDate());
        assertEquals(expected, token);
        assertFalse(params.containsKey("expires"));
    }

    @Test
    public void expiresIsSignedOnlyWhenTokenNeededAndLoggedIn() throws Exception {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", "7");
        SignUtils.signArrayMap(params, true);
        assertFalse("a logged-out user sends no expires", params.containsKey("expires"));

        // After setExpires(1234) the signer adds expires=1234, which sorts first in the sign text.
        UserDataManager.getInstance().setExpires(1234);
        ArrayMap<String, String> loggedIn = new ArrayMap<>();
        loggedIn.put("uid", "7");
        String token = SignUtils.signArrayMap(loggedIn, true);
        assertTrue(loggedIn.containsKey("expires"));
        String expected = md5("expires=1234&t=" + loggedIn.get("t") + "&uid=7"
                + AppConstants.signSecret + SignUtils.currentDate());
        assertEquals(expected, token);

        // Without needToken no expires is added, even though expires is still set.
        ArrayMap<String, String> noToken = new ArrayMap<>();
        SignUtils.signArrayMap(noToken, false);
        assertFalse(noToken.containsKey("expires"));
    }
}
