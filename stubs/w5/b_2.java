// Stand-in for the Kotlin standard library's closeFinally (outside code, not served here); written from this project's callers.
package w5;

import java.io.Closeable;
import java.io.IOException;

public final class b_2 {
    private b_2() {
    }

    /** closeFinally: closes; with a cause, an error from close is added to it as suppressed. */
    public static void k(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
