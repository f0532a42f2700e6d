// Stand-in for the workmanager plugin's timeout timer and WorkManager's task executor (outside code, not served here); written from this project's callers.
package F3;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * n is the Handler, p the AtomicBoolean "posted" flag (false at first), q the B0.d_2 Runnable
 * that runs the action; as an executor it runs tasks on the Handler.
 */
public class H_2 implements Executor {
    public final Object n;
    public final Object p = new AtomicBoolean(false);
    public final Object q;

    public H_2(Handler handler, B1.e action) {
        this.n = handler;
        this.q = new B0.d_2(action);
    }

    @Override
    public void execute(Runnable task) {
        ((Handler) n).post(task);
    }
}
