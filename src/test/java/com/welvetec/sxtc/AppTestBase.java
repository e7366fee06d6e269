/*
 * Base class for screen tests. It starts one stub server per test class, runs it around all of
 * that class's tests, and closes every screen opened through StartApp after each test.
 */
package com.welvetec.sxtc;

import com.welvetec.sxtc.stub.server.StubServer;
import com.welvetec.sxtc.util.LocationHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

/**
 * 页面测试共用：整个测试类在本机起一个后台替身，每个测试完了关掉打开的页面
 */
public abstract class AppTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** 关掉页面；每个测试是一次新的 app 进程，所以丢掉上次进程的定位客户端（它连着上次的 Application） */
    @After
    public void closeScreens() {
        StartApp.closeAll();
        // Clearing this field makes the next test's screens build a new client.
        ReflectionHelpers.setField(LocationHelper.getInstance(), "locationClient", null);
    }
}
