// Stand-in for Media3's media item local configuration (outside code, not served here); written from this project's callers.
package X;

import android.net.Uri;

public final class C_2 {
    public final Uri uri;
    /** Image duration in ms; unset for a video. */
    public final long e = -9223372036854775807L;

    C_2(Uri uri) {
        this.uri = uri;
    }
}
