// Stand-in for MapLibre's offline region error (outside code, not served here); written from this project's callers.
package org.maplibre.android.offline;

/** An offline download error, handed to the region's observer. */
public class OfflineRegionError {
}
