// Stand-in for MapLibre's offline region (outside code, not served here); written from this project's callers.
package org.maplibre.android.offline;

public class OfflineRegion {
    public final FileSource b;
    /** Set once the region's native peer is released. */
    public boolean finalized;

    public OfflineRegion(FileSource fileSource) {
        this.b = fileSource;
    }

    /** Releases the region's native peer; the library calls it once the region is deleted. */
    @Override
    public void finalize() throws Throwable {
        finalized = true;
    }

    /** Told when the region was deleted; keeps the count. */
    public static class OfflineRegionDeleteCallback {
        public int deletes;

        public void onDelete() {
            deletes++;
        }
    }
}
