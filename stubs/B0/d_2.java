// Stand-in for the workmanager plugin's timeout Runnable (outside code, not served here); written from this project's callers.
package B0;

/** Runs its action. */
public class d_2 implements Runnable {
    public final Runnable action;

    public d_2(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
