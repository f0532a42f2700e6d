// Stand-in for a lambda class merged by R8 from Media3 analytics and WorkManager (outside code, not served here); written from this project's callers.
package Z;

/** kind selects the lambda's body. */
public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
