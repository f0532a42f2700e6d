// Stand-in for MapLibre's offline region status (outside code, not served here); written from this project's callers.
package org.maplibre.android.offline;

/** An offline download status, handed to the region's observer. */
public class OfflineRegionStatus {
}
