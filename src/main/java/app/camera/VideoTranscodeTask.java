/*
 * Main-thread step that starts the transcode for a probed video: it sizes the output, builds the
 * media item, encoder settings and transformer, records them on the session and starts writing to
 * a new file. It drops itself when the session id or open reply no longer match, and any exception
 * ends the request with VIDEO_UNSUPPORTED through finish.
 */
package app.camera;

import X.C_2;
import X.F_2;
import X.L;

import a0.M_2;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import com.google.common.base.Preconditions;

import e0.N_2;
import e0.g0_2;

import java.io.File;
import java.util.List;
import java.util.UUID;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import o1.m0_2;
import o1.n0_2;
import o1.t0_2;
import o1.y;
import o1.z_2;

public final class VideoTranscodeTask implements Runnable {
    public final int requestId;
    public final VideoCompressor session;
    public final int width;
    public final int height;
    public final File sourceFile;

    public VideoTranscodeTask(int requestId, VideoCompressor session, int width, int height, File sourceFile) {
        this.requestId = requestId;
        this.session = session;
        this.width = width;
        this.height = height;
        this.sourceFile = sourceFile;
    }

    @Override
    public final void run() {
        int width = this.width;
        int height = this.height;
        File sourceFile = this.sourceFile;
        VideoCompressor session = this.session;
        int requestId = this.requestId;
        if (requestId != session.sessionId) {
            return;
        }
        if (session.pendingResult == null) {
            return;
        }
        try {
            Context context = session.context;
            // Scale down to fit within 1280x720, keeping even dimensions.
            int longest = Math.max(width, height);
            // The scale is the smaller of two fits, capped at 1.0 so small videos are not
            // enlarged; 2560x1002 gives 0.5 and 1280x500 after rounding 501 down to even, while
            // 1000x500 keeps scale 1.0.
            double scale = Math.min(1.0, Math.min(1280.0 / (double) longest,
                    720.0 / (double) Math.min(width, height)));
            // Math.max keeps each side at least 2; e.g. 4096x1 scales its short side to 0, which
            // becomes 2.
            int outSize = Math.max(2, ((int) ((double) width * scale) / 2) * 2);
            int outLong = Math.max(2, ((int) ((double) height * scale) / 2) * 2);
            F_2 rawMediaItem = F_2.b(Uri.fromFile(sourceFile));
            y builder = new y();
            builder.a = rawMediaItem;
            C_2 config = rawMediaItem.b;
            long clippingStartMs = config == null ? -9223372036854775807L : M_2.P(config.e);
            builder.d = clippingStartMs;
            builder.e = -2147483647;
            builder.f = o1.F_2.c;
            builder.g = Y.v_2.a;
            List list = ArraysKt.asList(new N_2[]{g0_2.g(outSize, outLong), new e0.M_2()});
            builder.f = new o1.F_2(EmptyList.INSTANCE, list);
            z_2 trimmed = new z_2(builder);
            o1.t_2 builder2 = new o1.t_2(context);
            builder2.o = new t0_2(1100000, 1, -1, -1, 1.0f, -1, -1, -1L, -1, -1,
                    -1);
            builder2.p = new o1.e(96000);
            builder2.q = false;
            o1.t_2 params = new o1.t_2(builder2);
            // Output goes to a random-named file under the no-backup files directory; mkdirs has
            // no effect when the directory exists.
            File dir = new File(context.getNoBackupFilesDir(), "chat-originals");
            dir.mkdirs();
            String fileName = UUID.randomUUID() + ".prepared.mp4";
            // outputFile is set before the transformer is built, so a failure from here on lets
            // finish delete it.
            session.outputFile = new File(dir, fileName);
            m0_2 transformerBuilder = new m0_2(context);
            String videoMime = L.n("video/avc");
            // A MIME type that fails its check throws IllegalArgumentException, caught below.
            Preconditions.checkArgument(L.m(videoMime), "Not a video MIME type: %s", videoMime);
            transformerBuilder.c = videoMime;
            String audioMime = L.n("audio/mp4a-latm");
            Preconditions.checkArgument(L.i(audioMime), "Not an audio MIME type: %s", audioMime);
            transformerBuilder.b = audioMime;
            transformerBuilder.l = params;
            CompressionRequest request = new CompressionRequest(requestId, session);
            // The listener captures this request id, so its callbacks are dropped once finish
            // bumps the session id.
            transformerBuilder.i.a(request);
            m0_2 built = transformerBuilder;
            // The transformer is stored before starting so finish can stop it on cancel or error.
            session.transformer = built.a();
            session.startTime = SystemClock.elapsedRealtime();
            n0_2 transformer = session.transformer;
            Intrinsics.checkNotNull(transformer);
            File file = session.outputFile;
            Intrinsics.checkNotNull(file);
            String outputPath = file.getPath();
            transformer.g(trimmed, outputPath);
            // The timeout runnable is posted only after the start call returns; finish removes it
            // from the handler.
            session.handler.post(session.timeoutRunnable);
        } catch (Exception e) {
            session.finish("VIDEO_UNSUPPORTED", null);
        }
    }

}
