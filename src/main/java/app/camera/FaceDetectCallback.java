/*
 * Turns each completed capture result into a face summary on the activity. It picks the largest
 * reported face and maps its centre and any eye and mouth landmarks through
 * MainActivity.mapSensorPoint, using the crop region and the activity's current rotation. It then
 * sizes the face as a fraction of the rotated region and estimates roll and yaw. activity.faceInfo
 * is replaced on every frame, either with a single detected=false entry or with thirteen entries
 * where estimates fill in the landmarks the camera omits. Any exception leaves the previous
 * faceInfo in place.
 */
package app.camera;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.Face;

import com.samebadge.app.MainActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class FaceDetectCallback extends CameraCaptureSession.CaptureCallback {
    public final MainActivity activity;
    public final Ref.ObjectRef fallbackRegion;
    public final boolean frontFacing;

    public FaceDetectCallback(MainActivity activity, Ref.ObjectRef fallbackRegion, boolean frontFacing) {
        this.activity = activity;
        this.fallbackRegion = fallbackRegion;
        this.frontFacing = frontFacing;
    }

    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        try {
            // Rotation is read once per frame, so every mapping call and the width/height swap
            // below use the same value.
            int i = this.activity.rotation;
            Face[] faceArr = result.get(CaptureResult.STATISTICS_FACES);
            Rect rect = result.get(CaptureResult.SCALER_CROP_REGION);
            // fallbackRegion.element must hold a Rect when the result carries no crop region; with
            // neither, the frame reports no face.
            if (rect == null) {
                rect = (Rect) this.fallbackRegion.element;
            }
            // A frame with no faces, or with a missing or empty region, falls through to the
            // detected=false write at the end.
            if (faceArr != null && faceArr.length != 0 && rect != null && rect.width() > 0 && rect.height() > 0) {
                // Use the face with the largest bounding box
                Face face = null;
                if (faceArr.length != 0) {
                    face = faceArr[0];
                    int length = faceArr.length - 1;
                    if (length != 0) {
                        // Faces are compared by area, with strict less-than so the first face wins
                        // a tie. For bounds of 100x120 and 110x110 the second wins, 12100 against
                        // 12000.
                        int width = face.getBounds().width() * face.getBounds().height();
                        if (1 <= length) {
                            int i2 = 1;
                            while (true) {
                                Face face2 = faceArr[i2];
                                int width2 = face2.getBounds().width() * face2.getBounds().height();
                                if (width < width2) {
                                    face = face2;
                                    width = width2;
                                }
                                if (i2 == length) {
                                    break;
                                } else {
                                    i2++;
                                }
                            }
                        }
                    }
                }
                Face face3 = face;
                Face face4 = face == null ? faceArr[0] : face3;
                Rect bounds = face4.getBounds();
                Pair mapTouchPoint = MainActivity.mapSensorPoint(this.activity, bounds.exactCenterX(), bounds.exactCenterY(), rect, i, this.frontFacing);
                double doubleValue = ((Number) mapTouchPoint.getFirst()).doubleValue();
                double doubleValue2 = ((Number) mapTouchPoint.getSecond()).doubleValue();
                // A rotation of 90 or 270 degrees swaps width and height
                int i3 = ((i / 90 % 4) + 4) % 4;
                boolean swapped = i3 == 1 || i3 == 3;
                int regionWidth = swapped ? rect.height() : rect.width();
                // Face size is a fraction of the upright region, clamped to 0.1..0.92, with the
                // divisor floored at 1. For bounds 400x500 in a 4000x3000 region at rotation 90, w
                // = 500/3000 ≈ 0.167 and h = 400/4000 = 0.1.
                double clamp = RangesKt.coerceIn((double) (swapped ? bounds.height() : bounds.width()) / (regionWidth < 1 ? 1 : regionWidth), 0.1d, 0.92d);
                int regionHeight = swapped ? rect.width() : rect.height();
                double clamp2 = RangesKt.coerceIn((double) (swapped ? bounds.width() : bounds.height()) / (regionHeight < 1 ? 1 : regionHeight), 0.1d, 0.92d);
                // Estimated landmarks, used when the camera reports none
                double d = doubleValue - (clamp * 0.21d);
                double d2 = doubleValue2 - (0.11d * clamp2);
                // With cx = 0.5 and w = 0.2, the estimated eyes sit at x 0.458 and 0.542, both
                // 0.11·h above the centre.
                double d3 = (clamp * 0.21d) + doubleValue;
                double d4 = d2;
                // The estimated mouth sits a quarter of the face height below the centre. It is
                // used only when the camera reports no mouth, even if real eye points were found.
                double d5 = (clamp2 * 0.25d) + doubleValue2;
                // Roll stays 0 unless both eyes are reported.
                double atan2 = 0.0d;
                Point leftEyePosition = face4.getLeftEyePosition();
                Point rightEyePosition = face4.getRightEyePosition();
                if (leftEyePosition != null && rightEyePosition != null) {
                    Pair mapTouchPoint2 = MainActivity.mapSensorPoint(this.activity, leftEyePosition.x, leftEyePosition.y, rect, i, this.frontFacing);
                    Pair mapTouchPoint3 = MainActivity.mapSensorPoint(this.activity, rightEyePosition.x, rightEyePosition.y, rect, i, this.frontFacing);
                    // Eyes are ordered by mapped x, so the left pair always has the smaller x
                    // whatever the camera labelled them.
                    if (((Number) mapTouchPoint2.getFirst()).doubleValue() <= ((Number) mapTouchPoint3.getFirst()).doubleValue()) {
                        d = ((Number) mapTouchPoint2.getFirst()).doubleValue();
                        d2 = ((Number) mapTouchPoint2.getSecond()).doubleValue();
                        d3 = ((Number) mapTouchPoint3.getFirst()).doubleValue();
                        d4 = ((Number) mapTouchPoint3.getSecond()).doubleValue();
                    } else {
                        d = ((Number) mapTouchPoint3.getFirst()).doubleValue();
                        d2 = ((Number) mapTouchPoint3.getSecond()).doubleValue();
                        d3 = ((Number) mapTouchPoint2.getFirst()).doubleValue();
                        d4 = ((Number) mapTouchPoint2.getSecond()).doubleValue();
                    }
                    // The horizontal gap is floored at 0.02, which keeps the angle within ±90
                    // degrees when the eyes nearly share an x. Eyes at (0.4, 0.5) and (0.6, 0.52)
                    // give atan2(0.02, 0.2) ≈ 0.0997 radians.
                    atan2 = Math.atan2(d4 - d2, d3 - d < 0.02d ? 0.02d : d3 - d);
                }
                Point mouthPosition = face4.getMouthPosition();
                if (mouthPosition != null) {
                    Pair mapTouchPoint4 = MainActivity.mapSensorPoint(this.activity, mouthPosition.x, mouthPosition.y, rect, i, this.frontFacing);
                    double doubleValue3 = ((Number) mapTouchPoint4.getFirst()).doubleValue();
                    double doubleValue4 = ((Number) mapTouchPoint4.getSecond()).doubleValue();
                    // The eye distance is floored at 0.04, keeping the yaw divisor away from zero.
                    double hypot = Math.hypot(d3 - d, d4 - d2);
                    if (hypot < 0.04d) {
                        hypot = 0.04d;
                    }
                    // Yaw is the mouth's horizontal offset from the eye midpoint divided by 0.55
                    // times the eye distance, clamped to -1..1. Eyes at x 0.4 and 0.6 with the
                    // mouth at 0.555 give 0.055 / 0.11 = 0.5.
                    MainActivity mainActivity = this.activity;
                    Pair[] pairArr = new Pair[13];
                    pairArr[0] = new Pair("detected", Boolean.TRUE);
                    pairArr[1] = new Pair("cx", Double.valueOf(doubleValue));
                    pairArr[2] = new Pair("cy", Double.valueOf(doubleValue2));
                    pairArr[3] = new Pair("w", Double.valueOf(clamp));
                    pairArr[4] = new Pair("h", Double.valueOf(clamp2));
                    pairArr[5] = new Pair("leftEyeX", Double.valueOf(d));
                    pairArr[6] = new Pair("leftEyeY", Double.valueOf(d2));
                    pairArr[7] = new Pair("rightEyeX", Double.valueOf(d3));
                    pairArr[8] = new Pair("rightEyeY", Double.valueOf(d4));
                    pairArr[9] = new Pair("mouthX", Double.valueOf(doubleValue3));
                    pairArr[10] = new Pair("mouthY", Double.valueOf(doubleValue4));
                    pairArr[11] = new Pair("roll", Double.valueOf(atan2));
                    pairArr[12] = new Pair("yaw", Double.valueOf(RangesKt.coerceIn((doubleValue3 - ((d + d3) * 0.5d)) / (hypot * 0.55d), -1.0d, 1.0d)));
                    mainActivity.faceInfo = MapsKt.mapOf(pairArr);
                } else {
                    // Without a mouth point, yaw comes from the centre's distance from 0.5: cx =
                    // 0.8 gives 0.3 · 0.65 = 0.195, within the ±0.85 clamp. The mouth entries then
                    // take the centre x and the estimated y.
                    double clamp3 = RangesKt.coerceIn((doubleValue - 0.5d) * 0.65d, -0.85d, 0.85d);
                    MainActivity mainActivity2 = this.activity;
                    Pair[] pairArr2 = new Pair[13];
                    pairArr2[0] = new Pair("detected", Boolean.TRUE);
                    pairArr2[1] = new Pair("cx", Double.valueOf(doubleValue));
                    pairArr2[2] = new Pair("cy", Double.valueOf(doubleValue2));
                    pairArr2[3] = new Pair("w", Double.valueOf(clamp));
                    pairArr2[4] = new Pair("h", Double.valueOf(clamp2));
                    pairArr2[5] = new Pair("leftEyeX", Double.valueOf(d));
                    pairArr2[6] = new Pair("leftEyeY", Double.valueOf(d2));
                    pairArr2[7] = new Pair("rightEyeX", Double.valueOf(d3));
                    pairArr2[8] = new Pair("rightEyeY", Double.valueOf(d4));
                    pairArr2[9] = new Pair("mouthX", Double.valueOf(doubleValue));
                    pairArr2[10] = new Pair("mouthY", Double.valueOf(d5));
                    pairArr2[11] = new Pair("roll", Double.valueOf(atan2));
                    pairArr2[12] = new Pair("yaw", Double.valueOf(clamp3));
                    mainActivity2.faceInfo = MapsKt.mapOf(pairArr2);
                }
                // Returning here means the detected=false write below runs only when no usable
                // face was found.
                return;
            }
            MainActivity mainActivity3 = this.activity;
            Boolean bool = Boolean.FALSE;
            mainActivity3.faceInfo = MapsKt.mapOf(new Pair("detected", bool));
        } catch (Exception unused) {
        }
    }
}
