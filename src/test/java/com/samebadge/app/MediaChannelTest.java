/*
 * Drives MainActivity's media features through its "samebadge/main" channel the way the Dart side
 * would, with Dart helpers that deliver each call and pump the main looper until it is answered.
 * It covers screen-share consent and frame encoding, view capture with a drawing fallback, the UI
 * sound and voice-note players, and the wake, site and privacy-flag calls. A handed-over frame is
 * not finished when the call returns, so tests run settle() before reading previewFrame, which
 * reports the last frame the activity kept. QueuedImageReader is installed as a shadow so each
 * test decides which image an ImageReader hands out.
 */
package com.samebadge.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Dart.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.media.MediaPlayer;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.camera.CaptureCallback;
import app.camera.PixelCopyListener;
import app.camera.PlayerReleaseListener;
import app.camera.ProjectionStopCallback;
import app.camera.ThrottledFrameListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import testing.Dart;
import testing.QueuedImageReader;
import testing.QueuedImageReader.FakeImage;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedImageReader.class)
public class MediaChannelTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Dart.start();
        // Every media source is reported as 1000 ms long with no preparation delay, so a player
        // can be started on any path or file, real or not.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Runs the main looper until the frame handed to the encoder is done. */
    private void settle() throws InterruptedException {
        // The wait is capped at 10 s of wall time, so a flag that is never cleared ends the loop
        // and the assertions that follow report the failure instead of the test hanging; idle()
        // runs posted main-looper tasks and the sleep leaves other threads time to finish.
        for (long end = System.currentTimeMillis() + 10_000; (activity.frameInFlight || activity.projectionPending) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void screenShareStartsOnConsentEncodesUnpaddedFramesAndStops() throws Exception {
        // Not awaited, because the call cannot be answered until the consent activity returns;
        // started.value is checked only after receiveResult below.
        l4.k_2 started = Dart.send(activity, "samebadge/main", "startScreenShare");
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Binder binder = new Binder();
        // The dynamic proxy answers asBinder with the binder above so the binder-to-interface
        // round trip resolves; any other method returning boolean gets true, int gets 0, and
        // everything else gets null.
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IMediaProjection.class}, (proxy, method, args) -> method.getName().equals("asBinder") ? binder
                        : method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null);
        // Attaching the proxy lets an asInterface lookup on this binder find it in-process, with
        // no real system service behind it.
        binder.attachInterface(projection, IMediaProjection.class.getName());
        Bundle extras = new Bundle();
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtras(extras));
        assertEquals(true, started.value);
        assertNotNull(activity.virtualDisplay);

        // A 100x50 RGBA frame whose rows carry 32 bytes of padding.
        ThrottledFrameListener listener = new ThrottledFrameListener(activity, 100, 50);
        ImageReader reader = ImageReader.newInstance(100, 50, PixelFormat.RGBA_8888, 2);
        // Row stride 432 is 100 pixels × 4 bytes plus 32 bytes of padding, and pixel stride is 4;
        // the buffer holds 50 full rows (21,600 bytes), and a decoded JPEG 100 pixels wide shows
        // the padding was dropped.
        FakeImage image = new FakeImage(PixelFormat.RGBA_8888, 100, 50, new int[][] {{432, 4}}, new ByteBuffer[] {ByteBuffer.allocate(432 * 50)});
        // The shadow hands this image out once and then null.
        QueuedImageReader.next = image;
        listener.onImageAvailable(reader);
        settle();
        // closed shows the listener gave the image back once the frame was handed on.
        assertTrue(image.closed);
        assertFalse(activity.projectionPending);
        Map<?, ?> frame = (Map<?, ?>) main(activity, "previewFrame");
        assertEquals(100, ImageIO.read(new ByteArrayInputStream((byte[]) frame.get("jpeg"))).getWidth());
        assertEquals(50, frame.get("height"));
        // Within 30 ms of the last one a frame is dropped.
        FakeImage dropped = new FakeImage(PixelFormat.RGBA_8888, 100, 50, new int[][] {{432, 4}}, new ByteBuffer[] {ByteBuffer.allocate(432 * 50)});
        QueuedImageReader.next = dropped;
        // No settle() here: a frame arriving within the throttle window is closed at once and
        // never reaches the encoder.
        listener.onImageAvailable(reader);
        assertTrue(dropped.closed);
        assertFalse(activity.projectionPending);

        // Stopping the projection must clear the projection, its virtual display and its reader
        // together.
        new ProjectionStopCallback(activity).onStop();
        assertNull(activity.projection);
        assertNull(activity.virtualDisplay);
        assertNull(activity.projectionReader);
    }

    @Test
    public void captureViewCopiesTheWindowOrDrawsTheViewWhenTheCopyFails() throws Exception {
        assertEquals(true, main(activity, "captureView", "width", 200, "height", 400));
        // A second request made before settle() is refused while the first capture is still in
        // progress.
        assertEquals(false, main(activity, "captureView", "width", 200, "height", 400));
        settle();
        Map<?, ?> frame = (Map<?, ?>) main(activity, "previewFrame");
        assertEquals(200, frame.get("width"));
        assertEquals(400, ImageIO.read(new ByteArrayInputStream((byte[]) frame.get("jpeg"))).getHeight());
        // The low-resolution copy is scaled from 200 down to 160 pixels wide.
        assertEquals(160, ImageIO.read(new ByteArrayInputStream((byte[]) frame.get("low"))).getWidth());

        // Set by hand, since the copy listener below is driven directly rather than through
        // captureView.
        activity.frameInFlight = true;
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        CaptureCallback callback = new CaptureCallback(activity, 100, 100);
        // Result 1 is not PixelCopy.SUCCESS (0), so the callback falls back to drawing the view;
        // the 100-pixel width read below comes from the callback's size.
        new PixelCopyListener(callback, bitmap, new Handler(Looper.getMainLooper()), 100, 200, 100, 200,
                activity.getWindow().getDecorView(), activity).onPixelCopyFinished(1);
        settle();
        assertEquals(100, ((Map<?, ?>) main(activity, "previewFrame")).get("width"));
    }

    @Test
    public void uiSoundPlaysLongEnoughWavAndCleansUpOnCompletion() throws Exception {
        // A 44-byte buffer, no longer than a WAV header, is refused; 100 bytes is played.
        assertEquals(false, main(activity, "playUiSound", "bytes", new byte[44], "loop", false));
        assertEquals(true, main(activity, "playUiSound", "bytes", new byte[100], "loop", false));
        MediaPlayer player = activity.uiSoundPlayer;
        assertTrue(player.isPlaying());
        // The sound is written to a cache file with this prefix, and exactly one such file exists
        // while it plays.
        File[] files = activity.getCacheDir().listFiles((dir, name) -> name.startsWith("ui_sound_effect_"));
        assertEquals(1, files.length);
        // Completion must release the player and delete its temporary file.
        shadowOf(player).invokeCompletionListener();
        assertNull(activity.uiSoundPlayer);
        assertFalse(files[0].exists());
    }

    @Test
    public void voiceNoteReleasesOnlyTheCurrentPlayer() throws Exception {
        assertEquals(true, main(activity, "playVoiceNote", "path", "/sdcard/note.m4a"));
        MediaPlayer current = activity.voiceNotePlayer;
        PlayerReleaseListener listener = new PlayerReleaseListener(activity);
        // Completion from any player other than the current one leaves the field alone; only the
        // matching instance is released.
        listener.onCompletion(new MediaPlayer());
        assertEquals(current, activity.voiceNotePlayer);
        listener.onCompletion(current);
        assertNull(activity.voiceNotePlayer);
    }

    @Test
    public void wakeSitesAndPrivacyFlags() throws Exception {
        main(activity, "wakeScreen");
        assertTrue(shadowOf(activity).getShowWhenLocked());
        assertTrue(shadowOf(activity).getTurnScreenOn());
        // siteSources returns exactly these two entries in this order.
        assertEquals(List.of("https://harbor.example.com/careers", "https://lake.example.org/about"), main(activity, "siteSources"));
        // An unset flag reads false until setPrivacyFlag stores a value.
        assertEquals(false, main(activity, "privacyFlag", "key", "shareLocation"));
        main(activity, "setPrivacyFlag", "key", "shareLocation", "value", true);
        assertEquals(true, main(activity, "privacyFlag", "key", "shareLocation"));
    }
}
