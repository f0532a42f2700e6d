// Stand-in for Media3's listener-set holder (outside code, not served here); written from this project's callers.
package a0;

import java.util.LinkedHashSet;
import java.util.Set;

/** One listener in a set: b collects the flags of events sent to it, c marks an iteration to finish, d released. */
public final class s_2 {
    public Object a;
    public final T_b b = new T_b();
    public boolean c;
    public boolean d;

    public s_2(Object listener) {
        this.a = listener;
    }

    /** Flag set builder. */
    public static final class T_b {
        public final Set<Integer> flags = new LinkedHashSet<>();

        public void a(int flag) {
            flags.add(flag);
        }
    }
}
