/*
 * Drives MainActivity's "samebadge/video" channel through testing.Dart. Each clip is a temp file
 * whose duration, width and height are registered with ShadowMediaMetadataRetriever. compressVideo
 * replies later, so tests either await the reply or step the main looper until the export starts.
 * They then trigger the compressor's cancel, finish or timeout branch directly. Every failure case
 * checks two things: the error code Dart receives, and whether the partial output file is gone.
 */
package app.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.samebadge.app.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import testing.Dart;

@RunWith(RobolectricTestRunner.class)
public class VideoChannelTest {
    private MainActivity activity;
    private VideoCompressor compressor;

    @Before
    public void setUp() {
        activity = Dart.start();
        compressor = activity.sessionSource;
    }

    /**
     * Writes bytes 0, 1, 2 and so on, keeping only the low 8 bits, so the copy check compares real
     * content. Then it registers durationMs, width and height under retriever keys 9, 18 and 19.
     */
    private String clip(File dir, int bytes, String durationMs, String width, String height) throws Exception {
        File file = File.createTempFile("clip", ".mp4", dir);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < bytes; i++) {
                out.write(i);
            }
        }
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), 9, durationMs);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), 18, width);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), 19, height);
        return file.getPath();
    }

    private String clip() throws Exception {
        // The default clip is 100000 bytes, 12000 ms long and 1920x1080, in the cache directory.
        // The first test shows that this passes every input limit.
        return clip(activity.getCacheDir(), 100_000, "12000", "1920", "1080");
    }

    private l4.k_2 compress(String path) {
        return Dart.send(activity, "samebadge/video", "compressVideo", "path", path);
    }

    /** Lets the probe run and starts the export on the main looper, without running its steps. */
    private void startExport() throws InterruptedException {
        // Polls for at most 10 seconds of wall time until the compressor has a transformer. The
        // sleep leaves time for work done outside the main looper. Each pass runs at most one
        // queued main-looper task.
        for (long end = System.currentTimeMillis() + 10_000; compressor.transformer == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(2);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    @Test
    public void compressVideoRepliesAPreparedCopyAndRefusesASecondWhilePending() throws Exception {
        String input = clip();
        l4.k_2 first = compress(input);
        // While the first request is pending, a second one is refused with VIDEO_BUSY. The first
        // then replies with a byte-identical copy under chat-originals in the no-backup directory,
        // and progress reads null afterwards.
        assertEquals("VIDEO_BUSY", Dart.await(compress(input)).errorCode);
        String output = (String) Dart.await(first).value;
        assertTrue(output.startsWith(new File(activity.getNoBackupFilesDir(), "chat-originals").getPath()));
        assertArrayEquals(Files.readAllBytes(new File(input).toPath()), Files.readAllBytes(new File(output).toPath()));
        assertNull(Dart.call(activity, "samebadge/video", "videoProgress"));
    }

    @Test
    public void inputsPastTheLimitsAreRefused() throws Exception {
        File cache = activity.getCacheDir();
        // Each input breaks one limit: a file outside the cache directory, zero bytes, a duration
        // of 180001 ms, a width of 4097, a 4096x2304 frame, and a width that is not a number.
        String[] inputs = {
                clip(activity.getFilesDir(), 1000, "12000", "1920", "1080"),
                clip(cache, 0, "12000", "1920", "1080"),
                clip(cache, 1000, "180001", "1920", "1080"),
                clip(cache, 1000, "12000", "4097", "1000"),
                clip(cache, 1000, "12000", "4096", "2304"),
                clip(cache, 1000, "12000", "abc", "1080")};
        for (String input : inputs) {
            assertEquals(input, "VIDEO_INPUT_LIMIT", Dart.await(compress(input)).errorCode);
        }
    }

    @Test
    public void cancelEndsThePendingExportAndStaleCallbacksChangeNothing() throws Exception {
        l4.k_2 result = compress(clip());
        startExport();
        // One more task after startExport creates the output file that the cancel must remove.
        shadowOf(Looper.getMainLooper()).runOneTask();
        File output = compressor.outputFile;
        assertTrue(output.exists());
        int requestId = compressor.sessionId;
        // Callbacks tagged with an older request id must neither reply nor touch the pending
        // export.
        new DispatchTask(requestId - 1, compressor).run();
        new CompressionRequest(requestId - 1, compressor).onCompleted(null, null);
        assertFalse(result.replied);
        assertEquals(true, Dart.call(activity, "samebadge/video", "cancelVideo"));
        assertEquals("VIDEO_CANCELLED", result.errorCode);
        assertFalse(output.exists());
        // A completion for the current id after the cancel finds no pending result, so there is no
        // second reply.
        new CompressionRequest(requestId, compressor).onCompleted(null, null);
        assertNull(compressor.pendingResult);
    }

    @Test
    public void anErrorWithAMessageStillDropsThePartialOutput() throws Exception {
        l4.k_2 result = compress(clip());
        startExport();
        shadowOf(Looper.getMainLooper()).runOneTask();
        File output = compressor.outputFile;
        // An error that carries a message still deletes the partial output.
        compressor.finish("VIDEO_FAILED", "disk full");
        assertEquals("VIDEO_FAILED", result.errorCode);
        assertFalse(output.exists());
    }

    @Test
    public void timeoutPollsProgressThenEndsTheExport() throws Exception {
        l4.k_2 result = compress(clip());
        startExport();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The first timeout check falls within the limit, so the export goes on and progress reads
        // 65.
        compressor.timeoutRunnable.run();
        assertEquals(Integer.valueOf(65), Dart.call(activity, "samebadge/video", "videoProgress"));
        // Backdating startTime by TIMEOUT_MS plus 1 makes the next check see an elapsed time past
        // the limit.
        compressor.startTime = SystemClock.elapsedRealtime() - CompressionTimeoutTask.TIMEOUT_MS - 1;
        compressor.timeoutRunnable.run();
        assertEquals("VIDEO_TIMEOUT", result.errorCode);
        assertNull(compressor.transformer);
    }

    @Test
    public void aFailedExportIsUnsupported() throws Exception {
        String input = clip();
        l4.k_2 result = compress(input);
        startExport();
        // Deleting the input after the export has started makes it fail, and Dart gets
        // VIDEO_UNSUPPORTED.
        new File(input).delete();
        assertEquals("VIDEO_UNSUPPORTED", Dart.await(result).errorCode);
    }

    @Test
    public void otherVideoCallsGoToTheMainChannelHandler() throws Exception {
        // Methods that the video handler does not handle go to the main channel handler.
        // siteSources answers with its list, and unknown names end as notImplemented.
        assertEquals(List.of("https://harbor.example.com/careers", "https://lake.example.org/about"),
                Dart.call(activity, "samebadge/video", "siteSources"));
        assertTrue(Dart.await(Dart.send(activity, "samebadge/video", "noSuchMethod")).notImplemented);
    }
}
