// Stand-in for WorkManager's mapped live-data observer (outside code, not served here); written from this project's callers.
package e2;

/**
 * Sets each value it observes on the mediator, under lock, on the task executor. The mapper's
 * stand-in (Z.c_2) has no body, so values pass unmapped.
 */
public class g_2 {
    public final F3.H_2 taskExecutor;
    public final Object lock;
    public final Z.c_2 mapper;
    public final androidx.lifecycle.z_2 mediator;

    public g_2(F3.H_2 taskExecutor, Object lock, Z.c_2 mapper, androidx.lifecycle.z_2 mediator) {
        this.taskExecutor = taskExecutor;
        this.lock = lock;
        this.mapper = mapper;
        this.mediator = mediator;
    }

    public void onChanged(Object value) {
        taskExecutor.execute(() -> {
            synchronized (lock) {
                mediator.setValue(value);
            }
        });
    }
}
