/*
 * Image listener that queues frames on the activity's audio executor as EncodeTasks, only while
 * projectionPending is false and at least 30 ms after the last capture, with the output size fixed
 * at construction.
 */
package app.camera;

import android.media.Image;
import android.media.ImageReader;
import android.os.SystemClock;

import com.samebadge.app.MainActivity;

public final class ThrottledFrameListener implements ImageReader.OnImageAvailableListener {
    public final MainActivity activity;
    public final int width;
    public final int height;

    public ThrottledFrameListener(MainActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        MainActivity mainActivity = this.activity;
        int width = this.width;
        int height = this.height;
        Image image = null;
        try {
            image = imageReader.acquireLatestImage();
        } catch (Exception ignored) {
        }
        if (image == null) {
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (mainActivity.projectionPending) {
            try {
                image.close();
                return;
            } catch (Exception ignored) {
                return;
            }
        }
        // E.g. with the last capture at 1000 ms, a frame at 1029 is closed and one at 1030 is
        // queued; both capture timestamps move together.
        if (elapsedRealtime - mainActivity.lastPreviewCaptureMs >= 30) {
            mainActivity.lastPreviewCaptureMs = elapsedRealtime;
            mainActivity.lastFrameCaptureMs = elapsedRealtime;
            mainActivity.projectionPending = true;
            // The image is not closed here; the EncodeTask receives it open, along with the fixed
            // width and height.
            mainActivity.audioExecutor.execute(new EncodeTask(image, width, mainActivity, height));
            return;
        }
        try {
            image.close();
        } catch (Exception ignored) {
        }
    }
}
