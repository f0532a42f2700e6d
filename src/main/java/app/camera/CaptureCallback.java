package app.camera;

import android.graphics.Bitmap;

import com.samebadge.app.MainActivity;

public final class CaptureCallback implements O4.l_2 {

    public final MainActivity activity;

    public final int width;

    public final int height;

    public CaptureCallback(MainActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object b(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        MainActivity activity = this.activity;
        int width = this.width;
        int height = this.height;
        // Compress the capture on the activity's executor.
        activity.audioExecutor.execute(new EncodeTask(bitmap, activity, width, height));
        return B4.m_2.a;
    }
}
