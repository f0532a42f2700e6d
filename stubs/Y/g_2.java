// Stand-in for static state and helpers merged by R8 from Media3's audio manager compat and the Kotlin standard library (outside code, not served here); written from this project's callers.
package Y;

import android.media.AudioManager;

import java.util.Collections;
import java.util.LinkedHashSet;

public final class g_2 {
    /** The audio manager once it is known (AudioManagerCompat). */
    public static AudioManager m;

    private g_2() {
    }

    /** build(SetBuilder): a read-only set of the builder's elements, in insertion order. */
    public static Object a(D4.j_2 builder) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(builder.elements));
    }
}
