// Stand-in for Media3's background-thread state handler (outside code, not served here); written from this project's callers.
package a0;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A state kept on two threads: e on the thread of handler c, f on the background side where
 * updates are applied. a counts the updates still on their way back.
 */
public final class c_2 {
    public int a;
    /** The handler (a K_2) updates are posted to and whose looper owns e. */
    public Object c;
    public Object e;
    public Object f;
    /** The states the listener was told of, in order. */
    public final List<Object> changes = new ArrayList<>();

    public c_2(K_2 handler, Object initialState) {
        this.c = handler;
        this.e = initialState;
        this.f = initialState;
    }

    /** Posts a background update on handler c. */
    public void f(Runnable update) {
        ((K_2) c).c(update);
    }

    /** Sets the foreground state to value. */
    public void k(int value) {
        show(Integer.valueOf(value));
    }

    /** Keeps a new foreground state, telling the listener when it changed. */
    void show(Object value) {
        Object old = e;
        e = value;
        if (!Objects.equals(old, value)) {
            changes.add(value);
        }
    }
}
