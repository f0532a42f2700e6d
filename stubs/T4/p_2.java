// Stand-in for the Kotlin standard library's string-to-number parsers (outside code, not served here); written from this project's callers.
package T4;

public final class p_2 {
    private p_2() {
    }

    /** toLongOrNull: the decimal value, or null when s is not a decimal long. */
    public static Long p0(String s) {
        try {
            return Long.valueOf(s, 10);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** toIntOrNull: the decimal value, or null when s is not a decimal int. */
    public static Integer o0(String s) {
        try {
            return Integer.valueOf(s, 10);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
