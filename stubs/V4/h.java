// Stand-in for kotlinx.coroutines' cancellable continuation (outside code, not served here); written from this project's callers.
package V4;

/** Keeps the dispatcher it is resumed in; a second resume throws. */
public class h {
    public W4.e resumedWith;

    /** resumeUndispatched(dispatcher, Unit). */
    public synchronized void C(W4.e dispatcher) {
        if (resumedWith != null) {
            throw new IllegalStateException("Already resumed");
        }
        resumedWith = dispatcher;
    }
}
