// Stand-in for the Kotlin standard library's Charsets (outside code, not served here); written from this project's callers.
package T4;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    /** UTF_8. */
    public static final Charset a = StandardCharsets.UTF_8;

    private a_2() {
    }
}
