// Stand-in for the Kotlin standard library's empty set (outside code, not served here); written from this project's callers.
package C4;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** EmptySet: the one empty, read-only set. */
public final class w_2 extends AbstractSet<Object> {
    public static final w_2 m = new w_2();

    private w_2() {
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
