/*
 * Tests for three task runnables, each of which routes one call to the target it was built with.
 * Each test builds its targets directly and calls run() on the test thread, then reads the fields
 * the targets recorded. Some effects are posted to a looper instead of applied at once. For those,
 * the test idles the main looper's shadow before checking them. It also points a handler at
 * another thread's looper to reach the failing branch.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArraySet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaLibraryTasksTest {

    @Test
    public void metricsSessionIsRegisteredOnce() {
        Context context = RuntimeEnvironment.getApplication();
        f0.A_2 player = new f0.A_2();
        g0.k_2 playerId = new g0.k_2();
        new SoundPlayTask(context, true, player, playerId).run();
        // After the first run the session id's string id must be "1". The first listener in the
        // list must hold that same id, so the id is both stored on playerId and handed to the
        // listener.
        assertEquals("1", ((LogSessionId) playerId.b.n).getStringId());
        g0.j_2 listener = (g0.j_2) player.t.f.listeners.get(0);
        assertEquals(listener.d.getSessionId(), playerId.b.n);
        // A second registration finds a session id already set.
        assertThrows(IllegalStateException.class, () -> new SoundPlayTask(context, false, player, playerId).run());
        // The listener count stays at one. The second run throws, and it leaves no extra listener
        // behind.
        assertEquals(1, player.t.f.listeners.size());
    }

    @Test
    public void dispatchTaskKinds() throws Exception {
        g0.e analytics = new g0.e();
        // The two-argument form with kind 0 is expected to record one event whose code is 1033.
        // That event's payload must have kind 28.
        new DispatchTask(new f0.H_2(analytics, 2), 0, false).run();
        assertEquals(1033, analytics.events.get(0)[1]);
        assertEquals(28, ((Z.c_2) analytics.events.get(0)[2]).kind);

        f0.A_2 player = new f0.A_2();
        player.D = new a0.c_2(new a0.K_2(new Handler(Looper.getMainLooper())), 0);
        B0.S_2 dispatcher = new B0.S_2(new f0.w_2(player));
        new DispatchTask(5, 2, dispatcher).run();
        // The effect comes in two parts. During run(), e takes 5 and a becomes 1. Only after the
        // main looper drains does f take 5 and a return to 0, so part of the update is posted, not
        // applied at once.
        assertEquals(5, player.D.e);
        assertEquals(1, player.D.a);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, player.D.f);
        assertEquals(0, player.D.a);
        HandlerThread other = new HandlerThread("other");
        other.start();
        // Once the handler runs on another thread's looper, the same dispatch is expected to throw
        // IllegalStateException.
        player.D.c = new a0.K_2(new Handler(other.getLooper()));
        assertThrows(IllegalStateException.class, () -> new DispatchTask(6, 2, dispatcher).run());
        // The extra thread is quit so it does not outlive the test.
        other.quit();

        D0.l_2 messenger = new D0.l_2();
        io.flutter.plugin.platform.d_2 systemUi = new io.flutter.plugin.platform.d_2();
        systemUi.b.p = new l4.c_2(new m4.p_2(messenger, "flutter/platform"));
        // Kinds 2 and 4 on the same target each send one "SystemChrome.systemUIChange" call over
        // "flutter/platform". The loop below expects the argument [true] for the first call and
        // [false] for the second.
        new DispatchTask(2, 3, systemUi).run();
        new DispatchTask(4, 3, systemUi).run();
        assertEquals(2, messenger.sentToDart.size());
        for (int i = 0; i < 2; i++) {
            m4.m_2 call = (m4.m_2) messenger.sentToDart.get(i)[1];
            assertEquals("SystemChrome.systemUIChange", call.a);
            assertEquals(Collections.singletonList(i == 0), call.arguments);
        }
    }

    @Test
    public void listenerFlushSkipsReleasedHolders() {
        a0.q_2 event = new a0.q_2();
        a0.s_2 live = new a0.s_2("live");
        a0.s_2 released = new a0.s_2("released");
        released.d = true;
        CopyOnWriteArraySet<a0.s_2> holders = new CopyOnWriteArraySet<>(Arrays.asList(live, released));
        // Opcode -1 sets c on the live holder and adds no flag. Opcode 3 then adds flag 3. The
        // holder whose d is true is skipped both times, so the event is delivered twice and both
        // deliveries name "live".
        new MediaTask(holders, -1, event, 2).run();
        assertTrue(live.c);
        assertTrue(live.b.flags.isEmpty());
        new MediaTask(holders, 3, event, 2).run();
        assertEquals(Collections.singleton(3), live.b.flags);
        assertFalse(released.c);
        assertEquals(2, event.delivered.size());
        for (Object[] delivery : event.delivered) {
            assertEquals("live", delivery[0]);
        }
    }
}
