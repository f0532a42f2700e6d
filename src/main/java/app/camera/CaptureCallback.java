/*
 * Receives a captured Bitmap as a Kotlin function callback. It hands the Bitmap, with the stored
 * frame size, to an EncodeTask on the activity's executor, so JPEG compression runs off the
 * calling thread. invoke always returns Unit.
 */
package app.camera;

import android.graphics.Bitmap;

import com.samebadge.app.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CaptureCallback implements Function1 {

    public final MainActivity activity;

    public final int width;

    public final int height;

    public CaptureCallback(MainActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Bitmap; any other type throws ClassCastException here.
        Bitmap bitmap = (Bitmap) obj;
        MainActivity activity = this.activity;
        int width = this.width;
        int height = this.height;
        // Compress the capture on the activity's executor.
        activity.audioExecutor.execute(new EncodeTask(bitmap, activity, width, height));
        return Unit.INSTANCE;
    }
}
