// Stand-in for Media3's edited media item builder (outside code, not served here); written from this project's callers.
package o1;

public final class y {
    public X.F_2 a;
    public long d;
    public int e;
    public F_2 f;
    public Y.v_2 g;
}
