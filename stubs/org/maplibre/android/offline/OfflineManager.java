// Stand-in for MapLibre's offline manager (outside code, not served here); written from this project's callers.
package org.maplibre.android.offline;

public class OfflineManager {
    /** The Kotlin companion object. */
    public static final G2.g_2 d = new G2.g_2();

    public final FileSource a;

    public OfflineManager(FileSource fileSource) {
        this.a = fileSource;
    }

    /** Told when a file source operation succeeded; keeps the count. */
    public static class FileSourceCallback {
        public int successes;

        public void onSuccess() {
            successes++;
        }
    }
}
