/*
 * Robolectric tests that send real requests to an in-process backend replacement through each of
 * the app's three request paths. ApiRequests hands its reply to a ProgressObserver, which passes
 * it to a ResultCallback on the main looper. ApiService and CommentApi return parsed result beans
 * directly. Before each test the SDKs are started, the session is cleared, and a new phone number
 * is logged in, so every test runs as a freshly created, signed-in user. The server is started
 * once for the class and stopped after it.
 */
package com.welrinia.nelson.graduateapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.comment.api.CommentApi;
import app.comment.api.CommentReplyRequest;
import backend.BackendServer;
import cn.smssdk.SMSSDK;
import com.welrinia.nelson.graduateapp.AppDriver;
import com.welrinia.nelson.graduateapp.MyApplication;
import com.welrinia.nelson.graduateapp.api.ApiService;
import com.welrinia.nelson.graduateapp.api.CouponResult;
import com.welrinia.nelson.graduateapp.api.FeedbackResult;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's three network stacks against the backend replacement, started in-process on the configured port. */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestsTest {
    /**
     * Static so that one server serves every test of the class.
     */
    private static BackendServer server;

    /** What a ProgressObserver handed its callback. */
    private static class Outcome implements ResultCallback {
        String data, failure;
        /**
         * Stays -1 until a success arrives, so an unset count can be told apart from a real zero.
         */
        int count = -1;

        @Override
        public void onSuccess(String string, int count) {
            data = string;
            this.count = count;
        }

        @Override
        public void onFailure(String string) {
            failure = string;
        }

        /** Runs the main looper until the reply has been handed on. */
        Outcome await() throws InterruptedException {
            // At most 1000 rounds of 10 ms, about 10 s, idling the main looper each time because
            // the callback is delivered there. If neither field is set by then it returns anyway,
            // and the caller's assertion fails on the null.
            for (int i = 0; i < 1000 && data == null && failure == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Each test is a new user, logged in by phone as the login screen does it, after the privacy terms are accepted. */
    @Before
    public void logIn() throws Exception {
        MyApplication.getInstance().initSdks();
        UserDataManager.getInstance().clear();
        Outcome login = new Outcome();
        // Makes "139" plus the last eight digits of nanoTime, zero-padded; for example, a value
        // ending in 00012345 gives 13900012345, so each test almost always gets a new user.
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);
        SMSSDK.getVerificationCode("86", phone);
        // The code from the driver answers the verification request sent just above, as the login
        // screen would.
        ApiRequests.loginWithCode(phone, AppDriver.smsCode(), new ProgressObserver(login));
        // The login reply must parse into the session, or no test may run.
        assertTrue(UserDataManager.getInstance().parseUserData(login.await().data));
    }

    @Test
    public void signedRequestOfLoggedInUserIsParsedIntoBeans() throws Exception {
        assertTrue(UserDataManager.getInstance().isLoggedIn());

        CouponResult coupons = new ApiService().fetchCoupons(3);

        assertTrue(coupons.isSuccess());
        assertFalse(coupons.getCoupons().isEmpty());
        assertFalse(coupons.getCoupons().get(0).getTitle().isEmpty());
    }

    @Test
    public void minus200BeforeTheAppIsReadyReachesTheCallerAsLogout() throws Exception {
        // Shifting the uid makes the signed request fail on the server with -200, as the assertion
        // below expects.
        UserDataManager.getInstance().setUid(UserDataManager.getInstance().getUid() + 1000);
        // MyApplication is a singleton, so readiness is restored in finally to keep a failure here
        // from leaking into later tests.
        MyApplication.getInstance().setReady(false);
        try {
            Outcome refresh = new Outcome();
            ApiRequests.fetchUser(1, new ProgressObserver(refresh));

            assertEquals("-200", refresh.await().failure);
        } finally {
            MyApplication.getInstance().setReady(true);
        }
    }

    @Test
    public void pagedListCountsAllRows() {
        ApiService api = new ApiService();
        for (int i = 1; i <= 12; i++) {
            // Twelve rows are stored so that a page of two is only a small part of the whole.
            assertTrue(api.submitFeedback(100, null, "功能反馈第" + i + "条", "").isSuccess());
        }

        FeedbackResult second = api.fetchFeedbacks(2, 2);

        // The total counts all twelve rows, not just those on the requested page.
        assertEquals(12, second.getTotal());
        assertEquals(2, second.getFeedbacks().size());
    }

    @Test
    public void commentFormPostIsStoredAndListed() {
        // CommentApi takes the uid and expiry as strings, so the session's values are turned into
        // text first.
        String uid = "" + UserDataManager.getInstance().getUid();
        String expires = "" + UserDataManager.getInstance().getExpires();
        CommentApi api = new CommentApi();

        assertTrue(api.addComment(uid, expires, 2, "3", "这道题的解析很清楚", "").isSuccess());

        CommentReplyRequest roots = api.getCommentRootList(uid, expires, 2, "3", 1);
        assertEquals("这道题的解析很清楚", roots.getList().get(0).getComment().getContent());
        // Equal sizes mean the user's root comments all fit on the first page.
        assertEquals(roots.getTotal(), roots.getList().size());
    }
}
