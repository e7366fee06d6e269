package com.welvetec.sxtc;

import com.welvetec.sxtc.stub.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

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

    @After
    public void closeScreens() {
        StartApp.closeAll();
    }
}
