package com.vise.bledemo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * Starts the replacement server once for all tests and runs the main looper until what the app
 * fetched from it has arrived.
 */
public final class AppTestSupport {
    private static Process server;

    private AppTestSupport() {
    }

    /**
     * Runs backend.BackendServer in a JVM of its own (Robolectric's security provider, installed in
     * this one, breaks the JDK's TLS server), unless one already answers on 127.0.0.1:443.
     */
    public static synchronized void startServer() {
        if (server != null || serverAnswers()) {
            return;
        }
        try {
            server = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                    "-cp", System.getProperty("java.class.path"), "backend.BackendServer").inheritIO().start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        long end = System.currentTimeMillis() + 30000;
        while (!serverAnswers()) {
            if (System.currentTimeMillis() > end || !server.isAlive()) {
                throw new AssertionError("the replacement server did not start");
            }
            sleep(100);
        }
    }

    private static boolean serverAnswers() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }
}
