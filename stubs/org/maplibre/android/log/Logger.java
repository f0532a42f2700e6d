// Stand-in for MapLibre's logger (outside code, not served here); written from this project's callers.
package org.maplibre.android.log;

import android.util.Log;

public final class Logger {
    /** Logs an error to the Android log. */
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
