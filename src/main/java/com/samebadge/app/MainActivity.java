/*
 * Hosts the native side of the app's method channels and keeps the state their handlers share.
 * onCreate builds a VideoCompressor, two single-thread executors and the engine, then registers
 * one VideoMethodHandler per channel name, passing its array index as the mode. handleMethodCall
 * switches on the method name and drives camera, frame, screen-share, window-capture, sound, wake
 * and preference helpers, answering through the result object. Screen sharing takes two steps: the
 * call parks its result and asks for consent, and onActivityResult answers it. readFrameBytes,
 * copyPlane and scaleYuv turn YUV_420_888 images into full and 320-wide NV21 buffers, and
 * mapSensorPoint maps sensor coordinates into rotated, mirrored 0..1 space.
 */
package com.samebadge.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaPlayer;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.PixelCopy;
import android.view.View;

import app.camera.ActivityWakeHelper;
import app.camera.CameraOpenCallback;
import app.camera.CaptureCallback;
import app.camera.FrameSampler;
import app.camera.PixelCopyListener;
import app.camera.PlayerReleaseListener;
import app.camera.ProjectionStopCallback;
import app.camera.SiteDomainLoader;
import app.camera.SoundPlayTask;
import app.camera.ThrottledFrameListener;
import app.camera.VideoCompressor;
import app.camera.VideoMethodHandler;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

/**
 * The Flutter host activity: registers the app's method channels and holds the camera, frame,
 * screen-share, capture and sound state that their handlers share.
 */
public class MainActivity extends Activity {
    /**
     * Ties the consent intent started by "startScreenShare" to onActivityResult, which ignores
     * every other request code.
     */
    static final int REQUEST_SCREEN_SHARE = 4601;

    /**
     * Its messenger, engine.c.q, is where onCreate registers the four channels.
     */
    public c4.c_2 engine;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public VideoCompressor sessionSource;
    /**
     * Both executors are single-threaded, so each runs its tasks one at a time in submission
     * order; a "stopUiSound" release therefore runs after any "playUiSound" task queued before it.
     */
    public Executor audioExecutor;
    public Executor ioExecutor;

    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public ImageReader cameraReader;
    /**
     * Sensor orientation in degrees of the camera last chosen by startCamera, or 0 when the camera
     * reports none.
     */
    public int rotation;
    public Map faceInfo;

    /**
     * Held while "cameraFrame" reads latestFrame, latestLowFrame and their metadata into one reply
     * map.
     */
    public final Object frameLock = new Object();
    public ByteArrayOutputStream recordBuffer = new ByteArrayOutputStream(65536);
    public ByteArrayOutputStream lowBuffer = new ByteArrayOutputStream(24576);
    public boolean frameEncodePending;
    public long lastSampleMs;
    public boolean use4k;
    /**
     * Starts enabled; "setVideoOptions" turns it off only when "simulcast" is exactly false.
     */
    public boolean simulcastEnabled = true;
    public boolean cpuOveruse;
    public int cpuOveruseCount;
    public int jpegQuality = 75;
    public String videoCodec = "H264";
    public long encodeMs;
    public int frameSeq;
    public byte[] latestFrame;
    public byte[] latestLowFrame;
    public int previewWidth;
    public int previewHeight;

    /**
     * Result of a pending "startScreenShare"; onActivityResult answers it once and then clears it.
     */
    public l4.k_2 shareResult;
    public MediaProjection projection;
    public ImageReader projectionReader;
    public VirtualDisplay virtualDisplay;
    public boolean projectionPending;
    public long lastPreviewCaptureMs;
    public long lastFrameCaptureMs;
    public byte[] latestPreviewJpeg;
    public byte[] latestPreviewLow;
    public Bitmap captureBitmap;
    public Bitmap captureBitmapSpare;
    /**
     * Set by captureView before a PixelCopy request; while it is true, further captureView calls
     * return false.
     */
    public boolean frameInFlight;

    public MediaPlayer uiSoundPlayer;
    public MediaPlayer voiceNotePlayer;
    public boolean callAudioActive;

    public Set siteSources;
    public SharedPreferences privacyPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionSource = new VideoCompressor(this);
        audioExecutor = Executors.newSingleThreadExecutor();
        ioExecutor = Executors.newSingleThreadExecutor();
        engine = new c4.c_2(this);
        // Each name's index becomes its handler's mode, so the order is the mapping: 0 video, 1
        // main, 2 vulkan, 3 calendar. Reordering the array changes which handler serves which
        // channel.
        String[] channels = {"samebadge/video", "samebadge/main", "samebadge/vulkan", "samebadge/calendar"};
        for (int mode = 0; mode < channels.length; mode++) {
            new m4.p_2(engine.c.q, channels[mode]).setMethodCallHandler(new VideoMethodHandler(this, mode));
        }
    }

    /**
     * Answers each call once in its own branch, with two exceptions: "startScreenShare" parks the
     * result for onActivityResult, and "playUiSound" hands it to SoundPlayTask.
     */
    public static void handleMethodCall(MainActivity activity, m4.m_2 call, l4.k_2 result) {
        // A switch on a null String throws NullPointerException. Mapping a null name to "" sends
        // it to the default branch instead.
        String method = call.a == null ? "" : call.a;
        switch (method) {
            case "startCamera":
                // Only Boolean.TRUE picks the front camera; a missing or null "front" opens the
                // back one. The reply is whether an open was requested.
                result.c(activity.startCamera(Boolean.TRUE.equals(call.a("front"))));
                return;
            case "stopCamera":
                activity.stopCamera();
                result.c(null);
                return;
            case "cameraFrame":
                synchronized (activity.frameLock) {
                    // Before the first sampled frame, the reply is null rather than an empty map.
                    if (activity.latestFrame == null) {
                        result.c(null);
                        return;
                    }
                    Map<String, Object> frame = activity.frameMap(activity.latestFrame, activity.latestLowFrame);
                    frame.put("encodeMs", activity.encodeMs);
                    frame.put("cpuOveruse", activity.cpuOveruse);
                    frame.put("codec", activity.videoCodec);
                    result.c(frame);
                }
                return;
            case "faceInfo":
                result.c(activity.faceInfo);
                return;
            case "setVideoOptions":
                activity.use4k = Boolean.TRUE.equals(call.a("use4k"));
                activity.simulcastEnabled = !Boolean.FALSE.equals(call.a("simulcast"));
                result.c(null);
                return;
            case "startScreenShare":
                // No reply is sent here. The stored result is answered with true or false in
                // onActivityResult.
                MediaProjectionManager projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                activity.shareResult = result;
                activity.startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_SHARE);
                return;
            case "stopScreenShare":
                activity.stopScreenShare();
                result.c(null);
                return;
            case "previewFrame":
                // Null until a preview JPEG exists. Width, height and seq come from the same
                // fields that camera frames use.
                result.c(activity.latestPreviewJpeg == null ? null : activity.frameMap(activity.latestPreviewJpeg, activity.latestPreviewLow));
                return;
            case "captureView":
                // A missing width or height falls back to the window's own size inside
                // captureView.
                result.c(activity.captureView((Number) call.a("width"), (Number) call.a("height")));
                return;
            case "playUiSound":
                byte[] bytes = (byte[]) call.a("bytes");
                // Missing bytes become an empty array. SoundPlayTask receives the result and
                // answers it, so this branch does not.
                activity.audioExecutor.execute(new SoundPlayTask(activity, bytes == null ? new byte[0] : bytes, Boolean.TRUE.equals(call.a("loop")), result));
                return;
            case "stopUiSound":
                // The reply goes out at once, before the queued release has run.
                activity.audioExecutor.execute(activity::releaseUiSoundPlayer);
                result.c(null);
                return;
            case "setCallAudio":
                activity.callAudioActive = Boolean.TRUE.equals(call.a("active"));
                result.c(null);
                return;
            case "playVoiceNote":
                result.c(activity.playVoiceNote((String) call.a("path")));
                return;
            case "stopVoiceNote":
                activity.stopVoiceNote();
                result.c(null);
                return;
            case "wakeScreen":
                ActivityWakeHelper.showWhenLocked(activity);
                ActivityWakeHelper.turnScreenOn(activity);
                result.c(null);
                return;
            case "siteSources":
                // Loaded once and cached. Each reply is a fresh list copied from the cached set.
                if (activity.siteSources == null) {
                    activity.siteSources = (Set) new SiteDomainLoader(activity, 1).invoke();
                }
                result.c(new ArrayList<Object>(activity.siteSources));
                return;
            case "privacyFlag":
                // A flag that was never set reads as false.
                result.c(activity.privacyPreferences().getBoolean((String) call.a("key"), false));
                return;
            case "setPrivacyFlag":
                // apply() writes in the background, so the reply does not wait for the disk.
                activity.privacyPreferences().edit().putBoolean((String) call.a("key"), Boolean.TRUE.equals(call.a("value"))).apply();
                result.c(null);
                return;
            default:
                // Any name not listed above, including a null one, gets the result's no-argument
                // answer.
                result.a();
        }
    }

    /**
     * Puts the given arrays into the map as they are; low may be null.
     */
    private Map<String, Object> frameMap(byte[] jpeg, byte[] low) {
        Map<String, Object> frame = new HashMap<>();
        frame.put("jpeg", jpeg);
        frame.put("low", low);
        frame.put("width", previewWidth);
        frame.put("height", previewHeight);
        frame.put("seq", frameSeq);
        return frame;
    }

    /**
     * Built lazily by SiteDomainLoader in mode 0, then reused for every privacy call.
     */
    private SharedPreferences privacyPreferences() {
        if (privacyPrefs == null) {
            privacyPrefs = (SharedPreferences) new SiteDomainLoader(this, 0).invoke();
        }
        return privacyPrefs;
    }

    /** Opens the front or back camera into a YUV reader sampled by FrameSampler. */
    private boolean startCamera(boolean front) {
        // Stopping first means a second start releases the previous session, device and reader
        // before opening a new one.
        stopCamera();
        try {
            CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            int facing = front ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
            // Takes the first camera id whose lens faces the asked way. Ids with no reported
            // facing are skipped.
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing == null || lensFacing != facing) {
                    continue;
                }
                Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                rotation = orientation == null ? 0 : orientation;
                // Fixed 1280x720 YUV reader holding at most two images. Frames are delivered to
                // FrameSampler on the main handler.
                cameraReader = ImageReader.newInstance(1280, 720, ImageFormat.YUV_420_888, 2);
                cameraReader.setOnImageAvailableListener(new FrameSampler(this), mainHandler);
                // The active array is handed to the open callback in a Ref.ObjectRef holder rather
                // than as a bare value.
                Ref.ObjectRef activeArray = new Ref.ObjectRef();
                activeArray.element = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                // True means the open was requested, not that the device is open. The device and
                // session come later through CameraOpenCallback.
                manager.openCamera(id, new CameraOpenCallback(this, cameraReader, mainHandler, characteristics, activeArray, front), mainHandler);
                return true;
            }
        } catch (Exception e) {
            // Any failure releases whatever was set up and returns false. Finding no matching
            // camera also ends in false.
            stopCamera();
        }
        return false;
    }

    /**
     * Closes the session, then the device, then the reader, nulling each one. A repeated call is
     * therefore a no-op.
     */
    private void stopCamera() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (cameraReader != null) {
            cameraReader.close();
            cameraReader = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        l4.k_2 result = shareResult;
        // Runs only for the screen-share request and only while a result is waiting.
        if (requestCode != REQUEST_SCREEN_SHARE || result == null) {
            return;
        }
        // Cleared before anything can fail, so the parked result is answered exactly once below.
        shareResult = null;
        // Tears down any earlier share before building a new one.
        stopScreenShare();
        try {
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            projection = manager.getMediaProjection(resultCode, data);
            // getMediaProjection returns null when the result code is not RESULT_OK, so a declined
            // consent answers false.
            if (projection == null) {
                result.c(false);
                return;
            }
            projection.registerCallback(new ProjectionStopCallback(this), mainHandler);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            // The RGBA reader matches the full display size in pixels and holds at most two
            // images. Its frames go to ThrottledFrameListener on the main handler.
            projectionReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
            projectionReader.setOnImageAvailableListener(new ThrottledFrameListener(this, width, height), mainHandler);
            // The mirrored virtual display renders straight into the reader's surface.
            virtualDisplay = projection.createVirtualDisplay("samebadge-share", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, projectionReader.getSurface(), null, null);
            result.c(true);
        } catch (Exception e) {
            // A failure part-way through releases the display, reader and projection, then answers
            // false.
            stopScreenShare();
            result.c(false);
        }
    }

    public void stopScreenShare() {
        // The field is cleared before stop(), so a nested call during stop() finds it already
        // null.
        MediaProjection stopped = projection;
        projection = null;
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (projectionReader != null) {
            projectionReader.close();
            projectionReader = null;
        }
        if (stopped != null) {
            stopped.stop();
        }
    }

    /** Copies the window into a bitmap of the asked size; false while a capture is in flight. */
    private boolean captureView(Number width, Number height) {
        // The flag blocks overlapping copies; another capture is refused until the flag is
        // cleared.
        if (frameInFlight) {
            return false;
        }
        View view = getWindow().getDecorView();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // Each missing side falls back on its own. With width 540, no height and a 1080x2400
        // window, the target is 540x2400, not a proportional size.
        int targetWidth = width == null ? viewWidth : width.intValue();
        int targetHeight = height == null ? viewHeight : height.intValue();
        // A window not yet laid out, or a non-positive size, returns false without setting
        // frameInFlight.
        if (viewWidth <= 0 || viewHeight <= 0 || targetWidth <= 0 || targetHeight <= 0) {
            return false;
        }
        frameInFlight = true;
        Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        CaptureCallback callback = new CaptureCallback(this, targetWidth, targetHeight);
        // The listener gets both the target and window sizes plus the view. The request completes
        // on mainHandler, so true means "started", not "captured".
        PixelCopy.request(getWindow(), bitmap, new PixelCopyListener(callback, bitmap, mainHandler, targetWidth, viewWidth, targetHeight, viewHeight, view, this), mainHandler);
        return true;
    }

    private boolean playVoiceNote(String path) {
        // Only one voice note plays at a time; the previous player is released first.
        stopVoiceNote();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new PlayerReleaseListener(this));
            // prepare() is synchronous. The field is set only after start() succeeds, so a failed
            // player is released and never stored.
            player.prepare();
            player.start();
            voiceNotePlayer = player;
            return true;
        } catch (Exception e) {
            player.release();
            return false;
        }
    }

    private void stopVoiceNote() {
        // The field is cleared before release, so stopping twice releases the player only once.
        MediaPlayer player = voiceNotePlayer;
        voiceNotePlayer = null;
        if (player != null) {
            player.release();
        }
    }

    /**
     * Maps a sensor point to 0..1 of region, turned by rotation (degrees, a multiple of 90) and
     * mirrored for the front camera.
     */
    public static Pair mapSensorPoint(MainActivity activity, float x, float y, Rect region, int rotation, boolean frontFacing) {
        // With region (0,0,1280,720), rotation 270 and the front camera, point (320,180) gives nx
        // = ny = 0.25. Case 3 yields (0.25, 0.75), and mirroring makes it (0.75, 0.75).
        double nx = (x - region.left) / (double) region.width();
        double ny = (y - region.top) / (double) region.height();
        double mappedX;
        double mappedY;
        // Normalises any multiple of 90, including negatives, to 0..3: -90 gives -1 % 4 = -1, plus
        // 4 is 3. Rotations that are not multiples of 90 are truncated, so 45 falls to case 0.
        switch (((rotation / 90 % 4) + 4) % 4) {
            case 1:
                mappedX = 1.0 - ny;
                mappedY = nx;
                break;
            case 2:
                mappedX = 1.0 - nx;
                mappedY = 1.0 - ny;
                break;
            case 3:
                mappedX = ny;
                mappedY = 1.0 - nx;
                break;
            default:
                mappedX = nx;
                mappedY = ny;
        }
        if (frontFacing) {
            mappedX = 1.0 - mappedX;
        }
        // Clamping keeps points outside the region on its edges.
        return new Pair(RangesKt.coerceIn(mappedX, 0.0, 1.0), RangesKt.coerceIn(mappedY, 0.0, 1.0));
    }

    /** Copies a YUV_420_888 image into NV21, honouring row and pixel strides; null for another format. */
    public byte[] readFrameBytes(Image image) {
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        // A luma plane plus a half-size chroma plane of interleaved pairs: 1280x720 needs 921600 +
        // 460800 = 1382400 bytes. With odd sizes, the last chroma column and row are dropped.
        byte[] nv21 = new byte[width * height + 2 * (width / 2) * (height / 2)];
        copyPlane(planes[0], width, height, nv21, 0, 1);
        // NV21 interleaves V then U after the luma plane.
        copyPlane(planes[2], width / 2, height / 2, nv21, width * height, 2);
        // U lands one byte after each V, filling the gaps that the step of 2 left.
        copyPlane(planes[1], width / 2, height / 2, nv21, width * height + 1, 2);
        return nv21;
    }

    /**
     * Writes width*height bytes to out[offset], out[offset+step] and so on. The absolute get reads
     * by row stride and pixel stride, so padded rows and interleaved chroma (pixel stride 2) are
     * read correctly without moving the buffer position.
     */
    private static void copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        int index = offset;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                out[index] = buffer.get(row * rowStride + col * pixelStride);
                index += step;
            }
        }
    }

    /** Scales NV21 to 320 wide (nearest neighbour), height kept in proportion and even: {bytes, height}. */
    public Pair scaleYuv(byte[] nv21, int width, int height) {
        // Frames narrower or shorter than 2 pixels give null.
        if (width < 2 || height < 2) {
            return null;
        }
        // For 1280x720, 720*320/1280 = 180, already even. For 640x481 the integer division gives
        // 240. The floor of 2 covers very wide frames.
        int scaledHeight = Math.max(2, (height * 320 / width) & ~1);
        // Luma plus half-size chroma: 320*180*3/2 = 86400 bytes for a 1280x720 source.
        byte[] out = new byte[320 * scaledHeight * 3 / 2];
        for (int row = 0; row < scaledHeight; row++) {
            int sourceRow = row * height / scaledHeight;
            for (int col = 0; col < 320; col++) {
                // Nearest column: for a 1280-wide source, col*1280/320 takes every fourth pixel.
                out[row * 320 + col] = nv21[sourceRow * width + col * width / 320];
            }
        }
        int chromaOut = 320 * scaledHeight;
        int chromaIn = width * height;
        for (int row = 0; row < scaledHeight / 2; row++) {
            int sourceRow = row * (height / 2) / (scaledHeight / 2);
            for (int col = 0; col < 160; col++) {
                // A source chroma row is width bytes of V,U pairs. The chosen pair index times 2
                // always lands on a V byte, and the next byte is its U.
                int source = chromaIn + sourceRow * width + 2 * (col * (width / 2) / 160);
                out[chromaOut + row * 320 + 2 * col] = nv21[source];
                out[chromaOut + row * 320 + 2 * col + 1] = nv21[source + 1];
            }
        }
        // The height is returned next to the bytes because callers cannot recover it from the
        // array alone.
        return new Pair(out, scaledHeight);
    }

    public void releaseUiSoundPlayer() {
        // The field is cleared first, so the player is released once even if this runs twice.
        MediaPlayer player = uiSoundPlayer;
        uiSoundPlayer = null;
        if (player == null) {
            return;
        }
        try {
            // stop() can throw in some player states. The exception is swallowed so release()
            // still runs.
            player.stop();
        } catch (Exception ignored) {
        }
        player.release();
    }
}
