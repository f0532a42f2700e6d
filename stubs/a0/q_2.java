// Stand-in for Media3's listener set (outside code, not served here); written from this project's callers.
package a0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners and the event being sent to them. */
public final class q_2 {
    /** A listener told of each event delivered to it. */
    public interface Listener {
        void onEvent(int flag, Object event);
    }

    public final List<Object> listeners = new CopyOnWriteArrayList<>();
    /** The current event and its flag. */
    public int flag = -1;
    public Object event;
    /** Each delivery: {listener, flag, event}. */
    public final List<Object[]> delivered = new ArrayList<>();

    /** add. */
    public void a(Object listener) {
        listeners.add(listener);
    }

    /** sendEvent: makes event current and delivers it to each listener. */
    public void e(int flag, Object event) {
        this.flag = flag;
        this.event = event;
        for (Object listener : listeners) {
            b(listener);
        }
    }

    /** Delivers the current event to listener. */
    public void b(Object listener) {
        delivered.add(new Object[] {listener, flag, event});
        if (listener instanceof Listener) {
            ((Listener) listener).onEvent(flag, event);
        }
    }
}
