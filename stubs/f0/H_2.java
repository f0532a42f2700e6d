// Stand-in for Media3's ExoPlayer internal player (outside code, not served here); written from this project's callers.
package f0;

/** I is the analytics collector, m the renderer holders. */
public final class H_2 {
    public final g0.e I;
    public final T_m[] m;

    /** One renderer holder per track type given. */
    public H_2(g0.e analytics, int... trackTypes) {
        this.I = analytics;
        this.m = new T_m[trackTypes.length];
        for (int i = 0; i < trackTypes.length; i++) {
            m[i] = new T_m(new T_m.T_a(trackTypes[i]));
        }
    }

    /** Renderer holder; a is its renderer. */
    public static final class T_m {
        public final T_a a;

        public T_m(T_a a) {
            this.a = a;
        }

        /** Renderer; n is its track type. */
        public static final class T_a {
            public final int n;

            public T_a(int n) {
                this.n = n;
            }
        }
    }
}
