/*
 * Draws a view in software into a target-sized bitmap and passes the bitmap to CaptureCallback for
 * encoding. The canvas is scaled by target size over view size on each axis, so the whole view
 * fills the bitmap. For example, a 1080×1920 view drawn into a 540×960 bitmap scales by 0.5 both
 * ways. PixelCopyListener posts type 1 as the fallback after a failed PixelCopy.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.samebadge.app.MainActivity;

public final class ViewDrawTask implements Runnable {

    // Selects the branch in run(); both branches draw the view the same way.
    public final int type;
    public final Bitmap bitmap;

    public final int targetWidth;

    public final int viewWidth;

    public final int targetHeight;

    public final int viewHeight;

    public final View view;

    public final CaptureCallback callback;

    public final MainActivity activity;

    public ViewDrawTask(Bitmap bitmap, int targetWidth, int viewWidth, int targetHeight, int viewHeight, View view, CaptureCallback callback, MainActivity activity, int type) {
        this.type = type;
        this.bitmap = bitmap;
        this.targetWidth = targetWidth;
        this.viewWidth = viewWidth;
        this.targetHeight = targetHeight;
        this.viewHeight = viewHeight;
        this.view = view;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.type == 0) {
            Bitmap bitmap = this.bitmap;
            int targetWidth = this.targetWidth;
            int viewWidth = this.viewWidth;
            int targetHeight = this.targetHeight;
            int viewHeight = this.viewHeight;
            View view = this.view;
            CaptureCallback callback = this.callback;
            MainActivity activity = this.activity;
            try {
                Canvas canvas = new Canvas(bitmap);
                // The float casts avoid integer division. A zero view dimension gives an infinite
                // scale rather than an exception.
                canvas.scale((float) targetWidth / viewWidth, (float) targetHeight / viewHeight);
                view.draw(canvas);
                // Once the callback has queued encoding, EncodeTask's bitmap branch recycles the
                // bitmap and clears frameInFlight.
                callback.invoke(bitmap);
            } catch (Exception e) {
                // If drawing or the callback throws, the bitmap is recycled here and frameInFlight
                // cleared, so the frame is no longer marked in progress.
                try {
                    bitmap.recycle();
                } catch (Exception e2) {
                }
                activity.frameInFlight = false;
            }
        } else {
            Bitmap bitmap2 = this.bitmap;
            int targetWidth2 = this.targetWidth;
            int viewWidth2 = this.viewWidth;
            int targetHeight2 = this.targetHeight;
            int viewHeight2 = this.viewHeight;
            View view2 = this.view;
            CaptureCallback callback2 = this.callback;
            MainActivity activity2 = this.activity;
            try {
                Canvas canvas2 = new Canvas(bitmap2);
                // Uses the same scaling as the type 0 branch, so both paths yield identically
                // sized output.
                canvas2.scale((float) targetWidth2 / viewWidth2, (float) targetHeight2 / viewHeight2);
                view2.draw(canvas2);
                callback2.invoke(bitmap2);
            } catch (Exception e3) {
                try {
                    bitmap2.recycle();
                } catch (Exception e4) {
                }
                // Clears the in-progress mark after a failure, as the type 0 branch does.
                activity2.frameInFlight = false;
            }
        }
    }
}
