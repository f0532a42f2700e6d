// Stand-in for Media3's default analytics collector (outside code, not served here); written from this project's callers.
package g0;

import java.util.ArrayList;
import java.util.List;

/** Makes event times and sends events to its listeners (f), keeping each one it sends. */
public final class e {
    /** The media period queue tracker. */
    public final T_d d = new T_d();
    /** The listeners. */
    public final a0.q_2 f = new a0.q_2();
    /** Each event sent: {eventTime, flag, event}, in order. */
    public final List<Object[]> events = new ArrayList<>();

    /** An event time for mediaPeriodId. */
    public a_2 I(v0.B_2 mediaPeriodId) {
        return new a_2(mediaPeriodId);
    }

    /** An event time for the period being read (none is tracked here). */
    public a_2 K() {
        return new a_2(null);
    }

    /** sendEvent. */
    public void L(a_2 eventTime, int eventFlag, Object event) {
        events.add(new Object[] {eventTime, eventFlag, event});
        f.e(eventFlag, event);
    }

    /** Media period queue tracker; e_2 is the playing period. */
    public static final class T_d {
        public Object e_2;
    }
}
