// Stand-in for MapLibre's map snapshot (outside code, not served here); written from this project's callers.
package org.maplibre.android.snapshotter;

import android.graphics.Bitmap;

/** A rendered map image with the attributions of its sources and whether to draw logo and attribution. */
public class MapSnapshot {
    public final Bitmap bitmap;
    public final String[] attributions;
    public final boolean showLogo;
    public final boolean showAttribution;

    public MapSnapshot(Bitmap bitmap, String[] attributions, boolean showLogo, boolean showAttribution) {
        this.bitmap = bitmap;
        this.attributions = attributions;
        this.showLogo = showLogo;
        this.showAttribution = showAttribution;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isShowLogo() {
        return showLogo;
    }

    public boolean isShowAttribution() {
        return showAttribution;
    }

    public String[] getAttributions() {
        return attributions;
    }
}
