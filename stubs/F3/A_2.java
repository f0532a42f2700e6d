// Stand-in for a library callable task of unclear origin (outside code, not served here); written from this project's callers.
package F3;

import java.util.concurrent.Callable;

/** a() calls the wrapped callable. */
public class A_2 {
    public final Callable<?> callable;

    public A_2(Callable<?> callable) {
        this.callable = callable;
    }

    public Object a() throws Exception {
        return callable.call();
    }
}
