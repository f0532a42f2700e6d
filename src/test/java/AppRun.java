/*
 * Seeds the shadow camera service and media player, builds the activity, then walks the JSON calls
 * in order. For each call it converts the arguments, sends them through the engine's messenger,
 * answers any screen-capture consent request, and then either prints the reply at once or defers
 * it. print waits for the reply, then drains the main looper and both executors, so work a call
 * started finishes before the next call.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.util.Base64;

import com.samebadge.app.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Launcher, not a test: starts MainActivity under Robolectric and plays the Dart side. It reads
 * the JSON array of calls in -Dcalls=FILE ({"channel", "method", "arguments"}), sends each over the
 * engine's messenger and prints its reply. A string argument "base64:..." is sent as bytes; a path
 * argument "cache:NAME" names a 64 KiB clip made in the cache dir (12 s, 1280x720). A call marked
 * "async": true is not waited for; its reply is printed at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() throws Exception {
        // The host's part: one front camera, and media info for any file a player opens.
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadowCamera = Shadow.extract(camera);
        shadowCamera.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        // Orientation 270 and an active array matching the 1280x720 reader give mapSensorPoint a
        // rotated, mirrored front-camera case.
        shadowCamera.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        shadowCamera.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1280, 720));
        // Every source a shadow MediaPlayer opens reports a 1000 ms duration and no preparation
        // delay, so prepare() and start() succeed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        // setup() runs onCreate, which registers the channels before the first send.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ShadowCameraManager) Shadow.extract(activity.getSystemService(CameraManager.class))).addCamera("1", camera);
        // Insertion order keeps deferred replies in call order. A repeated channel and method pair
        // keeps only the last result, in the first one's place.
        Map<String, l4.k_2> later = new LinkedHashMap<>();
        JSONArray calls = new JSONArray(new String(Files.readAllBytes(Paths.get(System.getProperty("calls"))), "UTF-8"));
        for (int i = 0; i < calls.length(); i++) {
            JSONObject entry = calls.getJSONObject(i);
            Map<String, Object> arguments = new HashMap<>();
            JSONObject json = entry.optJSONObject("arguments");
            // "arguments" is optional; without it the call carries an empty map.
            for (Iterator<String> keys = json == null ? null : json.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                arguments.put(key, argument(activity, json.get(key)));
            }
            String channel = entry.getString("channel");
            String method = entry.getString("method");
            l4.k_2 result = activity.engine.c.q.send(channel, new m4.m_2(method, arguments));
            // The screen-capture consent dialog: the user declines.
            ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
            if (consent != null) {
                shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
            }
            if (entry.optBoolean("async")) {
                later.put(channel + " " + method, result);
            } else {
                print(activity, channel + " " + method, result);
            }
        }
        for (Map.Entry<String, l4.k_2> pending : later.entrySet()) {
            print(activity, pending.getKey() + " (async)", pending.getValue());
        }
    }

    private static void print(MainActivity activity, String call, l4.k_2 result) throws InterruptedException {
        // Advances main-looper time in 100 ms steps, with a short real sleep so background threads
        // can reply. It gives up after five seconds of wall time and then prints "(no reply)".
        for (long end = System.currentTimeMillis() + 5000; !result.replied && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Lets the work a call set going (a window copy, an encode) settle before the next call.
        shadowOf(Looper.getMainLooper()).idle();
        // A latch queued behind each single-thread executor is reached only after everything
        // queued before it has run.
        for (Executor executor : new Executor[] {activity.audioExecutor, activity.ioExecutor}) {
            CountDownLatch drained = new CountDownLatch(1);
            executor.execute(drained::countDown);
            drained.await(5, TimeUnit.SECONDS);
        }
        // Runs the main-thread posts that those executor tasks made.
        shadowOf(Looper.getMainLooper()).idle();
        // Checks come in order: no reply, then not implemented, then error code, then value.
        String reply = !result.replied ? "(no reply)"
                : result.notImplemented ? "not implemented"
                : result.errorCode != null ? "error " + result.errorCode + (result.errorMessage == null ? "" : ": " + result.errorMessage)
                : describe(result.value);
        System.out.println(call + " -> " + reply);
    }

    private static Object argument(MainActivity activity, Object value) throws Exception {
        // JSON null becomes Java null. Numbers and booleans pass through unchanged.
        if (value == JSONObject.NULL) {
            return null;
        }
        if (!(value instanceof String)) {
            return value;
        }
        String text = (String) value;
        if (text.startsWith("base64:")) {
            return Base64.decode(text.substring(7), Base64.DEFAULT);
        }
        if (text.startsWith("cache:")) {
            // The clip is 64 KiB of zero bytes. The metadata registered for its path is what a
            // MediaMetadataRetriever will report.
            File clip = new File(activity.getCacheDir(), text.substring(6));
            try (FileOutputStream out = new FileOutputStream(clip)) {
                out.write(new byte[64 * 1024]);
            }
            ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
            ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
            ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
            return clip.getPath();
        }
        return text;
    }

    private static String describe(Object value) {
        // Byte arrays print as their length only; maps and lists are described element by element,
        // recursively.
        if (value instanceof byte[]) {
            return "<" + ((byte[]) value).length + " bytes>";
        }
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // A length above 1 means something already follows the opening brace, so a
                // separator is needed.
                out.append(out.length() > 1 ? ", " : "").append(entry.getKey()).append('=').append(describe(entry.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object element : (List<?>) value) {
                out.append(out.length() > 1 ? ", " : "").append(describe(element));
            }
            return out.append(']').toString();
        }
        return String.valueOf(value);
    }
}
