// Stand-in for MapLibre's attribution layout (outside code, not served here); written from this project's callers.
package y5;

import android.graphics.Bitmap;
import android.graphics.PointF;

/** A placement: the logo to draw (or null), the text position (or null), and whether the short text is used. */
public class b_2 {
    public final Bitmap a;
    public final PointF b;
    public final boolean c;

    public b_2(Bitmap logo, PointF anchor, boolean shortText) {
        this.a = logo;
        this.b = anchor;
        this.c = shortText;
    }
}
