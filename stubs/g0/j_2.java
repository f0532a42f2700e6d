// Stand-in for Media3's media metrics listener (outside code, not served here); written from this project's callers.
package g0;

import android.content.Context;
import android.media.metrics.PlaybackSession;

public final class j_2 {
    public final Context context;
    /** The playback session the metrics go to. */
    public final PlaybackSession d;

    public j_2(Context context, PlaybackSession d) {
        this.context = context;
        this.d = d;
    }
}
