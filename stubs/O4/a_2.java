// Stand-in for the Kotlin standard library's no-argument function type (outside code, not served here); written from this project's callers.
package O4;

/** Function0: a = invoke. */
public interface a_2 {
    Object a();
}
