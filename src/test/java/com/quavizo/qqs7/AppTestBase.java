/*
 * Base for the app tests: each runs under RobolectricTestRunner on a 360x640 dp xhdpi screen. One
 * BackendServer is started per JVM, and plain http traffic is routed to it through the JVM proxy
 * properties. launch builds and sets up an activity, and follow turns an activity's recorded start
 * intent into the next activity. waitFor drives the main looper until a condition holds, and texts
 * flattens the visible text of a view tree for assertions.
 */
package com.quavizo.qqs7;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job tests run the app under Robolectric against the backend stand-in, which every http:// host
 * the app names is pointed at through the JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    /**
     * Static, so every test class in the same JVM shares the server started by whichever class
     * runs first.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        if (server == null) {
            // Integer.getInteger gives 0 when "server.port" is unset; the actual port is read back
            // from server.port() below rather than assumed.
            server = BackendServer.start(Integer.getInteger("server.port", 0));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Runs the main looper, advancing its clock, until done holds; fails after 15 s of real time. */
    protected static void waitFor(String what, BooleanSupplier done) {
        // The deadline is wall-clock time, while the looper clock moves 50 ms per pass; each pass
        // sleeps at least 20 ms, so 15 s allows at most about 750 passes, roughly 37 s of looper
        // time.
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (true) {
            // Runs the tasks already due before testing done, so a condition met by pending work
            // returns without advancing the clock.
            looper.idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // Advances the looper clock so delayed posts (timers, countdowns) come due.
            looper.idleFor(Duration.ofMillis(50));
            try {
                // The real sleep gives background threads, such as network replies, time to post
                // their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure, not a hang.
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views are laid out. The given intent is the one the activity reads.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    /** Creates the activity that from started last, as Android would. */
    protected static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a later call sees a different
        // start or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        try {
            // Launches the class named in the intent's component with that same intent, so extras
            // such as "game" reach the new activity.
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a user sees under root, in layout order. */
    protected static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped with all its children, so hidden or gone parts
        // never add text.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty texts are left out, and each text is followed by " | ", so two labels "a" and
            // "b" give "a | b | ".
            if (t.length() > 0) sb.append(t).append(" | ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first in child order, which is the order the assertions' startsWith and regex
            // checks depend on.
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
