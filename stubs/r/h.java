// Stand-in for concurrent-futures' completer (outside code, not served here); written from this project's callers.
package r;

/** Keeps the value it is set to; only the first set counts. */
public class h {
    public boolean set;
    public Object value;

    /** set(value): false when already set. */
    public synchronized boolean a(Object value) {
        if (set) {
            return false;
        }
        set = true;
        this.value = value;
        return true;
    }
}
