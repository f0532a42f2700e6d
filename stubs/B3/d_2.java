// Stand-in for R8's outlined string concatenations (outside code, not served here); written from this project's callers.
package B3;

public final class d_2 {
    private d_2() {
    }

    /** A builder holding the five parts in order. */
    public static StringBuilder m(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /** prefix + value. */
    public static String j(long value, String prefix) {
        return prefix + value;
    }
}
