/*
 * Releases a voice-note MediaPlayer when playback completes. It clears activity.voiceNotePlayer
 * only if that field still points at this player, so a newer player assigned meanwhile is kept.
 */
package app.camera;

import com.samebadge.app.MainActivity;

public final class PlayerReleaseListener implements android.media.MediaPlayer.OnCompletionListener {

    public final MainActivity activity;

    public PlayerReleaseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(android.media.MediaPlayer mediaPlayer) {
        MainActivity activity = this.activity;
        try {
            mediaPlayer.release();
        } catch (Exception e) {
        }
        if (activity.voiceNotePlayer == mediaPlayer) {
            activity.voiceNotePlayer = null;
        }
    }
}
