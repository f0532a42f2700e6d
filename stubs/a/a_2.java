// Stand-in for a static helper of the workmanager plugin (outside code, not served here); written from this project's callers.
package a;

import android.util.Log;

import java.util.Map;

public final class a_2 {
    private a_2() {
    }

    /** Logs the work's input data (a debug helper of the workmanager plugin). */
    public static void t(Map map) {
        Log.d("BackgroundWorker", "input data: " + map);
    }
}
