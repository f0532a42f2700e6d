/*
 * Checks TaskRunner opcodes 0 to 5, which deliver video size, format and counters. A spy listener
 * shows the player state already holds each value by the time listeners are told. A second test
 * checks opcode 30: its state update is applied at once in part and posted in part, and the posted
 * part is skipped once the looper's thread has ended.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerEventsTest {

    @Test
    public void videoEventsStoreStateBeforeListenersHearOfIt() {
        X.r0_2 size = new X.r0_2();
        B0.g_2 component = new B0.g_2();
        // Opcode 0 stores the size under component.h, and opcode 1 stores it on the listener
        // itself.
        new TaskRunner(0, new A3.b_2(component), size).run();
        assertSame(size, component.h.videoSize);
        B0.U_2 sizeListener = new B0.U_2();
        new TaskRunner(1, sizeListener, size).run();
        assertSame(size, sizeListener.videoSize);

        f0.A_2 player = new f0.A_2();
        B0.S_2 dispatcher = new B0.S_2(new f0.w_2(player));
        X.r_2 format = new X.r_2();
        List<String> seen = new ArrayList<>();
        // For each event the spy records its flag, plus whether g0_3 and S already hold the size
        // and the format, so it can check storage happens before notification.
        a0.q_2.Listener spy = (flag, event) ->
                seen.add(flag + " " + (player.g0_3 == size) + " " + (player.S == format));
        player.n.a(spy);
        player.t.f.a(spy);
        player.t.d.e_2 = new v0.B_2();
        f0.c_2 counters = new f0.c_2();

        new TaskRunner(2, dispatcher, new f0.b_2()).run();
        new TaskRunner(3, dispatcher, size).run();
        // The constructor without an opcode is the form used for the format event.
        new TaskRunner(dispatcher, format, new f0.d_2()).run();
        new TaskRunner(5, dispatcher, counters).run();

        // Event 1015 comes before any state is stored. Event 25 sees the size. Events 1017 and
        // 1020 see both values. After the final event S is null again.
        assertEquals(Arrays.asList("1015 false false", "25 true false", "1017 true true", "1020 true true"), seen);
        assertNull(player.S);
        // The third recorded event carries the counters and the current mediaPeriodId.
        F3.w_2 disabled = (F3.w_2) player.t.events.get(2)[2];
        assertSame(counters, disabled.counters);
        assertSame(player.t.d.e_2, disabled.eventTime.mediaPeriodId);
    }

    @Test
    public void stateUpdateIsPostedOnlyWhileTheLooperThreadLives() throws Exception {
        a0.c_2 state = new a0.c_2(new a0.K_2(new Handler(Looper.getMainLooper())), 0);
        state.a = 1;
        // Opcode 30 sets f to 7 during run(). e only takes 7 once the main looper idles.
        new TaskRunner(30, state, new f0.s_2(7, 2)).run();
        assertEquals(7, state.f);
        assertEquals(0, state.e);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, state.e);

        HandlerThread thread = new HandlerThread("state");
        thread.start();
        a0.K_2 ended = new a0.K_2(new Handler(thread.getLooper()));
        // The thread is quit and joined, so its looper is dead before the task runs. f still
        // changes, but nothing is posted.
        thread.quit();
        thread.join();
        state.c = ended;
        new TaskRunner(30, state, new f0.s_2(9, 2)).run();
        assertEquals(9, state.f);
        assertTrue(ended.posted.isEmpty());
    }
}
