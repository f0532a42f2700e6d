// Stand-in for kotlinx.coroutines' Android handler dispatcher (outside code, not served here); written from this project's callers.
package W4;

/** A coroutine dispatcher. */
public class e {
}
