/*
 * Tracks audio focus on behalf of one IMediaPlayer and pauses or resumes that player as focus
 * changes. The player calls requestFocus before each start and abandonFocus on release, and the
 * system calls back onAudioFocusChange. Two flags are shared by all of these: hasFocus, which
 * makes a repeated request or abandon do nothing, and resumeOnFocus, which remembers a pause
 * caused by a short loss so that the next gain can restart playback. On API 26 and above the calls
 * go through a prebuilt AudioFocusRequest; below that the listener-based AudioManager calls are
 * used.
 */
package app.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.media.session.PlaybackStateCompat;

import app.util.LogUtils;

import com.fm.common.baseapp.BaseApplication;
import com.tortemex.ecarxfm.mediaplayer.IMediaPlayer;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    public static final String TAG = "AudioFocusManager";

    /**
     * Player that focus changes act on; each callback checks it for null before use.
     */
    public IMediaPlayer player;

    public AudioManager audioManager;

    /**
     * Cached result of the last request or abandon. While true, requestFocus returns true without
     * asking the system again.
     */
    public boolean hasFocus;

    /**
     * Set only when a transient or duckable loss pauses a player that was playing; the next gain
     * clears it after restarting playback.
     */
    public boolean resumeOnFocus;

    /**
     * Built only on API 26 and above; null on older versions, where it is not used.
     */
    public AudioFocusRequest focusRequest;

    public AudioFocusManager(IMediaPlayer player) {
        this.player = player;
        audioManager = (AudioManager) BaseApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(playbackAttributes)
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(this)
                        .build();
            }
        }
    }

    /**
     * The flags are cleared only when the system grants the abandon; on any other result hasFocus
     * stays true, so a later request skips asking the system.
     */
    public void abandonFocus() {
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (audioManager.abandonAudioFocusRequest(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    hasFocus = false;
                    resumeOnFocus = false;
                }
            } else {
                if (audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    hasFocus = false;
                    resumeOnFocus = false;
                }
            }
        }
        LogUtils.logError(TAG, "giveUpAudioFocus=" + hasFocus);
    }

    /**
     * Drops a pending resume so that the next focus gain does not restart a player the user has
     * since paused.
     */
    public void clearPendingResume() {
        if (resumeOnFocus) {
            resumeOnFocus = false;
        }
    }

    /**
     * Returns the cached true when focus is already held; otherwise asks for a permanent gain on
     * the music stream and stores whether it was granted.
     */
    public boolean requestFocus() {
        LogUtils.logError(TAG, "tryToGetAudioFocus:last=" + hasFocus);
        if (!hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                hasFocus = audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            } else {
                hasFocus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            }
            LogUtils.logError(TAG, "tryToGetAudioFocus:current=" + hasFocus);
        }
        return hasFocus;
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        LogUtils.logError(TAG, "OnAudioFocusChangeListener onAudioFocusChange" + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                hasFocus = true;
                // resume only if playback was paused by a transient loss
                if (resumeOnFocus && player != null && player.getState() == PlaybackStateCompat.STATE_PAUSED) {
                    player.play();
                    resumeOnFocus = false;
                }
                break;
            // A permanent loss pauses the player and cancels any pending resume, so a later gain
            // does not restart playback.
            case AudioManager.AUDIOFOCUS_LOSS:
                if (player != null && player.isPlaying()) {
                    player.pause();
                }
                resumeOnFocus = false;
                hasFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            // The request pauses when ducked, so the system does not duck: a duckable loss pauses
            // like a transient one.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (player != null && player.isPlaying()) {
                    player.pause();
                    resumeOnFocus = true;
                }
                hasFocus = false;
                break;
        }
    }

}
