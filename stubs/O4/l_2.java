// Stand-in for the Kotlin standard library's one-argument function type (outside code, not served here); written from this project's callers.
package O4;

/** Function1: b = invoke. */
public interface l_2 {
    Object b(Object p1);
}
