// Stand-in for arch-core's safe iterable map entry (outside code, not served here); written from this project's callers.
package n;

/** key, n the value, o the next entry, p the previous one. */
public class c_2 {
    public final Object key;
    public Object n;
    public c_2 o;
    public c_2 p;

    public c_2(Object key, Object value) {
        this.key = key;
        this.n = value;
    }
}
