package com.example.mdmf.parent;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import mdmf.server.MdServer;

/**
 * Runs the app under Robolectric against the server stand-in: one server per JVM on a free port of
 * 127.0.0.1, started before any app class loads, and the app's hosts pointed at it by the
 * mdmf.server / mdmf.oss settings. The server's classes (and this runner, which holds it) stay
 * outside the sandbox, so a test sees the same store that the app's requests change.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static MdServer server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startServer();
    }

    static synchronized void startServer() {
        if (server != null) return;
        try {
            server = MdServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("mdmf.server", server.url());
        // A host name, not an IP: for an IP endpoint the OSS SDK wants a configured Host header.
        System.setProperty("mdmf.oss", "http://localhost:" + server.port());
    }

    /**
     * Stops the server stand-in, so the app's requests fail as with no network, and returns what
     * starts it again on the same port, with the seed's store.
     */
    public static AutoCloseable offline() {
        int port = server.port();
        server.stop();
        return () -> server = MdServer.start(port);
    }

    /**
     * GreenManager keeps the database it opened first for the life of its class; each test gets
     * fresh app files, so it gets a fresh database too.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Class<?> green = sandbox.getRobolectricClassLoader().loadClass("mdmf.example.com.querytool.dao.manager.GreenManager");
        Field master = green.getDeclaredField("mDaoMaster");
        master.setAccessible(true);
        master.set(green.getMethod("getInstance").invoke(null), null);
        // ButterKnife's debounced clicks are enabled again by a posted task, which a test that ends
        // right after such a click never runs: every test starts with clicks enabled.
        Field enabled = sandbox.getRobolectricClassLoader().loadClass("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("mdmf.server")
                .doNotAcquireClass(AppTestRunner.class.getName())
                .build();
    }
}
