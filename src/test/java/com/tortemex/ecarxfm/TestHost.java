package com.tortemex.ecarxfm;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.media.MediaBrowserServiceCompat;

import com.fm.common.api.Api;
import com.tortemex.ecarxfm.service.FmMusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import fmserver.FmStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests and the start command: the stand-in FM server on 127.0.0.1 with the
 * app's API setting pointed at it, the media info a device reads from each stream, and the system's binding of
 * FmMusicService for the app's media browser and its screens.
 */
public final class TestHost {
    /**
     * Shared by every test in the JVM: created on the first start() and never stopped.
     */
    private static FmStubServer server;

    /** Starts the server once per JVM; call from each test's setup (Robolectric resets the media shadow). */
    public static synchronized FmStubServer start() throws IOException {
        if (server == null) {
            server = new FmStubServer();
            // Port 0 lets the system pick a free port, and getBaseUrl carries whichever port was
            // chosen.
            server.start(0);
        }
        // Set on every call, so each test points the app at this server whatever an earlier test
        // left.
        Api.setBaseUrl(server.getBaseUrl(), server.getBaseUrl());
        // Without this provider the player has no media info for the stream URLs.
        ShadowMediaPlayer.setMediaInfoProvider(TestHost::mediaInfo);
        // The head unit's media-browser link (the Application connects it) is not bound here: the session tests
        // drive the session directly.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(MediaBrowserServiceCompat.SERVICE_INTERFACE);
        return server;
    }

    /** As the system does on bindService: creates the service and hands its local binder to the screens. */
    public static ServiceController<FmMusicService> bindMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, FmMusicService.class);
        // Only created, not started, so the caller owns the controller and must destroy it.
        ServiceController<FmMusicService> controller = Robolectric.buildService(FmMusicService.class).create();
        FmMusicService service = controller.get();
        Intent local = new Intent(app, FmMusicService.class);
        // A bindService with this explicit intent gets the binder from the service's own onBind,
        // so the screens talk to the live service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(local, name, service.onBind(local));
        return controller;
    }

    /** The stream's length from its WAV header (byte rate at 28, data size at 40), as a device would read it. */
    static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        // DataSource keeps the URL in a private field, read here by reflection.
        String url = ReflectionHelpers.getField(source, "dataSource");
        try (InputStream in = new URL(url).openStream()) {
            // Reads only the 44-byte WAV header, whose integers are little-endian; a stream
            // shorter than that makes getInt throw.
            ByteBuffer header = ByteBuffer.wrap(in.readNBytes(44)).order(ByteOrder.LITTLE_ENDIAN);
            // Duration in ms is data size × 1000 / byte rate, done in long so it cannot overflow.
            // For example, 9,600,000 data bytes at 32,000 bytes/s gives 300,000 ms. The 0 means no
            // preparation delay.
            return new ShadowMediaPlayer.MediaInfo((int) (header.getInt(40) * 1000L / header.getInt(28)), 0);
        } catch (IOException e) {
            // An unreadable stream fails with its URL as the message.
            throw new IllegalArgumentException(url, e);
        }
    }
}
