// Stand-in for a Media3 video component (outside code, not served here); written from this project's callers.
package B0;

/** h is its video-size listener. */
public final class g_2 {
    public final T_h h = new T_h();

    public static final class T_h {
        /** The last video size it was handed. */
        public X.r0_2 videoSize;

        public void a(X.r0_2 videoSize) {
            this.videoSize = videoSize;
        }
    }
}
