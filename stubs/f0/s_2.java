// Stand-in for a Media3 state-update lambda merged by R8 (outside code, not served here); written from this project's callers.
package f0;

/** Kind 2: the new state is the Integer value, whatever the old one. */
public final class s_2 {
    public final int value;
    public final int kind;

    public s_2(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    public Object apply(Object state) {
        return Integer.valueOf(value);
    }
}
