/*
 * Relays a media projection stop to the activity by calling its stopScreenShare each time onStop
 * fires; it holds no state beyond the activity.
 */
package app.camera;

import android.media.projection.MediaProjection;

import com.samebadge.app.MainActivity;

public final class ProjectionStopCallback extends MediaProjection.Callback {
    public final MainActivity activity;

    public ProjectionStopCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.projection.MediaProjection.Callback
    public final void onStop() {
        this.activity.stopScreenShare();
    }
}
