package com.tortemex.ecarxfm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import b.e.a.util.PlaybackHelper;

import com.tortemex.ecarxfm.audicar.AudiSessionManager;

import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The media session the head unit sees: its transport callbacks, what it publishes, who may browse. */
public class SessionTest extends PlaybackTestBase {

    @Test
    public void transportCallbacksDriveTheService() {
        PlaybackHelper.togglePlayList(app, service, list(2, 0));
        idle();
        AudiSessionManager session = service.getSessionManager();
        session.onPause();
        assertEquals(2, state());
        session.onPlay();
        assertEquals(3, state());
        session.onSeekTo(15_000);
        idle();
        assertEquals(15_000, position());
        session.onSkipToNext();
        idle();
        assertEquals("105002", current());
        session.onSkipToPrevious();
        idle();
        assertEquals("105001", current());
        session.onStop();
        assertEquals(1, state());
    }

    @Test
    public void publishesMetadataStateAndQueue() {
        PlaybackHelper.togglePlayList(app, service, list(3, 1));
        idle();
        MediaControllerCompat controller = service.getSessionManager().getMediaSession().getController();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        // the host's framework session keeps nothing: read what the compat session published
        Object published = ReflectionHelpers.getField(service.getSessionManager().getMediaSession(), "mImpl");
        MediaMetadataCompat metadata = ReflectionHelpers.getField(published, "mMetadata");
        assertEquals("episode 2", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        assertEquals(DURATION, metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        assertEquals(3, ((List<?>) ReflectionHelpers.getField(published, "mQueue")).size());

        service.pausePlayback();
        idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());
    }

    @Test
    public void browseRootOnlyForThisAppAndElektrobit() {
        assertNotNull(service.onGetRoot(app.getPackageName(), 0, null));
        assertNotNull(service.onGetRoot("com.elektrobit.hmi", 0, null));
        assertNull(service.onGetRoot("com.example.other", 0, null));
    }
}
