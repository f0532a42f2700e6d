// Stand-in for arch-core's safe iterable map (outside code, not served here); written from this project's callers.
package n;

/** A linked map: m the first entry, n the last, p the size. */
public class f_2 {
    public c_2 m;
    public c_2 n;
    public int p;

    /** The entry whose key equals key, or null. */
    public c_2 a(Object key) {
        for (c_2 entry = m; entry != null; entry = entry.o) {
            if (entry.key.equals(key)) {
                return entry;
            }
        }
        return null;
    }
}
