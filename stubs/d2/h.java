// Stand-in for the workmanager plugin's Dart task reply callback (outside code, not served here); written from this project's callers.
package d2;

import dev.fluttercommunity.workmanager.BackgroundWorker;

/** Kind 3: the reply callback of task taskId run for worker. */
public class h {
    public final int taskId;
    public final int kind;
    public final BackgroundWorker worker;

    public h(int taskId, int kind, BackgroundWorker worker) {
        this.taskId = taskId;
        this.kind = kind;
        this.worker = worker;
    }
}
