/*
 * Starts the preview pipeline once the camera device is ready. onOpened records the device on the
 * activity and builds a preview request that targets only the image reader's surface. It tunes
 * that request to what the characteristics advertise, then starts a capture session whose
 * per-frame work includes a FaceDetectCallback on the same handler. onDisconnected and onError
 * share one teardown: it closes the device and clears the activity's reference only if that
 * reference still points at the device. The fallback region holder and the facing flag are not
 * used here; they are passed through to the face callback.
 */
package app.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Range;
import android.util.Rational;
import android.view.Surface;

import com.samebadge.app.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class CameraOpenCallback extends CameraDevice.StateCallback {
    public final MainActivity activity;
    public final ImageReader imageReader;
    public final Handler handler;
    public final CameraCharacteristics characteristics;
    /**
     * A mutable holder rather than a plain Rect, because the same holder reaches
     * FaceDetectCallback, which reads its element on every frame, so a region stored after this
     * object is built is still seen.
     */
    public final Ref.ObjectRef fallbackRegion;
    /**
     * Only forwarded to the face callback, which passes it to every point mapping call.
     */
    public final boolean frontFacing;

    public CameraOpenCallback(MainActivity activity, ImageReader imageReader, Handler handler, CameraCharacteristics characteristics, Ref.ObjectRef fallbackRegion, boolean frontFacing) {
        this.activity = activity;
        this.imageReader = imageReader;
        this.handler = handler;
        this.characteristics = characteristics;
        this.fallbackRegion = fallbackRegion;
        this.frontFacing = frontFacing;
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onOpened(CameraDevice camera) {
        Range range;
        MainActivity mainActivity = this.activity;
        // Stored before anything can fail, so that onError, called from the outer catch, finds
        // this device and clears it again.
        mainActivity.cameraDevice = camera;
        try {
            // The request targets below and the session outputs both come from this one-element
            // list, so they always match.
            List singletonList = CollectionsKt.listOf(this.imageReader.getSurface());
            // The preview template supplies device defaults; the sets that follow override only
            // the keys they name.
            CaptureRequest.Builder createCaptureRequest = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            CameraCharacteristics cameraCharacteristics = this.characteristics;
            Iterator it = singletonList.iterator();
            while (it.hasNext()) {
                createCaptureRequest.addTarget((Surface) it.next());
            }
            // 3A runs in full auto with continuous focus, and stabilization is switched off
            // explicitly rather than left at the template value.
            createCaptureRequest.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
            createCaptureRequest.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
            createCaptureRequest.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            createCaptureRequest.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);
            createCaptureRequest.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
            // Everything in this inner try is optional tuning. A failure in any lookup skips the
            // remaining settings, including the frame-rate range and exposure compensation, yet
            // the session is still created with the request as built so far.
            try {
                // Each optional mode is set only when the device lists it; otherwise the template
                // value stays.
                int[] noiseReductionModes = cameraCharacteristics.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES);
                if (noiseReductionModes != null && ArraysKt.contains(noiseReductionModes, CaptureRequest.NOISE_REDUCTION_MODE_FAST)) {
                    createCaptureRequest.set(CaptureRequest.NOISE_REDUCTION_MODE, CaptureRequest.NOISE_REDUCTION_MODE_FAST);
                }
                int[] edgeModes = cameraCharacteristics.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES);
                if (edgeModes != null && ArraysKt.contains(edgeModes, CaptureRequest.EDGE_MODE_FAST)) {
                    createCaptureRequest.set(CaptureRequest.EDGE_MODE, CaptureRequest.EDGE_MODE_FAST);
                }
                int[] faceDetectModes = cameraCharacteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES);
                if (faceDetectModes != null) {
                    // FULL is preferred because it also reports landmarks such as eyes and mouth,
                    // which FaceDetectCallback uses when present. SIMPLE gives only bounds and
                    // scores, and with neither mode listed the template default stays.
                    if (ArraysKt.contains(faceDetectModes, CaptureRequest.STATISTICS_FACE_DETECT_MODE_FULL)) {
                        createCaptureRequest.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_FULL);
                    } else if (ArraysKt.contains(faceDetectModes, CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE)) {
                        createCaptureRequest.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE);
                    }
                }
                // Frame-rate choice runs in four tiers, each tried only when all earlier ones
                // found nothing. With ranges [7,30], [12,30] and [30,30] there is no exact 15-30,
                // so tier two picks [12,30]. With only [7,30] and [24,24], tiers one and two find
                // nothing and tier three picks [7,30].
                Range[] rangeArr = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                // Prefer exactly 15-30 fps
                if (rangeArr != null) {
                    range = null;
                    // The first exact match wins, and ranges with a null bound are skipped.
                    for (Range range2 : rangeArr) {
                        Integer num = (Integer) range2.getLower();
                        if (num != null && num.intValue() == 15) {
                            Integer num2 = (Integer) range2.getUpper();
                            if (num2 != null && num2.intValue() == 30) {
                                range = range2;
                                break;
                            }
                        }
                    }
                } else {
                    range = null;
                }
                if (range == null) {
                    // Next: upper bound 30 with the highest lower bound in 10..15
                    if (rangeArr != null) {
                        ArrayList arrayList = new ArrayList();
                        int length = rangeArr.length;
                        for (int i = 0; i < length; i++) {
                            Range range3 = rangeArr[i];
                            Integer num3 = (Integer) range3.getUpper();
                            if (num3 != null && num3.intValue() == 30) {
                                Object lower = range3.getLower();
                                int intValue = ((Number) lower).intValue();
                                if (10 <= intValue && intValue < 16) {
                                    arrayList.add(range3);
                                }
                            }
                        }
                        Iterator it2 = arrayList.iterator();

                        if (!it2.hasNext()) {
                            range = null;
                        } else {
                            Object next = it2.next();
                            if (it2.hasNext()) {
                                // Manual maximum by lower bound; the strict comparison keeps the
                                // earliest range on ties.
                                Comparable comparable = (Integer) ((Range) next).getLower();
                                do {
                                    Object next2 = it2.next();
                                    Comparable comparable2 = (Integer) ((Range) next2).getLower();
                                    if (comparable.compareTo(comparable2) < 0) {
                                        comparable = comparable2;
                                        next = next2;
                                    }
                                } while (it2.hasNext());
                            }
                            range = (Range) next;
                        }
                    } else {
                        range = null;
                    }
                    if (range == null) {
                        // Next: upper bound 30 with the lowest lower bound up to 20
                        if (rangeArr != null) {
                            ArrayList arrayList2 = new ArrayList();
                            int length2 = rangeArr.length;
                            for (int i2 = 0; i2 < length2; i2++) {
                                Range range4 = rangeArr[i2];
                                Integer num4 = (Integer) range4.getUpper();
                                if (num4 != null && num4.intValue() == 30 && ((Number) range4.getLower()).intValue() <= 20) {
                                    arrayList2.add(range4);
                                }
                            }
                            Iterator it3 = arrayList2.iterator();

                            if (!it3.hasNext()) {
                                range = null;
                            } else {
                                Object next3 = it3.next();
                                if (it3.hasNext()) {
                                    // Manual minimum by lower bound; the earliest range wins ties.
                                    Comparable comparable3 = (Integer) ((Range) next3).getLower();
                                    do {
                                        Object next4 = it3.next();
                                        Comparable comparable4 = (Integer) ((Range) next4).getLower();
                                        if (comparable3.compareTo(comparable4) > 0) {
                                            comparable3 = comparable4;
                                            next3 = next4;
                                        }
                                    } while (it3.hasNext());
                                }
                                range = (Range) next3;
                            }
                        } else {
                            range = null;
                        }
                        if (range == null) {
                            // Last: upper bound in 24..30 with the lowest lower bound
                            if (rangeArr != null) {
                                ArrayList arrayList3 = new ArrayList();
                                int length3 = rangeArr.length;
                                for (int i3 = 0; i3 < length3; i3++) {
                                    Range range5 = rangeArr[i3];
                                    Object upper = range5.getUpper();
                                    int intValue2 = ((Number) upper).intValue();
                                    // Any upper bound from 24 to 30 inclusive qualifies here,
                                    // whatever the lower bound.
                                    if (24 <= intValue2 && intValue2 < 31) {
                                        arrayList3.add(range5);
                                    }
                                }
                                Iterator it4 = arrayList3.iterator();

                                if (!it4.hasNext()) {
                                    range = null;
                                } else {
                                    Object next5 = it4.next();
                                    if (it4.hasNext()) {
                                        Comparable comparable5 = (Integer) ((Range) next5).getLower();
                                        do {
                                            Object next6 = it4.next();
                                            Comparable comparable6 = (Integer) ((Range) next6).getLower();
                                            if (comparable5.compareTo(comparable6) > 0) {
                                                comparable5 = comparable6;
                                                next5 = next6;
                                            }
                                        } while (it4.hasNext());
                                    }
                                    range = (Range) next5;
                                }
                            } else {
                                range = null;
                            }
                        }
                    }
                }
                if (range == null) {
                    // Used when no listed range qualifies or the list is absent; this range is
                    // then requested without checking it against the list.
                    range = new Range(15, 30);
                }
                createCaptureRequest.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);
                Range range6 = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
                Rational rational = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
                // A default step of half an EV, used when the device reports no step, makes the
                // target exactly one index.
                double d = 0.5d;
                if (rational != null) {
                    d = rational.doubleValue();
                }
                // Raise exposure by about half a stop where supported
                if (range6 != null && d > 0.0d && ((Number) range6.getUpper()).intValue() > 0) {
                    // Half a stop converted to compensation steps and clamped to 0..upper. A step
                    // of 1/3 gives round(1.5) = 2, a step of 1/6 gives 3, and an upper limit of 1
                    // cuts both to 1. Only zero or positive compensation is ever set.
                    int clamp = RangesKt.coerceIn((int) Math.round(0.5d / d), 0, ((Number) range6.getUpper()).intValue());
                    createCaptureRequest.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, Integer.valueOf(clamp));
                }
            } catch (Exception unused) {
            }
            // Session and face callbacks share the handler; an exception here or above releases
            // the device as onError does.
            camera.createCaptureSession(singletonList, new CaptureSessionCallback(mainActivity, createCaptureRequest, new FaceDetectCallback(mainActivity, this.fallbackRegion, this.frontFacing), this.handler), this.handler);
        } catch (Exception unused2) {
            // Any failure in building the request or starting the session closes the device
            // through the same path as a device error. The code passed here is not inspected by
            // that path.
            onError(camera, ERROR_CAMERA_DEVICE);
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onDisconnected(CameraDevice camera) {
        try {
            // Close failures are swallowed, so the reference below is still cleared.
            camera.close();
        } catch (Exception unused) {
        }
        MainActivity mainActivity = this.activity;
        // Identity check: if a different device was stored after this one, that newer reference is
        // left alone.
        if (mainActivity.cameraDevice == camera) {
            mainActivity.cameraDevice = null;
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onError(CameraDevice camera, int i) {
        try {
            camera.close();
        } catch (Exception unused) {
        }
        MainActivity mainActivity = this.activity;
        if (mainActivity.cameraDevice == camera) {
            mainActivity.cameraDevice = null;
        }
    }
}
