package com.welrinia.nelson.graduateapp;

import android.app.Activity;
import android.widget.TextView;

import backend.BackendServer;
import com.google.gson.JsonObject;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * What the tests of running screens share: the backend replacement for the test class, a driver per test, and
 * a fresh install (no session) with the privacy terms already accepted.
 */
public abstract class AppTest {
    protected static BackendServer server;
    protected final AppDriver app = new AppDriver(null);

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Closes the test's screens, so that no later test's night-mode switch recreates them. */
    @After
    public void closeScreens() {
        app.quit();
    }

    @Before
    public void freshInstall() {
        UserDataManager.getInstance().clear();
        MyApplication.getInstance().initSdks();
    }

    /** Gives the logged-in user these VIPs on the server, as only test code may; the app reads them with the user. */
    protected static void grantVip(int... vipIds) {
        for (int vipId : vipIds) {
            JsonObject vip = new JsonObject();
            vip.addProperty("vip_id", vipId);
            vip.addProperty("expires", "2099-12-31 00:00:00");
            user().getAsJsonArray("vip_info").add(vip);
        }
    }

    /** The logged-in user as the backend replacement keeps it. */
    protected static JsonObject user() {
        return server.db.users.get(UserDataManager.getInstance().getUid());
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
