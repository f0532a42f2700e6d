/*
 * Covers the three MediaTask forms: a BackgroundWorker that was started with a Dart callback, one
 * started without task input, and a plain target. The worker must be started through TaskRunner
 * opcode 27 before the task runs. Before that start, callback handle 7 has to be stored in the
 * plugin's shared preferences and registered with FlutterCallbackInformation. Otherwise the start
 * finds no dispatcher.
 */
package app.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import app.dispatch.TaskRunner;
import dev.fluttercommunity.workmanager.BackgroundWorker;
import io.flutter.view.FlutterCallbackInformation;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaTaskWorkerTest {
    /** Kind 1 hands the task to Dart (or completes the worker), default delegates. */
    @Test
    public void handsTaskToDartOrCompletes() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("flutter_workmanager_plugin", 0).edit()
                .putLong("dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY", 7L).commit();
        FlutterCallbackInformation.register(7L, new FlutterCallbackInformation("callbackDispatcher"));
        BackgroundWorker worker = new BackgroundWorker(app, Map.of("dev.fluttercommunity.workmanager.DART_TASK", "sync"));
        // Opcode 27 starts the worker. That start also schedules its timeout, which the next task
        // has to cancel.
        new TaskRunner(27, worker, new g4.e()).run();

        new MediaTask(worker, "payload", 5).run();
        // Idling 31 seconds carries the looper past the worker's timeout. Because l is still unset
        // afterwards, the timeout must have been cancelled when the task was handed over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse("timeout cancelled", worker.l.set);
        Object[] sent = worker.h.c.q.sentToDart.get(0);
        assertEquals(Z3.v_2.CHANNEL, sent[0]);
        // The call to Dart carries the payload and the task id, in that order.
        assertEquals(List.of("payload", 5), ((m4.m_2) sent[1]).arguments);
        assertSame(worker, worker.f.callbacks.get(0).worker);
        assertEquals(5, worker.f.callbacks.get(0).taskId);

        BackgroundWorker noApi = new BackgroundWorker(app, Map.of());
        new MediaTask(noApi, "payload", 6).run();
        // This worker has no task input, so it completes at once with a V1.s_2 value and nothing
        // is sent to Dart.
        assertTrue(noApi.l.value instanceof V1.s_2);

        r1.a_2 target = new r1.a_2();
        // The four-argument form forwards (4, "x") as a single recorded call to the target.
        new MediaTask(target, 4, "x", 9).run();
        assertArrayEquals(new Object[] {4, "x"}, target.b.calls.get(0));
    }
}
