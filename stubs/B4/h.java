// Stand-in for the Kotlin standard library's Result failure box (outside code, not served here); written from this project's callers.
package B4;

/** A failed result: holds the exception. */
public final class h {
    public final Throwable exception;

    public h(Throwable exception) {
        this.exception = exception;
    }
}
