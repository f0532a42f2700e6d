// Stand-in for MapLibre's file source (outside code, not served here); written from this project's callers.
package org.maplibre.android.offline;

/** The offline database's file source, shared by the offline manager and its regions. */
public class FileSource {
    /** Activations not yet ended; the library activates it before each offline operation. */
    public int activeCount;

    /** Ends one activation. */
    public void deactivate() {
        activeCount--;
    }
}
