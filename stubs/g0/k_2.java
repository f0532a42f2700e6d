// Stand-in for Media3's player id (outside code, not served here); written from this project's callers.
package g0;

import android.media.metrics.LogSessionId;

/** b holds the log session id, none at first. */
public final class k_2 {
    public final e3.U_2 b = new e3.U_2(LogSessionId.LOG_SESSION_ID_NONE);
}
