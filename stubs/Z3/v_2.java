// Stand-in for the workmanager plugin's Dart-side task API (outside code, not served here); written from this project's callers.
package Z3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sends tasks to the Dart side over the messenger and keeps their reply callbacks. */
public class v_2 {
    public static final String CHANNEL = "dev.fluttercommunity.workmanager/background_channel_work_manager";

    public final D0.l_2 messenger;
    public final List<d2.h> callbacks = new ArrayList<>();

    public v_2(D0.l_2 messenger) {
        this.messenger = messenger;
    }

    /** Runs the task payload (taskId) on the Dart side; callback gets the reply. */
    public void a(String payload, int taskId, d2.h callback) {
        callbacks.add(callback);
        new m4.p_2(messenger, CHANNEL).a("onResultSend", Arrays.asList(payload, taskId), callback);
    }
}
