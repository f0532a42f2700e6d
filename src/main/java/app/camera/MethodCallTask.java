package app.camera;

import com.samebadge.app.MainActivity;

/**
 * Method call runnable chosen by kind. Kind 16 hands a video channel call to the main channel's
 * handler on the io executor.
 */
public final class MethodCallTask implements Runnable {
    public final m4.m_2 call;
    public final MainActivity activity;
    public final l4.k_2 result;
    public final int kind;

    public MethodCallTask(m4.m_2 call, MainActivity activity, l4.k_2 result, int kind) {
        this.call = call;
        this.activity = activity;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 16) {
            MainActivity.handleMethodCall(activity, call, result);
        }
    }
}
