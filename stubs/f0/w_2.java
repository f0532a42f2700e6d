// Stand-in for Media3's ExoPlayer component listener (outside code, not served here); written from this project's callers.
package f0;

public final class w_2 {
    /** The player it belongs to. */
    public final A_2 m;

    public w_2(A_2 m) {
        this.m = m;
    }
}
