package com.vise.bledemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;

import com.vise.bledemo.common.SharePrefrencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import uverify.UVerifyActivity;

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

    /**
     * Signs the phone number in through the sign-in screen (consent given before); returns the screen it opens.
     * The server gives new users the ids 100003, 100004, ... in turn, so a test that sets a user id by hand
     * takes one from 200000 up: no signed-in user then meets that test's data, whatever ran before.
     */
    public static Intent signIn(String phone) {
        SharePrefrencesUtil.putBool(RuntimeEnvironment.getApplication(), AppContent.initSdk, true);
        System.setProperty("uverify.phone", phone);
        UVerifyActivity signIn = Robolectric.buildActivity(UVerifyActivity.class).setup().get();
        signIn.findViewById(R.id.tv_login).performClick();
        waitFor(signIn::isFinishing);
        return shadowOf(signIn).getNextStartedActivity();
    }

    /** Waits until the screen has started the next one, of the expected class, and returns its intent. */
    public static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /**
     * Waits until the pop-up shown last is showing and holds the view of that id (so a pop-up the
     * app showed before it is not taken for it), and returns that pop-up's content.
     */
    public static View popup(int id) {
        View[] content = new View[1];
        waitFor(() -> {
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return latest != null && latest.isShowing() && (content[0] = latest.getContentView()).findViewById(id) != null;
        });
        return content[0];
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

    /** Lets what the screen fetched arrive: runs the main looper for a second. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }
}
