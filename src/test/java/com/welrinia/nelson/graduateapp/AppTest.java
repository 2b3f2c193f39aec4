package com.welrinia.nelson.graduateapp;

import backend.BackendServer;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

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

    @Before
    public void freshInstall() {
        UserDataManager.getInstance().clear();
        MyApplication.getInstance().initSdks();
    }
}
