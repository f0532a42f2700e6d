// Stand-in for Media3's effects (outside code, not served here); written from this project's callers.
package o1;

import java.util.Collections;
import java.util.List;

public final class F_2 {
    public static final F_2 c = new F_2(C4.u_2.m, Collections.emptyList());

    public final C4.u_2 audioProcessors;
    public final List videoEffects;

    public F_2(C4.u_2 audioProcessors, List videoEffects) {
        this.audioProcessors = audioProcessors;
        this.videoEffects = videoEffects;
    }
}
