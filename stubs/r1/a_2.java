// Stand-in for an R8-merged library holder of unclear origin (outside code, not served here); written from this project's callers.
package r1;

import java.util.ArrayList;
import java.util.List;

/** b receives (int, Object) calls. */
public class a_2 {
    public final T_b b = new T_b();

    /** Keeps each (value, obj) call. */
    public static class T_b {
        public final List<Object[]> calls = new ArrayList<>();

        public synchronized void i(int value, Object obj) {
            calls.add(new Object[] {value, obj});
        }
    }
}
