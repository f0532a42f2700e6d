// Stand-in for Media3's video renderer event dispatcher (outside code, not served here); written from this project's callers.
package B0;

public final class S_2 {
    /** The listener events go to. */
    public final f0.w_2 b;

    public S_2(f0.w_2 b) {
        this.b = b;
    }
}
