// Stand-in for Media3's effects (outside code, not served here); written from this project's callers.
package o1;

import java.util.Collections;
import java.util.List;

public final class F_2 {
    public static final F_2 c = new F_2(Collections.emptyList(), Collections.emptyList());

    public final List audioProcessors;
    public final List videoEffects;

    public F_2(List audioProcessors, List videoEffects) {
        this.audioProcessors = audioProcessors;
        this.videoEffects = videoEffects;
    }
}
