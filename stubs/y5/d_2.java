// Stand-in for MapLibre's attribution measure (outside code, not served here); written from this project's callers.
package y5;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.TextView;

/** What the attribution placement is measured from: logos, snapshot, text views and margin. */
public class d_2 {
    /** Logo, small logo, snapshot. */
    public Bitmap a;
    public Bitmap b;
    public Bitmap c;
    /** Full and short attribution text views. */
    public TextView d;
    public TextView e;
    public float f;
    /** Whether the short text view is the one placed. */
    public boolean g;

    /** The top left of view placed at the bottom right of snapshot, margin from its right and bottom edges. */
    public static PointF a(Bitmap snapshot, TextView view, float margin) {
        return new PointF(snapshot.getWidth() - view.getMeasuredWidth() - margin,
                snapshot.getHeight() - margin - view.getMeasuredHeight());
    }
}
