// Stand-in for Media3's API 31 helper (outside code, not served here); written from this project's callers.
package g0;

import android.media.metrics.LogSessionId;

public final class i_2 {
    private i_2() {
    }

    /** Whether id is the "no session" id. */
    public static boolean t(LogSessionId id) {
        return id.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }
}
