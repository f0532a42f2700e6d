// Stand-in for Media3's condition variable (outside code, not served here); written from this project's callers.
package a0;

public final class g_2 {
    public volatile boolean isOpen;

    /** open: wakes the threads waiting on this. */
    public synchronized void e() {
        isOpen = true;
        notifyAll();
    }
}
