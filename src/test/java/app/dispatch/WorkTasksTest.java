/*
 * Covers TaskRunner opcodes for task completion, ordered runnables, WorkManager callbacks,
 * continuation resume, audio setup and starting the background Dart worker. Worker starts read the
 * callback handle from the plugin's shared preferences, so the order of writes within a test
 * matters. A worker without a handle or a task completes at once. A worker with both executes its
 * Dart callback and arms a 30-second timeout on the main looper.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.work.impl.WorkDatabase_Impl;
import dev.fluttercommunity.workmanager.BackgroundWorker;
import io.flutter.view.FlutterCallbackInformation;
import java.io.IOException;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkTasksTest {
    static final String TASK = "dev.fluttercommunity.workmanager.DART_TASK";
    final Context app = RuntimeEnvironment.getApplication();

    /** A task's result or Exception to its completion; two runnables in order. */
    @Test
    public void taskCompletionAndPair() {
        c3.i_2 done = new c3.i_2();
        // Opcode 6 runs the callable. It completes with the value it returns, or with the exact
        // exception it throws, in which case result stays null.
        new TaskRunner(6, new F3.A_2(() -> "ok"), done).run();
        assertEquals("ok", done.result);
        IOException boom = new IOException();
        c3.i_2 failed = new c3.i_2();
        new TaskRunner(6, new F3.A_2(() -> { throw boom; }), failed).run();
        assertSame(boom, failed.error);
        assertNull(failed.result);
        List<String> order = new ArrayList<>();
        // Opcode 7 runs the first runnable, then the second, and skips whichever one is null.
        new TaskRunner(7, (Runnable) () -> order.add("a"), (Runnable) () -> order.add("b")).run();
        new TaskRunner(7, null, (Runnable) () -> order.add("c")).run();
        new TaskRunner(7, (Runnable) () -> order.add("d"), null).run();
        assertEquals(List.of("a", "b", "c", "d"), order);
    }

    /** Executed listeners, stop work, unique-work live data. */
    @Test
    public void workManagerCallbacks() {
        W1.e processor = new W1.e();
        W1.b_2 one = new W1.b_2(), two = new W1.b_2();
        processor.j.add(one);
        processor.j.add(two);
        d2.j_2 id = new d2.j_2();
        // Opcode 23 tells each listener in j once, with (id, false).
        new TaskRunner(23, processor, id).run();
        for (W1.b_2 listener : List.of(one, two)) {
            assertEquals(1, listener.executed.size());
            assertArrayEquals(new Object[] {id, false}, listener.executed.get(0));
        }
        X1.d_2 limiter = new X1.d_2();
        W1.j_2 token = new W1.j_2();
        // Opcode 25 records the token together with the value 3.
        new TaskRunner(25, limiter, token).run();
        assertArrayEquals(new Object[] {token, 3}, limiter.b.stopped.get(0));

        // Observing the mediator starts its one source: the query for the name runs once and
        // its rows go to the task executor.
        List<Object> asked = new ArrayList<>();
        WorkDatabase_Impl db = new WorkDatabase_Impl();
        // This map override records every name looked up, so the test can check the query runs
        // exactly once.
        db.workSpecDao.byName = new HashMap<String, List<Object>>() {
            @Override
            public List<Object> get(Object key) {
                asked.add(key);
                return super.get(key);
            }
        };
        new TaskRunner(28, new W1.v_2(db, new F3.H_2(new Handler(Looper.getMainLooper()), null)), "sync").run();
        assertEquals(List.of("sync"), asked);
        // The main looper still has work queued, which shows the rows were posted to the
        // executor's handler.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Continuation resumed, audio manager stored, background Dart worker start. */
    @Test
    public void resumeAudioAndDartWorker() {
        V4.h continuation = new V4.h();
        W4.e dispatcher = new W4.e();
        new TaskRunner(24, continuation, dispatcher).run();
        assertSame(dispatcher, continuation.resumedWith);
        // The static is cleared first so that the next check proves this run stored the value.
        Y.g_2.m = null;
        a0.g_2 pending = new a0.g_2();
        // Opcode 26 stores the "audio" system service in Y.g_2.m and opens the pending object.
        new TaskRunner(26, app, pending).run();
        assertSame(app.getSystemService("audio"), Y.g_2.m);
        assertTrue(pending.isOpen);

        // This first worker starts before any handle is stored, and the second has no task input.
        // Neither executes a callback, and both complete at once with a V1.s_2 value.
        BackgroundWorker noHandle = start(Map.of(TASK, "sync"));
        app.getSharedPreferences("flutter_workmanager_plugin", 0).edit()
                .putLong("dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY", 42L).commit();
        FlutterCallbackInformation info = new FlutterCallbackInformation("callbackDispatcher");
        FlutterCallbackInformation.register(42L, info);
        BackgroundWorker noTask = start(Map.of("other", "x"));
        for (BackgroundWorker w : List.of(noHandle, noTask)) {
            assertTrue(w.l.value instanceof V1.s_2);
            assertTrue(w.h.c.executed.isEmpty());
            assertNull(w.f);
        }

        BackgroundWorker w = start(Map.of(TASK, "sync"));
        // The executed callback carries the registered info and the "flutter_assets" bundle path.
        F2.d_2 callback = w.h.c.executed.get(0);
        assertSame(info, callback.callback);
        assertEquals("flutter_assets", callback.bundlePath);
        assertSame(w.h.c.q, w.f.messenger);
        assertSame(w, w.k.q);
        assertTrue(((AtomicBoolean) w.i.p).get());
        // After 29999 ms the timeout has not fired, and 1 ms later it has, which puts the limit at
        // 30000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29999));
        assertFalse(w.l.set);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(w.l.value instanceof V1.s_2);
    }

    /**
     * Starts a worker with the given input through opcode 27.
     */
    BackgroundWorker start(Map<String, Object> input) {
        BackgroundWorker worker = new BackgroundWorker(app, input);
        new TaskRunner(27, worker, new g4.e()).run();
        return worker;
    }
}
