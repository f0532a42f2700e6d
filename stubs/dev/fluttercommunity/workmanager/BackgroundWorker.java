// Stand-in for the workmanager plugin's background worker (outside code, not served here); written from this project's callers.
package dev.fluttercommunity.workmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * a_3 the application context, e the worker parameters (e.b the input data), f the Dart-side task
 * API, g the main-looper Handler, h the engine, i the timeout timer, k the plugin, l the completer.
 */
public class BackgroundWorker {
    public final Context a_3;
    public final T_e e;
    public Z3.v_2 f;
    public final Handler g = new Handler(Looper.getMainLooper());
    public c4.c_2 h;
    public F3.H_2 i;
    public Y3.f_2 k;
    public r.h l = new r.h();

    public BackgroundWorker(Context context, Map inputData) {
        this.a_3 = context.getApplicationContext();
        this.e = new T_e(new T_e.T_b(inputData));
    }

    /**
     * Completion (Kotlin default-argument form; taskId and mask unused here): the completer gets
     * result, or a failure when result is null.
     */
    public static void e(BackgroundWorker worker, Object result, int taskId, int mask) {
        if (worker.l != null) {
            worker.l.a(result != null ? result : new V1.s_2());
        }
    }

    /** Worker parameters: b is the input data. */
    public static class T_e {
        public final T_b b;

        public T_e(T_b inputData) {
            this.b = inputData;
        }

        /** Input data: a holds the values. */
        public static class T_b {
            public final Map a;

            public T_b(Map values) {
                this.a = values;
            }

            /** getString: the value under key when it is a String, else null. */
            public String a(String key) {
                Object value = a.get(key);
                return value instanceof String ? (String) value : null;
            }
        }
    }
}
