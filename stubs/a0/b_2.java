// Stand-in for a Media3 state-handler lambda merged by R8 (outside code, not served here); written from this project's callers.
package a0;

/** Kind 1: an update coming back from the background; the last one pending sets the foreground state. */
public final class b_2 implements Runnable {
    public final c_2 state;
    public final Object value;
    public final int kind;

    public b_2(c_2 state, Object value, int kind) {
        this.state = state;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        state.a--;
        if (state.a == 0) {
            state.show(value);
        }
    }
}
