// Stand-in for the workmanager plugin's timeout action lambda (outside code, not served here); written from this project's callers.
package B1;

import dev.fluttercommunity.workmanager.BackgroundWorker;

/** Kind 5: the worker's timeout; it completes the worker with a failure. */
public class e implements Runnable {
    public final int kind;
    public final BackgroundWorker worker;

    public e(int kind, BackgroundWorker worker) {
        this.kind = kind;
        this.worker = worker;
    }

    @Override
    public void run() {
        BackgroundWorker.e(worker, null, 0, 3);
    }
}
