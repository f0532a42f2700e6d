// Stand-in for static helpers merged by R8 from the Kotlin standard library and the workmanager plugin (outside code, not served here); written from this project's callers.
package a;

import android.util.Log;

import java.util.Map;

public final class a_2 {
    private a_2() {
    }

    /** createFailure: wraps the exception in a failed result. */
    public static Object m(Throwable exception) {
        return new B4.h(exception);
    }

    /** Logs the work's input data (a debug helper of the workmanager plugin). */
    public static void t(Map map) {
        Log.d("BackgroundWorker", "input data: " + map);
    }

    /** appendElement (joinToString's body): appends the element, through transform when one is given. */
    public static void b(StringBuilder sb, String element, Object transform) {
        if (transform != null) {
            sb.append((CharSequence) ((O4.l_2) transform).b(element));
        } else {
            sb.append(element);
        }
    }
}
