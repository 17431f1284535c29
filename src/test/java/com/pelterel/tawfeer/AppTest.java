/*
 * Base of the app's Robolectric tests. Each test gets a fresh OrderServer on the port of
 * R.string.server_url and a MainActivity taken through setup, and the server is stopped
 * afterwards. The static helpers let tests follow the app screen by screen: next checks which
 * screen was started and builds it, while row and text read a laid-out list row.
 */
package com.pelterel.tawfeer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import orderserver.OrderServer;

/** Starts the server stand-in on the app's port and the app at its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final String NO_CONNECTION = "لا يوجد اتصال , يرجى المحاولة مرة اخرى";

    OrderServer server;
    MainActivity main;

    @Before
    public void startApp() throws Exception {
        // Only the port of server_url is used, so the server listens where CommandSender will
        // connect.
        server = new OrderServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // the screen that `from` started last, checked and built from its intent
    static <T extends Activity> T next(Activity from, Class<T> screen, int requestCode) {
        // A screen started with plain startActivity shows request code -1 here; one started for a
        // result shows the code it was given.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Scrolling and idling the main looper make the RecyclerView lay out that position,
        // because findViewHolderForAdapterPosition returns null for a row that is not bound.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
