// Stand-in for Media3's Log (outside code, not served here); written from this project's callers.
package a0;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    /** Log.w. */
    public static void N(String tag, String message) {
        Log.w(tag, message);
    }
}
