/*
 * Checks the token on a root comment list query. The query is split into pairs, t is checked to be
 * in seconds, and token must equal the MD5 of the params in alphabetical key order plus the salt
 * and t's date.
 */
package app.comment.api;

import static org.junit.Assert.assertEquals;

import app.api.ApiConstants;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The comment module signs its own requests: seconds, fixed key order, salt and date (API.md §3.2). */
@RunWith(RobolectricTestRunner.class)
public class CommentApiSignTest {

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x left-pads with zeros, so a digest whose first byte is zero still yields 32 hex
        // digits.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void rootListQueryCarriesTokenOverSortedKeys() throws Exception {
        String query = new CommentApi().buildRootListQuery("7", "1234", 2, "55", 3);

        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            // A split limit of 2 keeps any '=' inside a value.
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv[1]);
        }
        String t = params.get("t");
        // Only lengths are compared: seconds have ten digits today and milliseconds thirteen.
        assertEquals("the time is in seconds", String.valueOf(System.currentTimeMillis() / 1000L).length(), t.length());
        // The date comes from t, not from today, so a run across midnight still matches.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(1000L * Long.parseLong(t)));
        // The arguments map as uid=7, expires=1234, system=2, link_id=55 and page=3.
        String signed = "expires=1234&link_id=55&page=3&system=2&t=" + t + "&uid=7";
        assertEquals(md5(signed + ApiConstants.salt + date), params.get("token"));
        assertEquals("7", params.get("uid"));
        assertEquals("55", params.get("link_id"));
    }
}
