// Stand-in for a Media3 video-size event lambda (outside code, not served here); written from this project's callers.
package f0;

public final class u_2 {
    public final X.r0_2 videoSize;

    public u_2(X.r0_2 videoSize) {
        this.videoSize = videoSize;
    }
}
