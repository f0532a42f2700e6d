// Stand-in for Media3's default speed provider (outside code, not served here); written from this project's callers.
package Y;

public final class v_2 {
    public static final v_2 a = new v_2();

    private v_2() {
    }
}
