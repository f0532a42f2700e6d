// Stand-in for Media3's transformer progress report (outside code, not served here); written from this project's callers.
package o1;

/** Keeps the progress reported when an export is cancelled (-1: unknown). */
public final class E_2 {
    public int progress = -1;

    public void e(int progress) {
        this.progress = progress;
    }
}
