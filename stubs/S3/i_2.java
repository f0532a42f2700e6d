// Stand-in for the file picker plugin's pending request (outside code, not served here); written from this project's callers.
package S3;

/** Holds the Flutter result the picked files go to. */
public class i_2 {
    public final l4.k_2 b;

    public i_2(l4.k_2 result) {
        this.b = result;
    }
}
