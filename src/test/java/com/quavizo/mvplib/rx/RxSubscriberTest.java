/*
 * Checks how RxManager.doSubscribe drives an RxSubscriber's hooks under Robolectric. The show hook
 * must come first, then onNext or onError, then cancel. Each hook is recorded together with
 * whether it ran on the main looper's thread. The first test also checks that the request itself
 * runs off the main thread.
 */
package com.quavizo.mvplib.rx;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RxSubscriberTest {

    /** Each hook records its name, or "off-main:" + name when it ran on another thread. */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Written on the request's thread and read on the test thread, hence volatile.
     */
    private volatile Thread requestThread;

    private RxSubscriber<String> recorder() {
        return new RxSubscriber<String>(false) {
            @Override
            protected void _showProgressDlg() {
                record("show");
            }

            @Override
            protected void _cancelProgressDlg() {
                record("cancel");
            }

            @Override
            protected void _onNext(String s) {
                record("next " + s);
            }

            @Override
            protected void _onError() {
                record("error");
            }
        };
    }

    private void record(String event) {
        // Under Robolectric the main looper's thread is the test thread, so hooks called directly
        // from the test count as main.
        boolean main = Thread.currentThread() == Looper.getMainLooper().getThread();
        events.add(main ? event : "off-main:" + event);
    }

    private void awaitEvents(int count) throws InterruptedException {
        // Up to 200 rounds of 10 ms, about two seconds. Each round runs the queued main-looper
        // tasks, where main-thread callbacks are delivered, then sleeps to let background work
        // progress.
        for (int i = 0; i < 200 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void replyReachesOnNextOnMainThread() throws Exception {
        Observable<String> request = Observable.fromCallable(() -> {
            requestThread = Thread.currentThread();
            return "pong";
        });

        RxManager.getInstance().doSubscribe(request, recorder());
        awaitEvents(3);

        // The order matters: show before the reply and cancel after it, and no entry may carry the
        // off-main prefix.
        assertEquals(Arrays.asList("show", "next pong", "cancel"), events);
        assertFalse("the request must not run on the main thread",
                requestThread == Looper.getMainLooper().getThread());
    }

    @Test
    public void failureReachesOnErrorOnMainThreadWhenSubscribedFromAnotherThread() throws Exception {
        Observable<String> request = Observable.fromCallable(() -> {
            throw new IOException("down");
        });

        // Subscribing from a separate thread checks that results still reach the main thread and
        // not the caller's thread. join waits only for the subscribe call itself, so awaitEvents
        // still has to wait for the results.
        Thread caller = new Thread(() -> RxManager.getInstance().doSubscribe(request, recorder()));
        caller.start();
        caller.join();
        awaitEvents(3);

        assertEquals(Arrays.asList("show", "error", "cancel"), events);
    }

}
