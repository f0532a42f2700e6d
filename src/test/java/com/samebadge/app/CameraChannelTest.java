/*
 * Exercises MainActivity's camera methods through testing.Dart.main, with Robolectric camera
 * shadows. RecordingSession captures the repeating request and its callback. That lets tests read
 * the request's settings and feed capture results back in. QueuedImageReader hands out prepared
 * frames, and YuvJpeg encodes them with an adjustable delay. open() registers a front camera with
 * fixed characteristics under a new id on each call, starts it and returns the request that
 * results.
 */
package com.samebadge.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Dart.main;

import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraMetadataNative;
import android.hardware.camera2.params.Face;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Rational;

import app.camera.CameraOpenCallback;
import app.camera.FrameSampler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import kotlin.jvm.internal.Ref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowCaptureResult;
import org.robolectric.shadows.ShadowSystemClock;

import testing.Dart;
import testing.QueuedImageReader;
import testing.QueuedImageReader.FakeImage;
import testing.YuvJpeg;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraChannelTest.RecordingSession.class, QueuedImageReader.class, YuvJpeg.class})
public class CameraChannelTest {
    /** Keeps the repeating request and its capture callback. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
    public static class RecordingSession extends ShadowCameraCaptureSessionImpl {
        /**
         * Static, because Robolectric creates the shadow instances itself. Each new session
         * overwrites these fields, so tests see only the latest request and callback.
         */
        static CaptureRequest request;
        static CameraCaptureSession.CaptureCallback callback;

        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            RecordingSession.request = request;
            RecordingSession.callback = callback;
            return 1;
        }
    }

    private MainActivity activity;
    private CameraCharacteristics characteristics;
    private int cameraId;

    @Before
    public void setUp() {
        activity = Dart.start();
        // Resets the encode delay, which the frame test raises to 70 ms.
        YuvJpeg.delayMs = 0;
    }

    @SuppressWarnings("unchecked")
    private static Range<Integer>[] ranges(int... bounds) {
        // Reads the bounds in pairs, so ranges(7, 30, 15, 30) yields [7, 30] and [15, 30]. A
        // trailing odd value is dropped.
        Range<Integer>[] ranges = new Range[bounds.length / 2];
        for (int i = 0; i < ranges.length; i++) {
            ranges[i] = new Range<>(bounds[2 * i], bounds[2 * i + 1]);
        }
        return ranges;
    }

    private CaptureRequest open(Range<Integer>[] fpsRanges) throws Exception {
        characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        // The face test maps positions within this 1000x500 array.
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1000, 500));
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, fpsRanges);
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(-6, 6));
        // Steps of a third of a stop within a range of -6 to 6 steps.
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, new Rational(1, 3));
        ShadowCameraManager manager = Shadow.extract(activity.getSystemService(CameraManager.class));
        // Removes the previous camera so only one exists. Ids run 1, 2, 3 and so on across calls.
        if (cameraId > 0) {
            manager.removeCamera(String.valueOf(cameraId));
        }
        manager.addCamera(String.valueOf(++cameraId), characteristics);
        assertEquals(true, main(activity, "startCamera", "front", true));
        // Idling lets the open and session callbacks run before the request is read.
        shadowOf(Looper.getMainLooper()).idle();
        return RecordingSession.request;
    }

    @Test
    public void startCameraPicksFpsRangeByTierAndStopClosesIt() throws Exception {
        // Offered range sets and expected choices, in order: the first set gives 15-30, the second
        // 12-30, the third 5-30 and the fourth 20-25. The fifth offers only 60-60 and still
        // expects 15-30.
        Range[][] offered = {ranges(7, 30, 15, 30), ranges(10, 30, 12, 30, 5, 30), ranges(8, 30, 5, 30, 24, 24),
                ranges(24, 24, 20, 25), ranges(60, 60)};
        Range<Integer>[] chosen = ranges(15, 30, 12, 30, 5, 30, 20, 25, 15, 30);
        for (int i = 0; i < offered.length; i++) {
            CaptureRequest request = open((Range<Integer>[]) offered[i]);
            assertEquals(chosen[i], request.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE));
            // A third of a stop per step: two steps make about half a stop.
            assertEquals(Integer.valueOf(2), request.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));
            assertNotNull(activity.cameraDevice);
            assertNotNull(activity.captureSession);
        }
        // Starting the camera again with false returns false and leaves no open device.
        assertEquals(false, main(activity, "startCamera", "front", false));
        assertNull(activity.cameraDevice);
        main(activity, "stopCamera");
        assertNull(activity.cameraDevice);
        assertNull(activity.captureSession);
    }

    @Test
    public void disconnectClearsOnlyTheCurrentDevice() throws Exception {
        open(ranges(15, 30));
        // This callback is built before the second open replaces the device. So the first
        // onDisconnected call below receives the old device, while onError receives the current
        // one.
        CameraOpenCallback callback = new CameraOpenCallback(activity, activity.cameraReader, new Handler(Looper.getMainLooper()), characteristics, new Ref.ObjectRef(), true);
        android.hardware.camera2.CameraDevice current = activity.cameraDevice;
        open(ranges(15, 30));
        callback.onDisconnected(current);
        // A disconnect for the old device leaves the current one alone, but an error on the
        // current device clears it.
        assertNotNull(activity.cameraDevice);
        callback.onError(activity.cameraDevice, 1);
        assertNull(activity.cameraDevice);
    }

    @Test
    public void faceInfoIsTheLargestFaceMappedForRotationAndMirror() throws Exception {
        open(ranges(15, 30));
        // The small face has the higher score, yet the larger face is chosen, so the choice goes
        // by size, not by score.
        Face small = new Face.Builder().setBounds(new Rect(800, 400, 820, 420)).setScore(90).build();
        Face large = new Face.Builder().setBounds(new Rect(200, 50, 300, 150)).setScore(50).setId(1)
                .setLeftEyePosition(new Point(220, 80)).setRightEyePosition(new Point(280, 80)).setMouthPosition(new Point(250, 130)).build();
        TotalCaptureResult result = new TotalCaptureResult(new CameraMetadataNative(), 0);
        ((ShadowCaptureResult) Shadow.extract(result)).set(CaptureResult.STATISTICS_FACES, new Face[] {small, large});
        RecordingSession.callback.onCaptureCompleted(activity.captureSession, RecordingSession.request, result);
        Map<?, ?> face = (Map<?, ?>) main(activity, "faceInfo");
        // Centre (250, 100) of 1000x500 is (0.25, 0.2); turned 90 degrees (0.8, 0.25), mirrored (0.2, 0.25).
        assertEquals(true, face.get("detected"));
        assertEquals(0.2, (Double) face.get("cx"), 1e-9);
        assertEquals(0.25, (Double) face.get("cy"), 1e-9);
        // Eyes (220, 80) and (280, 80) land at (0.16, 0.22) and (0.16, 0.28).
        assertEquals(0.22, (Double) face.get("leftEyeY"), 1e-9);
        assertEquals(0.28, (Double) face.get("rightEyeY"), 1e-9);
        ((ShadowCaptureResult) Shadow.extract(result)).set(CaptureResult.STATISTICS_FACES, new Face[0]);
        RecordingSession.callback.onCaptureCompleted(activity.captureSession, RecordingSession.request, result);
        assertEquals(Map.of("detected", false), main(activity, "faceInfo"));
    }

    private FakeImage frame() {
        // 640x360 with 16 bytes of row padding: luma 200 in the picture, 0 in the padding.
        ByteBuffer luma = ByteBuffer.allocate(656 * 360);
        for (int row = 0; row < 360; row++) {
            for (int col = 0; col < 640; col++) {
                luma.put(row * 656 + col, (byte) 200);
            }
        }
        byte[] chroma = new byte[656 * 180];
        Arrays.fill(chroma, (byte) 128);
        // All planes share a row stride of 656. Luma has a pixel stride of 1 and chroma 2. The
        // third chroma buffer starts one byte into the same array, so the two chroma planes
        // interleave.
        return new FakeImage(ImageFormat.YUV_420_888, 640, 360, new int[][] {{656, 1}, {656, 2}, {656, 2}},
                new ByteBuffer[] {luma, ByteBuffer.wrap(chroma), ByteBuffer.wrap(chroma, 1, chroma.length - 1).slice()});
    }

    private FakeImage sample(FrameSampler sampler, ImageReader reader) throws InterruptedException {
        FakeImage image = frame();
        // The image is queued before the sampler is called, because the reader returns whatever
        // was queued last.
        QueuedImageReader.next = image;
        sampler.onImageAvailable(reader);
        // Encoding ends later on its own, so the loop polls frameEncodePending for up to 10
        // seconds.
        for (long end = System.currentTimeMillis() + 10_000; activity.frameEncodePending && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        return image;
    }

    @Test
    public void cameraFramesAreEncodedFullAndLowThrottledAndDroppedOnCpuOveruse() throws Exception {
        // No frame is available before the first sample.
        assertNull(main(activity, "cameraFrame"));
        ImageReader reader = ImageReader.newInstance(640, 360, ImageFormat.YUV_420_888, 2);
        FrameSampler sampler = new FrameSampler(activity);
        assertTrue(sample(sampler, reader).closed);
        Map<?, ?> frame = (Map<?, ?>) main(activity, "cameraFrame");
        BufferedImage jpeg = ImageIO.read(new ByteArrayInputStream((byte[]) frame.get("jpeg")));
        assertEquals(640, jpeg.getWidth());
        // Strides honoured: no padding shows up as dark columns.
        assertEquals(200, jpeg.getRGB(639, 359) & 0xff, 6);
        // The low version is 180 rows high, half the 360 of the full frame.
        assertEquals(180, ImageIO.read(new ByteArrayInputStream((byte[]) frame.get("low"))).getHeight());
        assertEquals(1, frame.get("seq"));
        // Within 26 ms of the last sample the frame is dropped.
        assertTrue(sample(sampler, reader).closed);
        // The dropped frame leaves the sequence number at 1.
        assertEquals(1, activity.frameSeq);
        YuvJpeg.delayMs = 70;
        for (int i = 0; i < 5; i++) {
            // Checked before each sample, so the overuse flag stays false through the first four
            // samples and is only seen as set after the fifth.
            assertFalse(activity.cpuOveruse);
            ShadowSystemClock.advanceBy(Duration.ofMillis(30));
            sample(sampler, reader);
        }
        frame = (Map<?, ?>) main(activity, "cameraFrame");
        // Each sample comes 30 ms after the last but takes 70 ms to encode. All five are still
        // encoded, so seq goes from 1 to 6. After that, cpuOveruse is true, the codec reads
        // OpenH264 and the low version is left out.
        assertEquals(6, frame.get("seq"));
        assertEquals(true, frame.get("cpuOveruse"));
        assertEquals("OpenH264", frame.get("codec"));
        assertNull(frame.get("low"));
    }
}
