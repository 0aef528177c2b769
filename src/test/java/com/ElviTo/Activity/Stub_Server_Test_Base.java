package com.ElviTo.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ElviTo.pref.Config;
import com.ElviTo.stubserver.StubServer;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Starts the stub server in-process and waits for its answers on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class Stub_Server_Test_Base {

    @BeforeClass
    public static void startServer() {
        StubServer.start(8089);
    }

    @Before
    public void resetState() {
        StubServer.reset();
        AppUpdateManagerFactory.offer(null);
        Config.setUserid("");
        Config.setUserName("");
        Config.setContactNo("");
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
