/*
 * When a non-looping UI sound completes, this releases the player and deletes its temporary sound
 * file. For a looping player the callback does nothing.
 */
package app.camera;

import com.samebadge.app.MainActivity;

public final class SoundCompletionListener implements android.media.MediaPlayer.OnCompletionListener {

    public final boolean looping;

    public final java.io.File file;

    public final MainActivity activity;

    public SoundCompletionListener(boolean looping, java.io.File file, MainActivity activity) {
        this.looping = looping;
        this.file = file;
        this.activity = activity;
    }

    @Override
    public final void onCompletion(android.media.MediaPlayer mediaPlayer) {
        boolean looping = this.looping;
        java.io.File file = this.file;
        MainActivity activity = this.activity;
        if (!looping) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
            }
            try {
                file.delete();
            } catch (Exception e2) {
            }
            // The identity check leaves alone any newer player assigned to uiSoundPlayer since
            // this one started.
            if (activity.uiSoundPlayer == mediaPlayer) {
                activity.uiSoundPlayer = null;
            }
        }
    }
}
