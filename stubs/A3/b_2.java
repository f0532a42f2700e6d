// Stand-in for a one-field holder merged by R8 (outside code, not served here); written from this project's callers.
package A3;

public final class b_2 {
    /** The video component (a B0.g_2). */
    public Object o;

    public b_2(Object o) {
        this.o = o;
    }
}
