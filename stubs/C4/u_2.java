// Stand-in for the Kotlin standard library's empty list (outside code, not served here); written from this project's callers.
package C4;

import java.util.AbstractList;
import java.util.RandomAccess;

/** EmptyList: the one empty, read-only list. */
public final class u_2 extends AbstractList<Object> implements RandomAccess {
    public static final u_2 m = new u_2();

    private u_2() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
