// Stand-in for a Media3 analytics event lambda merged by R8 (outside code, not served here); written from this project's callers.
package g0;

public final class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }
}
