/*
 * Static helpers that let the activity show over the lock screen and turn the screen on.
 */
package app.camera;

import com.samebadge.app.MainActivity;

public abstract class ActivityWakeHelper {
    public static void showWhenLocked(MainActivity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void turnScreenOn(MainActivity activity) {
        activity.setTurnScreenOn(true);
    }

}
