// Stand-in for Media3's edited media item (outside code, not served here); written from this project's callers.
package o1;

public final class z_2 {
    public final y a;

    public z_2(y builder) {
        this.a = builder;
    }
}
