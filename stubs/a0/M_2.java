// Stand-in for Media3's Util (outside code, not served here); written from this project's callers.
package a0;

import android.os.Build;

public final class M_2 {
    /** The device name (Util.DEVICE). */
    public static final String a_3 = Build.DEVICE;

    private M_2() {
    }

    /** msToUs; the unset and end-of-source markers pass through. */
    public static long P(long timeMs) {
        if (timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE) {
            return timeMs;
        }
        return timeMs * 1000;
    }
}
