// Stand-in for the Kotlin standard library's array asList (outside code, not served here); written from this project's callers.
package C4;

import java.util.Arrays;
import java.util.List;

public final class m_2 {
    private m_2() {
    }

    /** asList: a fixed-size list backed by the array. */
    public static <T> List<T> A0(T[] elements) {
        return Arrays.asList(elements);
    }
}
