// Stand-in for Lifecycle's mediator live data (outside code, not served here); written from this project's callers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** n holds the sources (values y), c counts the active observers; the first one starts the sources. */
public class z_2 {
    public n.f_2 n = new n.f_2();
    public int c;
    public final List<Y3.b_2> observers = new ArrayList<>();
    public Object value;

    /** observeForever. */
    public void c(Y3.b_2 observer) {
        observers.add(observer);
        if (c++ == 0) {
            for (n.c_2 entry = n.m; entry != null; entry = entry.o) {
                ((y) entry.n).plug();
            }
        }
    }

    /** setValue: keeps it and hands it to each observer. */
    public void setValue(Object value) {
        this.value = value;
        for (Y3.b_2 observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }
}
