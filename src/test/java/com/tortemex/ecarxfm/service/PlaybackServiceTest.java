/*
 * Drives FmMusicService as the screens do, by handing it lists through PlaybackHelper and calling
 * its play, pause, seek, skip and stop methods. The Robolectric media player is advanced with
 * play. The tests check state, the current id, toasts, audio focus, saved progress and analytics
 * events. One test destroys the service and builds a new one to check what carries over.
 */
package com.tortemex.ecarxfm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;

import app.playback.PlaybackProgress;
import b.e.a.util.PlayRecorder;
import b.e.a.util.PlaybackHelper;

import com.fm.common.api.Api;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.db.AppDataBase;
import com.umeng.analytics.MobclickAgent;

import fmserver.FmStubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The service as the screens drive it: a list played, paused, sought, skipped, stopped, destroyed. */
public class PlaybackServiceTest extends PlaybackTestBase {

    @Test
    public void listPlaysFromTheChosenItemAndAdvancesToTheEnd() {
        PlaybackHelper.togglePlayList(app, service, list(2, 0));
        idle();
        assertEquals("105001", current());
        assertEquals(3, state());
        assertTrue(service.isPlaying());

        // Running to DURATION finishes the item and advances to the next. At the end of the last
        // item the state drops and no_more_audio_toast is shown.
        play(DURATION);
        idle();
        assertEquals("105002", current());
        assertEquals(3, state());

        play(DURATION);
        idle();
        assertEquals(0, state());
        assertEquals(app.getString(R.string.no_more_audio_toast), toast());
    }

    @Test
    public void listeningTimeIsReportedPerEpisodeAndProgrammeAccumulatedAndFlushed() throws InterruptedException {
        // Clears the recorded analytics events so event finds only this test's events.
        MobclickAgent.EVENTS.clear();
        PlaybackHelper.togglePlayList(app, service, list(2, 0));
        idle();
        for (int i = 0; i < 2; i++) {
            Thread.sleep(1_200); // the player measures listening time by the real clock
            service.togglePlayPause(); // a pause ends the listening session
            // Two pauses and one resume give two sessions of at least 1.2 s each, which the
            // recorder accumulates to a duration of 2.
            if (i == 0) service.togglePlayPause();
        }
        assertEquals("105001", event("play_event_episode"));
        assertEquals("105", event("play_event_program"));
        assertEquals(2, PlayRecorder.Companion.getInstance().getRecord().getDuration());

        PlayRecorder.Companion.getInstance().flushRecord(); // as the app's start does after the agreement
        // The flushed label joins episode, programme and duration with underscores.
        assertEquals("105001_105_2", event("play_event_pdur"));
    }

    /**
     * Label of the last recorded event with this id, or null if there is none.
     */
    private static String event(String id) {
        String label = null;
        for (String[] e : MobclickAgent.EVENTS) if (e[0].equals(id)) label = e[1];
        return label;
    }

    @Test
    public void skipsToAnIndexAndToastsAtBothEnds() {
        PlaybackHelper.togglePlayList(app, service, list(3, 0));
        idle();
        // Previous at the first item only shows a toast.
        service.playPrevious();
        assertEquals(app.getString(R.string.first_number_audio_toast), toast());

        service.skipToIndex(2);
        idle();
        assertEquals("105003", current());
        assertEquals(3, state());
        // Next at the last item only shows a toast.
        service.playNext();
        assertEquals(app.getString(R.string.no_more_audio_toast), toast());

        service.playPrevious();
        idle();
        assertEquals("105002", current());
        assertTrue(service.isPlaying());
    }

    @Test
    public void pausesResumesAndSeeks() {
        PlaybackHelper.togglePlayList(app, service, list(2, 0));
        idle();
        // Advances playback to 5 s, which the pause then keeps.
        play(5_000);
        service.togglePlayPause();
        assertEquals(2, state());
        assertFalse(service.isPlaying());
        assertEquals(5_000, position());

        service.togglePlayPause();
        assertEquals(3, state());
        service.seekTo(30_000);
        idle();
        assertEquals(30_000, position());
    }

    @Test
    public void positionIsSavedOnStopAndRestoredWhenPlayedAgain() {
        PlaybackHelper.togglePlayList(app, service, list(2, 0));
        idle();
        play(20_000);
        // Stopping at 20 s saves 20 seconds both in the history DAO and in PlaybackProgress.
        // startPlayback then seeks back to 20 000 ms.
        service.stopPlayback();
        assertEquals(1, state());
        assertEquals(20, AppDataBase.getInstance().getHistoricalRecordDao().findByAudioId("105001").getAlready_play_length());
        assertEquals(20, PlaybackProgress.getPlayProgress("105001")[0]);

        service.startPlayback();
        idle();
        assertEquals(3, state());
        assertEquals(20_000, position());
    }

    @Test
    public void newListReplacesThePlayingOne() {
        PlaybackHelper.togglePlayList(app, service, list(2, 0));
        idle();
        // The new list replaces the old one and starts at its index 2, which is 105003.
        PlaybackHelper.togglePlayList(app, service, list(3, 2));
        idle();
        assertEquals("105003", current());
        assertEquals(3, state());
    }

    @Test
    public void playbackErrorSetsTheErrorStateAndCanBeReplayed() {
        // The media info for item 1's URL raises an error 1 s in, so playing it reaches the error
        // state and shows player_audio_error.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(DURATION, 0);
        info.scheduleErrorAtOffset(1_000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(1)), info);
        PlaybackHelper.togglePlayList(app, service, list(1, 0));
        idle();
        play(1_000);
        assertEquals(7, state());
        assertEquals(app.getString(R.string.player_audio_error), toast());

        // startPlayback from the error state plays again.
        service.startPlayback();
        idle();
        assertEquals(3, state());
    }

    @Test
    public void focusLossPausesAndOnlyATransientLossResumes() {
        PlaybackHelper.togglePlayList(app, service, list(1, 0));
        idle();
        // The listener is taken from the last focus request the service made.
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().audioFocusRequest
                        .getOnAudioFocusChangeListener();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(2, state());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(3, state());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK); // the request pauses when ducked
        assertEquals(2, state());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(3, state());

        // After a permanent loss, regaining focus leaves playback paused.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(2, state());
    }

    @Test
    public void withoutNetworkNothingPlaysAndAToastSaysSo() {
        // With no active network nothing starts, and net_error_toast is shown.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PlaybackHelper.togglePlayList(app, service, list(1, 0));
        idle();
        assertFalse(service.isPlaying());
        assertEquals(app.getString(R.string.net_error_toast), toast());
    }

    @Test
    public void currentEntryIsSavedOnDestroyAndRestoredByTheNextService() throws Exception {
        PlaybackHelper.togglePlayList(app, service, list(2, 1));
        idle();
        play(10_000);
        service.pausePlayback(); // the entry's position is then its paused one, not the last timer tick's
        // Destroying the service saves the current entry, 105002, with its paused position of 10
        // s.
        controller.destroy();
        assertEquals(10, PlaybackProgress.getPlayProgress("105002")[0]);

        FmStubServer server = new FmStubServer();
        String url = server.start(0);
        try {
            Api.setBaseUrl(url, url);
            // A new service is created against a fresh server and restores the saved entry when
            // created.
            controller = Robolectric.buildService(FmMusicService.class).create();
            service = controller.get();
            assertEquals("105002", current());
            // the head unit's first state carries the restored position in milliseconds
            assertEquals(10_000, service.getSessionManager().getMediaSession().getController().getPlaybackState().getPosition());
            // the restored entry's programme is loaded on from it
            awaitListSize(5);
            // The list grows to the restored entry plus the items after it, 105002 to 105006.
            assertEquals("105006", service.getPlayList().getLastMediaSource().getMediaSourceId());
        } finally {
            server.stop();
        }
    }
}
