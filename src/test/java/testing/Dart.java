package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.samebadge.app.MainActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;

/** Plays the Dart side in tests: starts the app and calls its channels as Dart would. */
public final class Dart {
    private Dart() {
    }

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Sends method with key/value arguments on channel and returns its result, not waited for. */
    public static l4.k_2 send(MainActivity activity, String channel, String method, Object... keyValues) {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            arguments.put((String) keyValues[i], keyValues[i + 1]);
        }
        return activity.engine.c.q.send(channel, new m4.m_2(method, arguments));
    }

    /** Runs the main looper (and waits for executor threads) until the call is answered. */
    public static l4.k_2 await(l4.k_2 result) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !result.replied && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        return result;
    }

    public static Object call(MainActivity activity, String channel, String method, Object... keyValues) throws InterruptedException {
        l4.k_2 result = await(send(activity, channel, method, keyValues));
        return result.errorCode != null ? result.errorCode : result.value;
    }

    public static Object main(MainActivity activity, String method, Object... keyValues) throws InterruptedException {
        return call(activity, "samebadge/main", method, keyValues);
    }
}
