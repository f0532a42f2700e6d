// Stand-in for Media3's transformer (outside code, not served here); the video encoder is not rebuilt: an export copies the item's source file to the output path.
package o1;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class n0_2 {
    /** Told of the end of each export. */
    public interface Listener {
        void onCompleted(z_2 item, String outputPath);

        void onError(z_2 item, IOException error);
    }

    public final Looper l;
    public final Handler handler;
    public final List<Listener> listeners;
    public s0_2 s;
    public E_2 y = new E_2();
    private boolean started;

    n0_2(Looper looper, List<Listener> listeners) {
        this.l = looper;
        this.handler = new Handler(looper);
        this.listeners = listeners;
    }

    private void checkThread() {
        if (Looper.myLooper() != l) {
            throw new IllegalStateException("Transformer is accessed on the wrong thread.");
        }
    }

    /** Starts exporting item to path; the copy runs in steps on this transformer's looper. */
    public void g(z_2 item, String path) {
        checkThread();
        if (s != null) {
            throw new IllegalStateException("There is already an export in progress.");
        }
        started = true;
        s = new s0_2(this, item, new File(item.a.a.b.uri.getPath()), new File(path));
        handler.post(s);
    }

    /** The running export's progress: 2 with the percentage in holder.a, 0 when none runs. */
    public int d(e holder) {
        checkThread();
        if (s == null) {
            return 0;
        }
        holder.a = s.percent();
        return 2;
    }

    /** Whether an export was started since the last release. */
    public boolean b() {
        return started;
    }

    /** Releases: cancels a running export and forgets it. */
    public void f() {
        checkThread();
        if (s != null) {
            s.a();
            s = null;
        }
        started = false;
    }

    void finished(s0_2 export, IOException error) {
        if (s != export) {
            return;
        }
        s = null;
        for (Listener listener : listeners) {
            if (error == null) {
                listener.onCompleted(export.item, export.output.getPath());
            } else {
                listener.onError(export.item, error);
            }
        }
    }
}
