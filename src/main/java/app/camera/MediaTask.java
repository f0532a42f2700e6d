/*
 * Runnable whose kind selects a job, with first, second and value holding its arguments. Kind 0
 * checks an input video on the compressor's executor: it must lie in the app cache and meet size,
 * duration and resolution limits, and the result is posted to the compressor's handler as a
 * transcode task or an input-limit failure. Kind 1 passes a payload to a background worker's API
 * object, kind 2 notifies listener holders of an event, and any other kind forwards value and
 * first to a delegate.
 */
package app.camera;

import F3.H_2;

import android.media.MediaMetadataRetriever;
import android.os.Handler;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MediaTask implements Runnable {
    public final int kind;
    public final Object second;
    public final int value;
    public final Object first;

    public MediaTask(BackgroundWorker backgroundWorker, String str, int i) {
        this.kind = 1;
        this.first = backgroundWorker;
        this.second = str;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String inputPath = (String) this.second;
                VideoCompressor compressor = (VideoCompressor) this.first;
                int requestId = this.value;
                try {
                    // Canonicalizing resolves .. segments and symbolic links, so the prefix test
                    // below compares real locations.
                    File canonicalFile = new File(inputPath).getCanonicalFile();
                    if (!canonicalFile.isFile()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    String path = canonicalFile.getPath();
                    Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                    // The trailing separator stops a sibling directory whose name starts with the
                    // cache directory's name from matching.
                    String cachePrefix = compressor.context.getCacheDir().getCanonicalPath() + File.separator;
                    // Only files inside the app's cache directory are accepted.
                    if (!StringsKt.startsWith(path, cachePrefix, false)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    long length = canonicalFile.length();
                    // Accepts 1 to 268,435,456 bytes inclusive; an empty file fails too.
                    if (1 > length || length >= 268435457L) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    int width;
                    int height;
                    try {
                        mediaMetadataRetriever.setDataSource(canonicalFile.getPath());
                        // Keys 9, 18 and 19 are the retriever's duration, video width and video
                        // height keys; missing or unparsable values become 0 and are rejected
                        // below.
                        String durationText = mediaMetadataRetriever.extractMetadata(9);
                        Long parsedDuration = durationText != null ? StringsKt.toLongOrNull(durationText) : null;
                        long durationMs = parsedDuration != null ? parsedDuration.longValue() : 0L;
                        String widthText = mediaMetadataRetriever.extractMetadata(18);
                        Integer parsedWidth = widthText != null ? StringsKt.toIntOrNull(widthText) : null;
                        width = parsedWidth != null ? parsedWidth.intValue() : 0;
                        String heightText = mediaMetadataRetriever.extractMetadata(19);
                        Integer parsedHeight = heightText != null ? StringsKt.toIntOrNull(heightText) : null;
                        height = parsedHeight != null ? parsedHeight.intValue() : 0;
                        // Duration, dimension and pixel-count limits for the input video.
                        if (1L > durationMs || durationMs >= 180001L || width <= 0 || height <= 0) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // Pixel count is taken in long; e.g. 4096x2160 gives 8,847,360 and passes,
                        // while 4096x2176 fails.
                        if (Math.max(width, height) > 4096 || (long) width * height > 8847360L) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                    } finally {
                        mediaMetadataRetriever.release();
                    }
                    // The request id goes along so the task can drop itself if the session moved
                    // on.
                    compressor.handler.post(new VideoTranscodeTask(requestId, compressor, width, height, canonicalFile));
                    return;
                } catch (Exception e) {
                    // Every failure above, including IO errors and the IllegalArgumentException
                    // checks, ends as this input-limit failure task for the same request id.
                    compressor.handler.post(new DispatchTask(requestId, compressor));
                    return;
                }
            case 1:
                BackgroundWorker worker = (BackgroundWorker) this.first;
                String payload = (String) this.second;
                int taskId = this.value;
                H_2 pendingCallback = worker.i;
                // compareAndSet from true to false lets only one caller remove the pending
                // callback.
                if (pendingCallback != null && ((AtomicBoolean) pendingCallback.p).compareAndSet(true, false)) {
                    ((Handler) pendingCallback.n).removeCallbacks((B0.d_2) pendingCallback.q);
                }
                // With a null payload or either worker field unset, the call is skipped and
                // control falls to the static call below with a null argument.
                if (payload != null && worker.f != null && worker.h != null) {
                    try {
                        Z3.v_2 flutterApi = worker.f;
                        if (flutterApi == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("flutterApi");
                            throw null;
                        }
                        flutterApi.a(payload, taskId, new d2.h(taskId, 3, worker));
                        return;
                    } catch (Exception ex) {
                        Intrinsics.checkNotNullExpressionValue(worker.a_3, "getApplicationContext(...)");
                        Map map = Collections.unmodifiableMap(worker.e.b.a);
                        Intrinsics.checkNotNullExpressionValue(map, "unmodifiableMap(...)");
                        a.a_2.t(map);
                    }
                }
                BackgroundWorker.e(worker, null, taskId, 2);
                return;
            case 2:
                CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) this.second;
                int eventFlag = this.value;
                a0.q_2 listenerSet = (a0.q_2) this.first;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so holders added or removed
                // during the loop are not seen.
                for (a0.s_2 holder : (CopyOnWriteArraySet<a0.s_2>) copyOnWriteArraySet) {
                    // Holders with d set are skipped; for the others an eventFlag of -1 skips only
                    // the a() call, while c is still set and b still called.
                    if (!holder.d) {
                        if (eventFlag != -1) {
                            holder.b.a(eventFlag);
                        }
                        holder.c = true;
                        listenerSet.b(holder.a);
                    }
                }
                return;
            default:
                ((r1.a_2) this.second).b.i(this.value, this.first);
                return;
        }
    }

    /**
     * Note the argument order: the first object goes to second and the second object to first,
     * with kind last.
     */
    public MediaTask(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.second = obj;
        this.value = i;
        this.first = obj2;
    }

    public MediaTask(String str, VideoCompressor videoCompressor, int i) {
        this.kind = 0;
        this.second = str;
        this.first = videoCompressor;
        this.value = i;
    }

}
