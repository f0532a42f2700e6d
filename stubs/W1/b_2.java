// Stand-in for WorkManager's execution listener (outside code, not served here); written from this project's callers.
package W1;

import java.util.ArrayList;
import java.util.List;

/** Keeps each (work id, needsReschedule) it is told about. */
public class b_2 {
    public final List<Object[]> executed = new ArrayList<>();

    /** onExecuted. */
    public synchronized void c(d2.j_2 id, boolean needsReschedule) {
        executed.add(new Object[] {id, needsReschedule});
    }
}
