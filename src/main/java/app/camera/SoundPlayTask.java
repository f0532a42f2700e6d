/*
 * Runs one of two jobs chosen by the constructor. Type 0 plays a short WAV clip: it writes the
 * bytes to a uniquely named cache file, plays the file with MediaPlayer, stores the player on the
 * activity, and reports through a SetKeepAwakeTask on the UI thread whether playback started. Type
 * 1 creates a media metrics playback session from the system service. When addListener is set, it
 * hands the listener to the player's collector, then stores the session's log id in the shared
 * holder under that holder's lock.
 */
package app.camera;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

import app.ui.SetKeepAwakeTask;

import com.google.common.base.Preconditions;
import com.samebadge.app.MainActivity;

import kotlin.io.FilesKt;

public final class SoundPlayTask implements Runnable {

    // 0 = UI sound playback from WAV bytes, 1 = media metrics session registration.
    public final int type;
    public final Context context;

    public final boolean looping;
    public final Object data;

    public final Object callback;

    public SoundPlayTask(MainActivity activity, byte[] data, boolean looping, l4.k_2 methodResult) {
        this.type = 0;
        this.context = activity;
        this.data = data;
        this.looping = looping;
        this.callback = methodResult;
    }

    public SoundPlayTask(Context context, boolean addListener, f0.A_2 player, g0.k_2 sessionHolder) {
        this.type = 1;
        this.context = context;
        this.looping = addListener;
        this.data = player;
        this.callback = sessionHolder;
    }

    @Override
    public void run() {
        if (this.type == 0) {
            MainActivity activity = (MainActivity) this.context;
            byte[] data = (byte[]) this.data;
            boolean looping = this.looping;
            l4.k_2 callback = (l4.k_2) this.callback;
            // Any previous UI sound player is released before the new one is created.
            activity.releaseUiSoundPlayer();
            boolean activationFlag = false;
            // Data of 44 bytes or fewer, the size of a canonical WAV header, is not played, and
            // activationFlag stays false.
            if (data.length > 44) {
                java.io.File soundFile = null;
                android.media.MediaPlayer mediaPlayer = null;
                try {
                    // nanoTime in the name keeps successive clips from overwriting a file that an
                    // earlier player may still be reading.
                    soundFile = new java.io.File(activity.getCacheDir(), "ui_sound_effect_" + System.nanoTime() + ".wav");
                    FilesKt.writeBytes(soundFile, data);
                    mediaPlayer = new android.media.MediaPlayer();
                    // The usage is voice-communication signalling during a call, ringtone when
                    // looping, and media otherwise.
                    mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(activity.callAudioActive ? AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING : looping ? AudioAttributes.USAGE_NOTIFICATION_RINGTONE : AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
                    mediaPlayer.setDataSource(soundFile.getAbsolutePath());
                    mediaPlayer.setLooping(looping);
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    mediaPlayer.prepare();
                    mediaPlayer.setOnCompletionListener(new SoundCompletionListener(looping, soundFile, activity));
                    mediaPlayer.start();
                    // The player is stored only after start returns, and activationFlag becomes
                    // true only here.
                    activity.uiSoundPlayer = mediaPlayer;
                    activationFlag = true;
                } catch (Exception e) {
                    activity.releaseUiSoundPlayer();
                    // A player that never started and its file are released here.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    if (soundFile != null) {
                        soundFile.delete();
                    }
                }
            }
            // Reports the outcome on the UI thread in every case, including short data and
            // failures, so the callback always gets an answer.
            activity.runOnUiThread(new SetKeepAwakeTask(2, callback, activationFlag));
        } else {
            Context context = this.context;
            boolean addListener = this.looping;
            f0.A_2 player = (f0.A_2) this.data;
            g0.k_2 sessionHolder = (g0.k_2) this.callback;
            MediaMetricsManager metricsManager = (MediaMetricsManager) context.getSystemService(Context.MEDIA_METRICS_SERVICE);
            g0.j_2 metricsListener = metricsManager == null ? null : new g0.j_2(context, metricsManager.createPlaybackSession());
            // Without the metrics service nothing is registered: a message is logged and the task
            // ends.
            if (metricsListener == null) {
                a0.a_2.N("ExoPlayerImpl", "MediaMetricsService unavailable.");
                return;
            }
            if (addListener) {
                g0.e collector = player.t;
                collector.f.a(metricsListener);
            }
            LogSessionId sessionId = metricsListener.d.getSessionId();
            synchronized (sessionHolder) {
                e3.U_2 holder = sessionHolder.b;
                LogSessionId previous = (LogSessionId) holder.n;
                LogSessionId noneId = LogSessionId.LOG_SESSION_ID_NONE;
                // The holder's current id is checked before being replaced. A failed check throws
                // IllegalStateException out of run.
                Preconditions.checkState(g0.i_2.t(previous));
                holder.n = sessionId;
            }
        }
    }
}
