// Stand-in for a Media3 video-size listener (outside code, not served here); written from this project's callers.
package B0;

public final class U_2 {
    /** The last video size it was handed. */
    public X.r0_2 videoSize;

    public void a(X.r0_2 videoSize) {
        this.videoSize = videoSize;
    }
}
