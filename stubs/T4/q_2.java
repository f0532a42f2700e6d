// Stand-in for the Kotlin standard library's string startsWith (outside code, not served here); written from this project's callers.
package T4;

public final class q_2 {
    private q_2() {
    }

    /** startsWith(prefix, ignoreCase). */
    public static boolean v0(String s, String prefix, boolean ignoreCase) {
        if (!ignoreCase) {
            return s.startsWith(prefix);
        }
        return s.regionMatches(true, 0, prefix, 0, prefix.length());
    }
}
