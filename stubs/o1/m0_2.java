// Stand-in for Media3's transformer builder (outside code, not served here); written from this project's callers.
package o1;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class m0_2 {
    public final Context context;
    public String c;
    public String b;
    public t_2 l;
    public final T_i i = new T_i();

    public m0_2(Context context) {
        this.context = context;
    }

    /** Builds the transformer on the calling thread's looper. */
    public n0_2 a() {
        Looper looper = Looper.myLooper();
        return new n0_2(looper != null ? looper : Looper.getMainLooper(), i.listeners);
    }

    /** The listeners the built transformer tells of each export's end. */
    public static final class T_i {
        public final CopyOnWriteArrayList<n0_2.Listener> listeners = new CopyOnWriteArrayList<>();

        public void a(n0_2.Listener listener) {
            listeners.add(listener);
        }
    }
}
