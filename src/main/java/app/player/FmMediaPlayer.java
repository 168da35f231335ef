/*
 * Drives one Android MediaPlayer through a playlist: loading the current entry, playing, pausing,
 * stopping and stepping to the next or previous entry. It also saves progress per entry and
 * reports listening time. A typical path is createPlayer, setPlayList, then start or prepare;
 * prepareAsync finishes in onPrepared, which seeks to saved progress and calls play, and play must
 * obtain audio focus before it starts. The state field is shared by all of these and decides which
 * MediaPlayer calls are made. While playing, a one-second timer posts progress events and a
 * fifteen-second timer records listening time. AudioFocusManager and WifiLockHolder are owned
 * here: focus is requested on each play, and the Wi-Fi lock is held from prepare until stop, error
 * or release.
 */
package app.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import app.common.build.event.EventBus;
import app.util.LogUtils;
import app.util.PrefUtils;
import app.util.ToastUtils;
import app.playback.PlaybackProgress;
import b.e.a.util.PlayRecorder;

import com.alibaba.fastjson.JSON;
import com.fm.common.baseapp.BaseApplication;
import com.fm.common.basebean.Message;
import com.fm.common.commonutils.NetWorkUtils;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.audicar.AudiSessionManager;
import com.tortemex.ecarxfm.bean.PlayListBean;
import com.tortemex.ecarxfm.db.entities.AudioMediaEntity;
import com.tortemex.ecarxfm.mediaplayer.IMediaPlayer;
import com.tortemex.ecarxfm.mediaplayer.IMediaSource;
import com.tortemex.ecarxfm.sdkprovider.SdkProvider;
import com.tortemex.ecarxfm.service.FmMusicService;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Wraps one MediaPlayer and keeps its own state code alongside it, because MediaPlayer exposes no
 * state getter; every transition goes through state or setState so that isIdle, stop and seekTo
 * can decide what calls are legal.
 */
public class FmMediaPlayer implements IMediaPlayer, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {


    public static final String TAG = "IMediaPlayer";

    /**
     * Null until createPlayer and again after releasePlayer. Most public methods return early
     * while it is null.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Set through setPlayList. It has to be set before prepare, play, pause or stop, because those
     * read the current entry without a null check.
     */
    public PlayListBean playList;

    // -1 idle, 0 reset, 1 stopped, 2 paused, 3 playing, 6 prepared, 7 error, 8 preparing
    public int state = -1;

    /**
     * Main-looper handler created in createPlayer; the progress task posts its work here.
     */
    public Handler handler;

    public Runnable runnable;

    public SdkProvider sdkProvider;

    /**
     * One-second progress ticker, started by play and cancelled by pause, stop, reset and
     * pauseForFocusLoss.
     */
    public Timer progressTimer;
    public TimerTask progressTask;

    /**
     * Fifteen-second listening-time reporter. It runs while the state is playing and is cancelled
     * by any setState to another state.
     */
    public Timer reportTimer;
    public TimerTask reportTask;

    public WifiLockHolder wifiLockHolder;

    /**
     * Entry of the current listening session, or null when none is open. It is opened by
     * setState(PLAYING) and closed by any other setState.
     */
    public IMediaSource lastSource;

    /**
     * System.nanoTime at the start of the session, or at the last periodic report.
     */
    public long startTime;

    public AudioFocusManager focusManager;

    public static final long REPORT_PERIOD_SECONDS = 15;
    public static final long REPORT_PERIOD_MS = REPORT_PERIOD_SECONDS * 1000;

    public FmMusicService service;

    /**
     * Does not create the MediaPlayer; createPlayer must be called before playback methods do
     * anything.
     */
    public FmMediaPlayer(SdkProvider sdkProvider, FmMusicService service) {
        this.service = service;
        this.sdkProvider = sdkProvider;
        focusManager = new AudioFocusManager(this);
        wifiLockHolder = new WifiLockHolder();
    }

    /**
     * Hands the playlist's current entry to the SDK provider; the playlist must be set.
     */
    public void syncSource() {
        LogUtils.logError(TAG, "acmecarRunnable_begin" + playList.getCurrentIMediaSource());
        sdkProvider.playSource(playList.getCurrentIMediaSource());
        LogUtils.logError(TAG, "acmecarRunnable_end" + playList.getCurrentIMediaSource());
    }

    /**
     * Assigns STATE_NONE directly instead of calling setState, so no event is posted and an open
     * listening session is not closed here.
     */
    @Override
    public void reset() {
        if (mediaPlayer == null) {
            return;
        }
        LogUtils.logError(TAG, "reset()");
        cancelProgressTimer();
        state = PlaybackStateCompat.STATE_NONE;
        mediaPlayer.reset();
    }

    /**
     * stop runs first so that progress is saved and the session is closed while the player can
     * still be queried. The state -1 set afterwards counts as idle, so getDuration and
     * getCurrentPosition then return 0.
     */
    @Override
    public void releasePlayer() {
        if (mediaPlayer != null) {
            LogUtils.logError(TAG, "releasePlayer()");
            stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (focusManager != null) {
            focusManager.abandonFocus();
        }

        wifiLockHolder.releaseLock();
        state = -1;
    }

    @Override
    public void notifySourceChanged(IMediaSource mediaSource) {
        // Posts message what 8 with the new entry on the PLAYER_INFO_CHANGE channel.
        EventBus.getInstance().post("PLAYER_INFO_CHANGE", new Message().setWhat(8).setObj(mediaSource));
    }

    @Override
    public void setPlayList(PlayListBean playList) {
        this.playList = playList;
    }

    @Override
    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        LogUtils.logError(TAG, "pause()");
        cancelProgressTimer();
        setState(PlaybackStateCompat.STATE_PAUSED);
        // Stores the paused position as whole seconds on the entry, so a later prepare or
        // onPrepared can seek back to it.
        playList.getCurrentIMediaSource().setAreadPlayDuration(toSeconds(getCurrentPosition(), getDuration()));
        sdkProvider.setVolume(2);
        mediaPlayer.pause();
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int targetState) {
        LogUtils.logError(TAG, "currentPlayBackState=" + state + "; changeState=" + targetState);
        // True only when playback starts or stops, i.e. one side is playing and the other is not;
        // moving between two non-playing states (say paused to stopped) posts no event.
        boolean stateChanged = (state == PlaybackStateCompat.STATE_PLAYING) == (targetState != PlaybackStateCompat.STATE_PLAYING);
        state = targetState;
        if (stateChanged) {
            EventBus.getInstance().post("PLAYER_INFO_CHANGE", new Message().setWhat(9).setObj(targetState));
        }

        // lastSource is cleared by every non-playing setState, so a resume after a pause always
        // opens a fresh session. The source comparison matters only when PLAYING is set twice in a
        // row, where it keeps the existing start time.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            IMediaSource currentSource = playList.getCurrentIMediaSource();
            if (currentSource != lastSource && currentSource != null) {
                lastSource = currentSource;
                startTime = System.nanoTime();
            }
            startReportTimer();
        } else {
            if (lastSource != null) {
                String audioId = lastSource.getMediaSourceId();
                String programId = lastSource.getProgramId();
                long end = System.nanoTime();
                // The conversion truncates, so 19.9 seconds of play counts as 19.
                int duration = (int) TimeUnit.SECONDS.convert(end - startTime, TimeUnit.NANOSECONDS);
                // Sessions measured as negative or over 20 seconds are not reported, but still end
                // here: lastSource is cleared and the report timer cancelled.
                if (duration >= 0 && duration <= 20L) {
                    // Both reports are sent even for a zero-second session; only the record update
                    // needs at least one second.
                    PlayRecorder.reportEpisode(audioId);
                    PlayRecorder.reportProgram(programId);
                    if (duration > 0) {
                        PlayRecorder.Companion.getInstance().updateRecord(
                                new PlayRecorder.PlayRecord(programId, audioId, duration, lastSource.getContent()));
                    }
                }
                lastSource = null;
            }
            cancelReportTimer();
        }
    }

    /**
     * Returns 0 while idle instead of querying a MediaPlayer that has no prepared source.
     */
    @Override
    public int getDuration() {
        if (mediaPlayer == null) {
            return 0;
        }
        if (isIdle()) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    @Override
    public boolean isIdle() {
        return state == -1
                || state == PlaybackStateCompat.STATE_NONE
                || state == PlaybackStateCompat.STATE_CONNECTING
                || state == PlaybackStateCompat.STATE_ERROR;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        // Requires both the tracked state and the MediaPlayer to report playing, so a paused or
        // buffering entry reads false.
        return getState() == PlaybackStateCompat.STATE_PLAYING && mediaPlayer.isPlaying();
    }

    /**
     * Nothing is loaded when there is no network, no player or no current entry. A current entry
     * with an empty URL still has its saved progress restored, its change posted and its JSON
     * persisted before the toast and return. Loading is asynchronous: onPrepared or onError
     * continues the flow.
     */
    @Override
    public void prepare() {
        if (mediaPlayer == null) {
            return;
        }
        if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
            ToastUtils.showShortRes(R.string.net_error_toast);
            return;
        }
        IMediaSource currentSourceEntity = playList.getCurrentIMediaSource();
        if (currentSourceEntity == null) {
            return;
        }
        // Element 0 of the stored progress becomes the already-played duration, which onPrepared
        // later seeks to.
        currentSourceEntity.setAreadPlayDuration(PlaybackProgress.getPlayProgress(currentSourceEntity.getMediaSourceId())[0]);
        notifySourceChanged(currentSourceEntity);
        PrefUtils.putString("last_play_audio_key", JSON.toJSONString(currentSourceEntity));
        // Posts message what 10 on the PLAYER_INFO_CHANGE channel, with no payload.
        EventBus.getInstance().post("PLAYER_INFO_CHANGE", new Message().setWhat(10));
        if (TextUtils.isEmpty(currentSourceEntity.getMediaSourceUrl())) {
            ToastUtils.showShortRes(R.string.player_audio_url_empty);
            return;
        }
        try {
            LogUtils.logError(TAG, "prepareAsync()" + currentSourceEntity.getContent());
            setState(PlaybackStateCompat.STATE_CONNECTING);
            wifiLockHolder.acquireLock();
            //播放Url的音乐
            mediaPlayer.reset();
            mediaPlayer.setDataSource(currentSourceEntity.getMediaSourceUrl());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            setState(PlaybackStateCompat.STATE_ERROR);
            ToastUtils.showShortRes(R.string.player_audio_error);
            wifiLockHolder.releaseLock();
        }
    }

    @Override
    public boolean hasNext() {
        if (playList == null) {
            return false;
        }
        return playList.haveNext();
    }

    @Override
    public void clearPendingResume() {
        if (focusManager != null) {
            focusManager.clearPendingResume();
        }
    }

    @Override
    public void createPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        // Listeners are registered once per MediaPlayer instance; a new instance from a second
        // createPlayer has to be wired again, which this method does.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The reset state (STATE_NONE) after creation counts as idle.
        setState(PlaybackStateCompat.STATE_NONE);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Nothing happens unless focus is granted. The state becomes PLAYING before start, so that
     * setState opens the listening session and starts the report timer.
     */
    @Override
    public void play() {
        if (mediaPlayer == null) {
            return;
        }
        if (focusManager == null || !focusManager.requestFocus()) {
            return;
        }
        LogUtils.logError(TAG, "play()" + playList.getCurrentIMediaSource().getContent());
        setState(PlaybackStateCompat.STATE_PLAYING);
        mediaPlayer.start();
        startProgressTimer();
    }

    /**
     * Plays a paused or prepared player; with nothing loaded (reset, stopped or failed) it loads
     * the current entry, which onPrepared then plays. Playing and preparing are left alone.
     */
    @Override
    public void start() {
        if (state == PlaybackStateCompat.STATE_PAUSED || state == PlaybackStateCompat.STATE_BUFFERING) {
            play();
        } else if (state != PlaybackStateCompat.STATE_PLAYING && state != PlaybackStateCompat.STATE_CONNECTING) {
            prepare();
        }
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public void releaseAudioFocus() {
        focusManager.abandonFocus();
    }

    /**
     * Moves forward one entry only when the playlist has one; otherwise it shows a toast and
     * leaves the current entry untouched.
     */
    @Override
    public void next() {
        if (mediaPlayer == null) {
            return;
        }
        LogUtils.logError(TAG, "next()");
        if (hasNext()) {
            this.stop();
            this.reset();
            // stop and reset must run before the index changes, because stop saves progress
            // against the current item.
            playList.setPlayIndex(playList.getPlayIndex() + 1);
            this.prepare();
        } else {
            ToastUtils.showShortRes(R.string.no_more_audio_toast);
        }
    }

    @Override
    public boolean hasPrevious() {
        if (playList == null) {
            return false;
        }
        return playList.havePrevious();
    }

    /**
     * At the last entry, stop and reset leave the player in STATE_NONE, so a later start prepares
     * that same entry again.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtils.logError("TAG", "onCompletion");
        if (hasNext()) {
            this.stop();
            this.reset();
            playList.setPlayIndex(playList.getPlayIndex() + 1);
            this.prepare();
        } else {
            this.stop();
            this.reset();
            ToastUtils.showShortRes(R.string.no_more_audio_toast);
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not follow it with
     * onCompletion. STATE_ERROR counts as idle.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.logError(TAG, "onError()" + what + "---" + extra);
        ToastUtils.showShortRes(R.string.player_audio_error);
        setState(PlaybackStateCompat.STATE_ERROR);
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Assigned directly, not through setState, so no event is posted and the report timer is
        // untouched until play.
        state = PlaybackStateCompat.STATE_BUFFERING;
        LogUtils.logError(TAG, "onPrepared(): duration =" + getDuration());
        // MediaPlayer reports milliseconds and the entry stores seconds; for example, 245300 ms is
        // stored as 245.
        playList.getCurrentIMediaSource().setDuration(getDuration() / 1000);
        long playsec = playList.getCurrentIMediaSource().getAreadPlayDuration();
        // A saved position of 90 seconds becomes seekTo(90000). A value of 0 or below starts from
        // the beginning.
        if (playsec > 0) {
            mediaPlayer.seekTo((int) playsec * 1000);
            LogUtils.logError(TAG, "seek(): duration =" + playsec);
        }
        play();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        LogUtils.logError(TAG, "onSeekComplete----");

    }

    /**
     * progress is in milliseconds and is applied only while playing or paused. When paused the
     * ticker is not running, so an event is posted here; for example, 65000 ms is sent as 65
     * seconds.
     */
    @Override
    public void seekTo(int progress) {
        if (mediaPlayer == null) {
            return;
        }
        LogUtils.logError(TAG, "progress =" + progress + "; duration =" + getDuration() + "; current =" + getCurrentPosition());
        if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
            LogUtils.logError(TAG, "seekTo()");
            mediaPlayer.seekTo(progress);
            if (state == PlaybackStateCompat.STATE_PAUSED) {
                EventBus.getInstance().post("PLAYER_PROGRESS_CHANGE", new Message().setObj(progress / 1000).setObj2(getDuration() / 1000));
            }
        }
    }

    /**
     * Mirror of next: stop and reset run before the index moves back one entry.
     */
    @Override
    public void previous() {
        if (mediaPlayer == null) {
            return;
        }
        LogUtils.logError(TAG, "previous()");
        if (hasPrevious()) {
            this.stop();
            this.reset();
            playList.setPlayIndex(playList.getPlayIndex() - 1);
            this.prepare();
        } else {
            ToastUtils.showShortRes(R.string.first_number_audio_toast);
        }

    }

    @Override
    public void setVolume(float left, float right) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer == null) {
            return 0;
        }
        if (isIdle()) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public PlayListBean getPlayList() {
        return playList;
    }

    /**
     * Progress is saved, posted and the state set to stopped only if something was loaded (paused,
     * playing or prepared). The Wi-Fi lock is released in every case.
     */
    @Override
    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        cancelProgressTimer();
        if (state == PlaybackStateCompat.STATE_PAUSED
                || state == PlaybackStateCompat.STATE_PLAYING
                || PlaybackStateCompat.STATE_BUFFERING == state) {
            LogUtils.logError(TAG, "stop(): currentDuration =" + getCurrentPosition());
            // The cast requires the current entry to be an AudioMediaEntity.
            PlaybackProgress.saveProgress((AudioMediaEntity) playList.getCurrentIMediaSource(), getCurrentPosition());
            int playedSeconds = toSeconds(getCurrentPosition(), getDuration());
            playList.getCurrentIMediaSource().setAreadPlayDuration(playedSeconds);
            EventBus.getInstance().post("PLAYER_PROGRESS_CHANGE", new Message().setObj(playedSeconds).setObj2(getDuration() / 1000));
            setState(PlaybackStateCompat.STATE_STOPPED);
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        wifiLockHolder.releaseLock();
    }

    /**
     * The first tick runs at once, then one every 1000 ms. An event is posted only when the
     * whole-second position differs from the value already stored on the entry.
     */
    private void startProgressTimer() {
        progressTimer = new Timer();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                // The player is read on the main thread, where it is also reset and released.
                handler.post(() -> {
                    if (isPlaying()) {
                        int currentProgressInSecond = toSeconds(getCurrentPosition(), getDuration());
                        LogUtils.logError(TAG, "progress(): areadyDuration = " + playList.getCurrentIMediaSource().getAreadPlayDuration()
                                + "; pos =" + currentProgressInSecond + "; currentDuration ="
                                + getCurrentPosition() + "; duration =" + getDuration());

                        if (currentProgressInSecond != playList.getCurrentIMediaSource().getAreadPlayDuration()) {
                            playList.getCurrentIMediaSource().setAreadPlayDuration(currentProgressInSecond);
                            EventBus.getInstance().post("PLAYER_PROGRESS_CHANGE", new Message().setObj(currentProgressInSecond).setObj2(getDuration() / 1000));
                        }
                    }
                });
            }
        };
        progressTimer.schedule(progressTask, 0, 1000);
    }

    /**
     * The null checks keep a second timer from being created while one is already running.
     */
    private void startReportTimer() {
        if (reportTimer != null || reportTask != null) {
            return;
        }
        reportTimer = new Timer();
        reportTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's own thread, not through the handler. It skips the tick
                // unless it is still playing the same entry that opened the session.
                if (getState() != PlaybackStateCompat.STATE_PLAYING) {
                    return;
                }
                IMediaSource source = playList.getCurrentIMediaSource();
                if (source == null) {
                    return;
                }
                if (lastSource == null) {
                    return;
                }
                if (!TextUtils.equals(source.getMediaSourceId(), lastSource.getMediaSourceId())) {
                    return;
                }
                String audioId = lastSource.getMediaSourceId();
                String programId = lastSource.getProgramId();
                long end = System.nanoTime();
                int duration = (int) TimeUnit.SECONDS.convert(end - startTime, TimeUnit.NANOSECONDS);
                // Only gaps of 1 to 19 seconds are recorded. With the 15-second period, a tick
                // usually records about 15 seconds and moves startTime forward, so the closing
                // setState reports only the time left over.
                if (duration <= 0 || duration >= 20L) {
                    return;
                }

                PlayRecorder.PlayRecord record = new PlayRecorder.PlayRecord(programId, audioId, duration, lastSource.getContent());
                PlayRecorder.Companion.getInstance().updateRecord(record);
                startTime = end;
            }
        };
        reportTimer.schedule(reportTask, REPORT_PERIOD_MS, REPORT_PERIOD_MS);
    }

    /**
     * Same steps as pause, differing only in the value sent to the SDK volume. setState(PAUSED)
     * still closes the listening session.
     */
    public void pauseForFocusLoss() {

        if (mediaPlayer == null) {
            return;
        }
        LogUtils.logError(TAG, "pause() + audiofocusLossTran()_begin");
        cancelProgressTimer();
        setState(PlaybackStateCompat.STATE_PAUSED);
        playList.getCurrentIMediaSource().setAreadPlayDuration(toSeconds(getCurrentPosition(), getDuration()));
        // Same as pause but passes -100 to the SDK volume instead of 2.
        sdkProvider.setVolume(-100);
        mediaPlayer.pause();
        LogUtils.logError(TAG, "pause() + audiofocusLossTran()_end");

    }

    private void cancelProgressTimer() {
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * purge removes the cancelled task from the queue before the timer is stopped. Nulling both
     * fields lets startReportTimer create a new timer later.
     */
    private void cancelReportTimer() {
        if (reportTask != null) {
            reportTask.cancel();
            reportTask = null;
        }
        if (reportTimer != null) {
            reportTimer.purge();
            reportTimer.cancel();
            reportTimer = null;
        }
    }

    /**
     * Rounds to the nearest second unless rounding would exceed the whole-second duration. For
     * example, 59600 ms with a 59700 ms duration rounds to 60, which is over 59, so 59 is
     * returned; 12400 ms gives 12.
     */
    public int toSeconds(int milli, int duration) {
        int seconds = Math.round((float) milli / 1000);
        return seconds > duration / 1000 ? milli / 1000 : seconds;
    }

    /**
     * Null when the player was created without a service.
     */
    public AudiSessionManager getSessionManager() {
        if (service != null) {
            return service.getSessionManager();
        } else {
            return null;
        }
    }
}
