// Stand-in for the Flutter embedding's Dart executor (outside code, not served here); written from this project's callers.
package d4;

import java.util.ArrayList;
import java.util.List;

/** Holds the engine's messenger; the Dart side (the host here) runs the callbacks it is handed. */
public final class b_2 {
    public final D0.l_2 q = new D0.l_2();
    public final List<F2.d_2> executed = new ArrayList<>();

    /** Executes a Dart callback: kept for the Dart side. */
    public void a(F2.d_2 callback) {
        executed.add(callback);
    }
}
