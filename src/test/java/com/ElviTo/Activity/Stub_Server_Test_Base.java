/*
 * Gives the Robolectric activity tests a stub server, started once per class, and a blank slate
 * before each test. Before each test the server's stored state is reset, no app update is offered,
 * and the saved user id, name and contact number are emptied. Activities then talk to the server
 * while waitFor idles the main looper until their replies show. The bind and titles helpers render
 * adapter rows without any layout pass.
 */
package com.ElviTo.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ElviTo.R;
import com.ElviTo.pref.Config;
import com.ElviTo.stubserver.StubServer;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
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
            // Idling runs whatever the main looper has queued, such as replies posted back from
            // the network, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a failed check, so a condition that turns true on
            // the last pass still succeeds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static RecyclerView.ViewHolder bind(RecyclerView rv, int i) {
        RecyclerView.Adapter a = rv.getAdapter();
        // Creating and binding a holder straight through the adapter reads any position without
        // scrolling, and each call makes a fresh holder.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h;
    }

    static List<String> titles(RecyclerView rv) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            list.add(((TextView) bind(rv, i).itemView.findViewById(R.id.tv_item_title)).getText().toString());
        }
        return list;
    }
}
