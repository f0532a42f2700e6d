// Stand-in for static state of Media3's audio manager compat (outside code, not served here); written from this project's callers.
package Y;

import android.media.AudioManager;

public final class g_2 {
    /** The audio manager once it is known (AudioManagerCompat). */
    public static AudioManager m;

    private g_2() {
    }
}
