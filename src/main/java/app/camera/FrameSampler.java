/*
 * Image listener that samples camera frames, copies their bytes under the activity's frame lock
 * and queues them for encoding on the activity's audio executor. It shares frameEncodePending and
 * lastSampleMs with the activity, so a frame is queued only while no encode is pending and at
 * least 26 ms after the last accepted frame. Any other frame is closed and dropped.
 */
package app.camera;

import android.media.Image;
import android.media.ImageReader;
import android.os.SystemClock;

import com.samebadge.app.MainActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class FrameSampler implements ImageReader.OnImageAvailableListener {
    public final MainActivity activity;

    public FrameSampler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        MainActivity mainActivity = this.activity;
        Image image = null;
        try {
            image = imageReader.acquireLatestImage();
        } catch (Exception ignored) {
        }
        // acquireLatestImage failures are swallowed, so both an error and no frame just end the
        // call.
        if (image == null) {
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // frameEncodePending is the busy flag. It is set when a frame goes to
        // EncodeTask and cleared when reading fails or the encode ends, and frames arriving
        // meanwhile are dropped.
        if (mainActivity.frameEncodePending) {
            try {
                image.close();
                return;
            } catch (Exception ignored) {
                return;
            }
        }
        // lastSampleMs only moves on accepted frames: with the last at 1000, a frame at 1020 is
        // dropped and one at 1026 is accepted.
        if (elapsedRealtime - mainActivity.lastSampleMs < 26) {
            try {
                image.close();
            } catch (Exception ignored) {
            }
            return;
        }
        mainActivity.lastSampleMs = elapsedRealtime;
        mainActivity.frameEncodePending = true;
        try {
            int width = image.getWidth();
            int height = image.getHeight();
            byte[] frameBytes;
            Object frameLock = mainActivity.frameLock;
            synchronized (frameLock) {
                frameBytes = mainActivity.readFrameBytes(image);
            }
            try {
                image.close();
            } catch (Exception ignored) {
            }
            if (frameBytes != null) {
                // The encoder gets its own copy, independent of the array readFrameBytes returned;
                // the image is already closed by now.
                byte[] frameCopy = Arrays.copyOf(frameBytes, frameBytes.length);
                Intrinsics.checkNotNullExpressionValue(frameCopy, "copyOf(...)");
                mainActivity.audioExecutor.execute(new EncodeTask(mainActivity, frameCopy, width, height));
            } else {
                mainActivity.frameEncodePending = false;
            }
        } catch (Exception e) {
            // Closing again here covers failures before the first close.
            try {
                image.close();
            } catch (Exception ignored) {
            }
            mainActivity.frameEncodePending = false;
        }
    }
}
