package app.camera;

import B0.S_2;

import a0.K_2;
import a0.M_2;

import android.os.Looper;

import com.google.common.base.Preconditions;

import f0.H_2;

import java.util.Arrays;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final int code;
    public final Object payload;

    /**
     * Arguments run code, kind, payload; the other constructors fix kind to 0 or 1.
     */
    public DispatchTask(int code, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.code = code;
    }

    public DispatchTask(int code, VideoCompressor payload) {
        this.kind = 0;
        this.code = code;
        this.payload = payload;
    }

    public DispatchTask(H_2 payload, int code, boolean flag) {
        this.kind = 1;
        this.payload = payload;
        this.code = code;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int code = this.code;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                VideoCompressor videoCompressor = (VideoCompressor) payload;
                // A mismatch means the session already finished or started a new request, so the
                // stale task does nothing.
                if (code != videoCompressor.sessionId) {
                    return;
                }
                videoCompressor.finish("VIDEO_INPUT_LIMIT", null);
                return;
            case 1:
                H_2 player = (H_2) payload;
                g0.e metricsCollector = player.I;
                int value = player.m[code].a.n;
                metricsCollector.L(metricsCollector.K(), 1033, new Z.c_2(28));
                return;
            case 2:
                f0.w_2 target = ((S_2) payload).b;
                String str = M_2.a_3;
                a0.c_2 state = target.m.D;
                f0.s_2 command = new f0.s_2(code, 2);
                Looper myLooper = Looper.myLooper();
                K_2 handlerWrapper = (K_2) state.c;
                // Throws IllegalStateException when run on a thread whose looper differs from the
                // wrapped handler's.
                Preconditions.checkState(myLooper == handlerWrapper.a.getLooper());
                state.a++;
                state.f(new app.dispatch.TaskRunner(29, state, command));
                Integer num = (Integer) state.e;
                state.k(code);
                return;
            default:
                // Either branch sends a one-element Boolean list on the same channel method; code
                // 6 has the 4 bit set and sends false, code 2 sends true.
                Object sink = ((l4.c_2) ((io.flutter.plugin.platform.d_2) payload).b.p).n;
                // Flag 4 set means the system UI is hidden.
                if ((code & 4) == 0) {
                    m4.p_2 listener = (m4.p_2) sink;
                    listener.a("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{Boolean.TRUE}), null);
                    return;
                }
                ((m4.p_2) sink).a("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{Boolean.FALSE}), null);
                return;
        }
    }

}
