// Stand-in for Media3's presentation effect (outside code, not served here); written from this project's callers.
package e0;

/** Scales frames to width x height. */
public final class g0_2 extends N_2 {
    public final int width;
    public final int height;

    private g0_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** createForWidthAndHeight. */
    public static N_2 g(int width, int height) {
        return new g0_2(width, height);
    }
}
