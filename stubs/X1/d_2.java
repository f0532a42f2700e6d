// Stand-in for WorkManager's time limiter (outside code, not served here); written from this project's callers.
package X1;

import java.util.ArrayList;
import java.util.List;

/** b is the work launcher that stops timed-out work. */
public class d_2 {
    public final T_b b = new T_b();

    /** The work launcher: keeps each stop it is asked for. */
    public static class T_b {
        public final List<Object[]> stopped = new ArrayList<>();

        /** stopWork(token, reason). */
        public synchronized void Q(W1.j_2 token, int reason) {
            stopped.add(new Object[] {token, reason});
        }
    }
}
