// Stand-in for WorkManager's work manager (outside code, not served here); written from this project's callers.
package W1;

import androidx.work.impl.WorkDatabase_Impl;

/** f is the work database, g the task executor. */
public class v_2 {
    public final WorkDatabase_Impl f;
    public final F3.H_2 g;

    public v_2(WorkDatabase_Impl database, F3.H_2 taskExecutor) {
        this.f = database;
        this.g = taskExecutor;
    }
}
