// Stand-in for Lifecycle's mediator source (outside code, not served here); written from this project's callers.
package androidx.lifecycle;

/** A mediator's source: a is the live data it observes, b the observer its values go to. */
public class y {
    public final u1.v_2 a;
    public final e2.g_2 b;

    public y(u1.v_2 liveData, e2.g_2 observer) {
        this.a = liveData;
        this.b = observer;
    }

    /** Starts observing the source. */
    public void plug() {
        a.c(this);
    }

    public void onChanged(Object value) {
        b.onChanged(value);
    }
}
