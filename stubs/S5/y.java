// Stand-in for a maplibre_gl plugin callback (outside code, not served here); written from this project's callers.
package S5;

/** Keeps the count of successes it is told. */
public class y {
    public int successes;

    public void onSuccess() {
        successes++;
    }
}
