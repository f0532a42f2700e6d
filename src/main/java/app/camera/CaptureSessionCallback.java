/*
 * When a camera capture session finishes configuring, this stores the session on the activity. It
 * then starts a repeating capture request built from the shared builder, with FaceDetectCallback
 * receiving results on the given handler. A failed configuration is ignored and leaves
 * captureSession unchanged.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import com.samebadge.app.MainActivity;

public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {

    public final MainActivity activity;

    public final CaptureRequest.Builder builder;

    public final FaceDetectCallback callback;

    public final Handler handler;

    public CaptureSessionCallback(MainActivity activity, CaptureRequest.Builder builder, FaceDetectCallback faceDetectCallback, Handler handler) {
        this.activity = activity;
        this.builder = builder;
        this.callback = faceDetectCallback;
        this.handler = handler;
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigureFailed(android.hardware.camera2.CameraCaptureSession cameraCaptureSession) {
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigured(android.hardware.camera2.CameraCaptureSession cameraCaptureSession) {
        MainActivity activity = this.activity;
        CaptureRequest.Builder builder = this.builder;
        FaceDetectCallback faceDetectCallback = this.callback;
        Handler handler = this.handler;
        // Assigned before the request starts, so the activity holds the session even if
        // setRepeatingRequest throws, since that exception is swallowed.
        activity.captureSession = cameraCaptureSession;
        try {
            cameraCaptureSession.setRepeatingRequest(builder.build(), faceDetectCallback, handler);
        } catch (Exception e) {
        }
    }
}
