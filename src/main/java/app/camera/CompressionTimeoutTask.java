package app.camera;

import android.os.SystemClock;

/**
 * Compressor runnable chosen by kind. Kind 8 is the timeout: posted once the export starts and
 * removed by finish(), it polls the export's progress and ends a request that runs too long.
 */
public final class CompressionTimeoutTask implements Runnable {
    /** Longest an export may run, from startTime. */
    public static final long TIMEOUT_MS = 180_000L;
    public static final long POLL_MS = 500L;

    public final int kind;
    public final VideoCompressor owner;

    public CompressionTimeoutTask(int kind, VideoCompressor owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind != 8) {
            return;
        }
        // finish() removes this runnable, so it only runs while a request is pending.
        VideoCompressor compressor = this.owner;
        o1.n0_2 transformer = compressor.transformer;
        if (transformer != null) {
            o1.e holder = new o1.e();
            if (transformer.d(holder) == 2) {
                compressor.progress = holder.a;
            }
        }
        if (SystemClock.elapsedRealtime() - compressor.startTime > TIMEOUT_MS) {
            compressor.finish("VIDEO_TIMEOUT", null);
            return;
        }
        compressor.handler.postDelayed(this, POLL_MS);
    }
}
