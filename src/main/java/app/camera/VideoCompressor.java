/*
 * Holds the state of a single video compression request and ends it. A non-null pendingResult
 * means a request is running, and sessionId changes both when one starts and when finish runs, so
 * queued tasks and listener callbacks that captured an older id drop themselves. Probing runs on
 * the single-thread executor; the handler posts to the main looper, and cancel must be called
 * there.
 */
package app.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.samebadge.app.MainActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import o1.E_2;
import o1.n0_2;
import o1.s0_2;

public final class VideoCompressor {
    public final Context context;
    public int sessionId;
    public CompressionReply pendingResult;
    public int progress;
    public File outputFile;
    public final Handler handler;
    public n0_2 transformer;
    public final ExecutorService executor;
    public long startTime;
    public final CompressionTimeoutTask timeoutRunnable;

    public VideoCompressor(MainActivity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.executor = Executors.newSingleThreadExecutor();
        this.timeoutRunnable = new CompressionTimeoutTask(8, this);
    }

    public final void cancel() {
        // Must run on the main thread, else IllegalStateException.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            throw new IllegalStateException("Check failed.");
        }
        if (this.pendingResult != null) {
            // cancel is a no-op when nothing is pending.
            finish("VIDEO_CANCELLED", null);
        }
    }

    public final void finish(String errorCode, String errorMessage) {
        n0_2 activeTransformer;
        CompressionReply reply = this.pendingResult;
        // Returns early when no request is open, so a second finish for the same request does
        // nothing.
        if (reply == null) {
            return;
        }
        this.pendingResult = null;
        // Bumping the id here, e.g. from 5 to 6, makes callbacks still carrying 5 ignore
        // themselves.
        this.sessionId++;
        this.handler.removeCallbacks(this.timeoutRunnable);
        // A running transformer is stopped only for error codes, and only on its own looper's
        // thread; any other thread throws.
        if (errorCode != null && (activeTransformer = this.transformer) != null) {
            if (Looper.myLooper() != activeTransformer.l) {
                throw new IllegalStateException("Transformer is accessed on the wrong thread.");
            }
            s0_2 exportSession = activeTransformer.s;
            if (exportSession == null) {
                activeTransformer.f();
            } else {
                int progressValue = -1;
                try {
                    exportSession.a();
                } finally {
                    o1.e progressHolder = new o1.e();
                    int progressState = activeTransformer.d(progressHolder);
                    activeTransformer.s = null;
                    if (activeTransformer.b()) {
                        if (progressState != 2) {
                            progressValue = -1;
                        } else {
                            progressValue = progressHolder.a;
                        }
                        E_2 listener = activeTransformer.y;
                        listener.getClass();
                        listener.e(progressValue);
                    }
                }
                activeTransformer.f();
            }
        }
        this.transformer = null;
        // Keep the output file only on success.
        if (errorCode != null) {
            File file = this.outputFile;
            if (file != null) {
                file.delete();
            }
        }
        this.outputFile = null;
        // On success the second argument carries the output path, despite its name.
        reply.send(errorCode, errorMessage);
    }


}
