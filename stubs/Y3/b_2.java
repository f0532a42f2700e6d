// Stand-in for the workmanager plugin's observer adapter (outside code, not served here); written from this project's callers.
package Y3;

/** Hands each value it observes to its callback. */
public class b_2 {
    public final T4.i_2 callback;

    public b_2(T4.i_2 callback) {
        this.callback = callback;
    }

    public void onChanged(Object value) {
        callback.invoke(value);
    }
}
