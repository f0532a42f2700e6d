// Stand-in for Media3's default encoder factory and its builder (outside code, not served here); written from this project's callers.
package o1;

import android.content.Context;

public final class t_2 {
    public final Context context;
    public t0_2 o;
    public e p;
    public boolean q;

    public t_2(Context context) {
        this.context = context;
    }

    /** Builds a factory from a builder's settings. */
    public t_2(t_2 builder) {
        this.context = builder.context;
        this.o = builder.o;
        this.p = builder.p;
        this.q = builder.q;
    }
}
