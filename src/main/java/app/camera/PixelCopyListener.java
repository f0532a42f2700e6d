/*
 * Receives the result of a PixelCopy request into a preallocated bitmap. On success the bitmap
 * goes straight to the CaptureCallback for encoding. On any other result, the view is instead
 * drawn into the same bitmap by a ViewDrawTask posted to the handler, which uses the stored target
 * and view sizes to scale its canvas.
 */
package app.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.View;

import com.samebadge.app.MainActivity;

public final class PixelCopyListener implements android.view.PixelCopy.OnPixelCopyFinishedListener {

    public final CaptureCallback callback;

    public final Bitmap bitmap;

    public final Handler handler;

    public final int targetWidth;

    public final int viewWidth;

    public final int targetHeight;

    public final int viewHeight;

    public final View view;

    public final MainActivity activity;

    public PixelCopyListener(CaptureCallback captureCallback, Bitmap bitmap, Handler handler, int targetWidth, int viewWidth, int targetHeight, int viewHeight, View view, MainActivity activity) {
        this.callback = captureCallback;
        this.bitmap = bitmap;
        this.handler = handler;
        this.targetWidth = targetWidth;
        this.viewWidth = viewWidth;
        this.targetHeight = targetHeight;
        this.viewHeight = viewHeight;
        this.view = view;
        this.activity = activity;
    }

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int i) {
        CaptureCallback captureCallback = this.callback;
        Bitmap bitmap = this.bitmap;
        if (i == PixelCopy.SUCCESS) {
            captureCallback.invoke(bitmap);
        } else {
            // The same bitmap, sizes and callback are passed on unchanged, so the fallback yields
            // a bitmap of the same target size and still reaches the same encoding path.
            this.handler.post(new ViewDrawTask(bitmap, this.targetWidth, this.viewWidth, this.targetHeight, this.viewHeight, this.view, captureCallback, this.activity, 1));
        }
    }
}
