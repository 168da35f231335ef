/*
 * Issues FmMusicService commands as the app does, through PlayerCommands and the notification's
 * pending intents. After each one it checks the state, position or current item the service is
 * left with. The service controller, lists, readers and deliverCommand come from PlaybackTestBase.
 */
package com.tortemex.ecarxfm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.media.AudioManager;

import b.e.a.util.PlaybackHelper;
import b.e.a.util.PlayerCommands;

import com.fm.common.api.Api;
import com.tortemex.ecarxfm.bean.PlayListBean;

import fmserver.FmStubServer;

import org.junit.Test;

/** ACTION_CMD intents (PlayerCommands, the notification) and the states they act in. */
public class CommandsTest extends PlaybackTestBase {

    /**
     * Each command is followed by deliverCommand, so the service has acted on it before the next
     * assertion.
     */
    private void send(String command) {
        PlayerCommands.sendCommand(command);
        deliverCommand();
    }

    private void seek(int ms) {
        PlayerCommands.seekTo(ms);
        deliverCommand();
    }

    @Test
    public void eachCommandActs() {
        // Two items from index 0, with ids 105001 and 105002.
        service.setPlayList(list(2, 0));
        send(FmMusicService.CMD_PLAY);
        assertEquals(3, state());
        send(FmMusicService.CMD_PAUSE);
        assertEquals(2, state());
        send(FmMusicService.CMD_PLAY_OR_PAUSE);
        assertEquals(3, state());
        seek(30_000);
        assertEquals(30_000, position());
        send(FmMusicService.CMD_NEXT);
        assertEquals("105002", current());
        send(FmMusicService.CMD_PREVIOUS);
        assertEquals("105001", current());
        send(FmMusicService.CMD_PLAY_OR_PAUSE);
        assertEquals(2, state());
        // Stop leaves a state from which play starts again.
        send(FmMusicService.CMD_STOP);
        assertEquals(1, state());
        send(FmMusicService.CMD_PLAY);
        assertEquals(3, state());
    }

    @Test
    public void pauseActsOnlyWhilePlayingAndCanReleaseFocus() {
        service.setPlayList(list(1, 0));
        // A pause before anything plays leaves the initial state unchanged.
        send(FmMusicService.CMD_PAUSE);
        assertEquals(0, state());

        send(FmMusicService.CMD_PLAY);
        // With the focus flag set, the pause also abandons audio focus, and the AudioManager
        // shadow records that.
        PlayerCommands.sendCommandWithFocus(FmMusicService.CMD_PAUSE, true);
        deliverCommand();
        assertEquals(2, state());
        assertNotNull(shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void forwardAndRewindTenSecondsWithTheirEdges() {
        service.setPlayList(list(2, 0));
        send(FmMusicService.CMD_PLAY);
        // Forward adds 10 s and rewind takes 10 s off: 5 s goes to 15 s and back to 5 s, and a
        // second rewind stops at 0.
        seek(5_000);
        send(FmMusicService.CMD_FORWARD);
        assertEquals(15_000, position());
        send(FmMusicService.CMD_REWIND);
        assertEquals(5_000, position());
        send(FmMusicService.CMD_REWIND);
        assertEquals(0, position());

        // Forward within 10 s of the end moves to the next item. Rewind from DURATION minus 5 s
        // stays in that item at DURATION minus 15 s.
        seek(DURATION - 5_000);
        send(FmMusicService.CMD_FORWARD);
        assertEquals("105002", current());
        seek(DURATION - 5_000);
        send(FmMusicService.CMD_REWIND);
        assertEquals("105002", current());
        assertEquals(DURATION - 15_000, position());
    }

    @Test
    public void loadMoreAppendsTheNextPageOfTheProgramme() throws Exception {
        // start(0) takes a free port; the server is stopped in finally even if an assertion fails.
        FmStubServer server = new FmStubServer();
        String url = server.start(0);
        try {
            Api.setBaseUrl(url, url);
            // Two items on page 1; load more appends the next page, giving 6 items that end at
            // 105006.
            service.setPlayList(new PlayListBean(list(2, 1).getiMediaSources(), 1));
            send(FmMusicService.CMD_LOAD_MORE);
            awaitListSize(6);
            assertEquals(6, service.getPlayList().getiMediaSources().size());
            assertEquals("105006", service.getPlayList().getLastMediaSource().getMediaSourceId());
        } finally {
            server.stop();
        }
    }

    @Test
    public void notificationShowsWhilePlayingOrPausedAndItsButtonsSendCommands() throws Exception {
        // Starting playback shows a foreground notification titled with the first episode and
        // three actions.
        PlaybackHelper.togglePlayList(app, service, list(2, 0));
        idle();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("episode 1", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(3, notification.actions.length);

        shadowOf(app).clearStartedServices();
        // Action 1 pauses, and the notification stays in the foreground while paused.
        notification.actions[1].actionIntent.send();
        deliverCommand();
        assertEquals(2, state());
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // Action 2 skips to the next item.
        notification.actions[2].actionIntent.send();
        deliverCommand();
        assertEquals("105002", current());

        // Destroying the service takes it out of the foreground.
        controller.destroy();
        assertEquals(true, shadowOf(service).isForegroundStopped());
    }
}
