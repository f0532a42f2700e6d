// Stand-in for the Kotlin standard library's set builder (outside code, not served here); written from this project's callers.
package D4;

import java.util.LinkedHashSet;
import java.util.Set;

/** SetBuilder (buildSet): collects elements in insertion order; Y.g_2.a builds the set. */
public final class j_2 {
    public final Set<Object> elements = new LinkedHashSet<>();

    public j_2() {
    }

    public boolean add(Object element) {
        return elements.add(element);
    }
}
